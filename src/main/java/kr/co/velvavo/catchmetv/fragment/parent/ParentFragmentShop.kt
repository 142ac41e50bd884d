/*
 * Hosts a store web page inside a pull-to-refresh WebView and sends payment and app links out to
 * other apps. When the view is created, the widgets are configured first. Then initialize asks the
 * server through checkEnabledCatchmemall whether the store is enabled and, if a URL comes back,
 * stores it in mainURL and loads it. JavaScript alert and confirm calls are shown as
 * CommonMessageDialog popups whose buttons settle the JsResult, and finished page loads stop the
 * refresh spinner. Public methods let a host navigate with setURL, goHome, goBack and canGoBack,
 * and adjust the bottom margin.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.net.URISyntaxException
import java.util.Locale

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

/**
 * 스토어
 */
class ParentFragmentShop : BaseParentFragment()
{
	/** SwipeRefreshLayout 객체 */
	private var mSrlParent = null as SwipeRefreshLayout?

	/** WebView 객체 */
	private var wbMall = null as WebView?

	/** 패키지 - ISP */
	private val packageISP = "kvp.jjy.MispAndroid320"
	/** 패키지 - BANKPAY */
	private val packageBANKPAY = "com.kftc.bankpay.android"
	/** 패키지 - NAVERPAY */
	private val packageNAVERPAY = "com.nhn.android.search"

	/**
	 * Address currently treated as the store home; setURL compares against it to skip reloading
	 * the same page, and initialize and goHome overwrite it.
	 */
	private var mainURL: String? = "http://www.mall.example"

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		val v = inflater.inflate(R.layout.parent_fragment_shop, container, false)

		// 각 위젯 초기화
		initializeWidget(v)
		return v
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		// 초기화
		initialize()
	}

	// region 초기화(initialize) 함수
	/**
	 * 초기화
	 */
	private fun initialize()
	{
		// Passes false, so no disabled notice is shown on first load. The result flag is ignored,
		// and a page is loaded whenever the server returned a non-empty URL, including the
		// disabled case where the callback still receives the URL.
		checkEnabledCatchmemall(false) {res, url ->
			if(url != null && url != "")
			{
				mainURL = url
				wbMall?.loadUrl(url)
			}
		}
	}

    fun setURL(url: String?) {
		// Loads only when the URL differs from mainURL, so passing the current page again does
		// nothing; a null URL is ignored.
		if(url != null && mainURL != url)
		{
			wbMall?.loadUrl(url)
			mainURL = url
		}
	}
	// endregion

	// region 설정(initializeWidget) 함수
	/**
	 * 각 위젯 초기화
	 */
	private fun initializeWidget(view: View)
	{
		// region # SwipeRefreshLayout 설정
		mSrlParent = view.findViewById(R.id.srl_parent)

		// view 가 이동해서 갱신이 작동할 최소거리설정
		mSrlParent?.setDistanceToTriggerSync(200)

		// 새로고침 아이콘의 백그라운드 색상 설정
		val activity = lifecycleActivity
		// Resolving colors needs a Context, so the colors are skipped while the fragment has no
		// activity.
		if(activity != null) {
			mSrlParent?.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.main_theme_red))
			mSrlParent?.setColorSchemeColors(ContextCompat.getColor(activity, R.color.white))
		}

		// 새로고침 리스너 설정
		mSrlParent?.setOnRefreshListener {
			// The spinner started by this pull is cleared in onPageFinished of the WebViewClient
			// below.
			wbMall?.reload()
		}
		// endregion

		// region # WebView 설정
		wbMall = view.findViewById(R.id.wb_mall)

		// 캐시 데이터 지우기
		wbMall?.clearCache(true)

		// 줌 설정
		wbMall?.settings?.useWideViewPort = true
		// Together with useWideViewPort, this zooms the page out to fit the screen width when it
		// is first loaded.
		wbMall?.settings?.loadWithOverviewMode = true

		// 기본 인코딩 설정
		wbMall?.settings?.defaultTextEncodingName = "utf-8"

		// JS 설정
		wbMall?.settings?.javaScriptEnabled = true

		// text zoom 설정(%단위)
		wbMall?.settings?.textZoom = 100

		// 포커스 주기 설정
		wbMall?.isFocusableInTouchMode = true

		wbMall?.webChromeClient = object : WebChromeClient()
		{
			// Returns true in every case, telling the WebView the alert is handled here; the
			// page's alert completes when the dialog calls confirm or cancel on result.
			override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean
			{
				context?.let { c ->
					message?.let { m ->
						CommonMessageDialog(c, m.trim(), object : CommonMessageDialog.CommonMessageDialogListener
						{
							override fun onConfirmButton1Click()
							{
								result?.confirm()
							}

							override fun onConfirmButton2Click()
							{

							}

							override fun onCancelButtonClick()
							{
								result?.cancel()
							}
						}).also {
							it.setCancelable(true)
							it.showMessage()
						}
					}
				}
				return true
			}

			// Same flow as onJsAlert but with explicit confirm and cancel labels, so the page's
			// confirm() gets true from button 1 and false from cancel.
			override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean
			{
				context?.let { c ->
					message?.let { m ->
						CommonMessageDialog(c, m.trim(), getString(R.string.confirm), null, getString(R.string.cancel), object : CommonMessageDialog.CommonMessageDialogListener
						{
							override fun onConfirmButton1Click()
							{
								result?.confirm()
							}

							override fun onConfirmButton2Click()
							{

							}

							override fun onCancelButtonClick()
							{
								result?.cancel()
							}
						}).also {
							it.setCancelable(true)
							it.showMessage()
						}
					}
				}
				return true
			}
		}

		wbMall?.webViewClient = object : WebViewClient()
		{
			override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
			{
				val separate = url?.split("://")

				val isispMobile = separate != null && separate.isNotEmpty() && separate[0].contains("ispmobile")
				val isbankPay = separate != null && separate.isNotEmpty() && separate[0].contains("bankpay")
				val isnidLogin = separate != null && separate.isNotEmpty() && separate[0].contains("nidlogin")

				// Intent URIs and the three scheme-matched links are handed to an external app
				// instead of being loaded by the WebView.
				if(url != null && (url.startsWith("intent:") || isispMobile || isbankPay || isnidLogin))
				{
					try
					{
						val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
						intent.addCategory(Intent.CATEGORY_BROWSABLE)
						// Clearing component and selector and adding CATEGORY_BROWSABLE stops the
						// parsed URI from naming a specific activity, so only its data and the
						// package set below decide the target.
						intent.component = null
						intent.selector = null
						// Scheme-matched links are pinned to their fixed package; plain intent:
						// URIs keep whatever package they carried.
						if(isispMobile)
						{
							intent.`package` = packageISP
						}
						else if(isbankPay)
						{
							intent.`package` = packageBANKPAY
						}
						else if(isnidLogin)
						{
							intent.`package` = packageNAVERPAY
						}

						// 패키지가 설치되어 있으면 실행하고, 없으면 마켓 설치 유도
						var existPackage = null as Intent?
						intent.getPackage()?.let {packageStr ->
							context?.packageManager?.let {
								existPackage = it.getLaunchIntentForPackage(packageStr)
							}
						}

						// A launch intent exists only if the package is installed; otherwise the
						// user is sent to the market details page for that package.
						if(existPackage != null)
						{
							startActivity(intent)
						}
						else
						{
							// 구글플레이 이동
							val marketIntent = Intent(Intent.ACTION_VIEW)
							marketIntent.data = Uri.parse("market://details?id=${intent.`package`!!}")
							startActivity(marketIntent)
						}
						// Returning true stops the WebView from loading the link itself; after an
						// exception, control falls through to loadUrl below.
						return true
					}
					catch (e: java.lang.Exception)
					{
						e.printStackTrace()
					}
				}
				else if(url != null && url.startsWith("market://"))
				{
					try
					{
						val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
						if(intent != null) {
							intent.addCategory(Intent.CATEGORY_BROWSABLE)
							intent.component = null
							intent.selector = null
							startActivity(intent)
						}
						return true
					}
					catch (e: URISyntaxException)
					{
						e.printStackTrace()
					}
					catch (e: ActivityNotFoundException)
					{
						e.printStackTrace()
					}
				}

				view?.loadUrl(url.toString())
				return false
			}

			override fun onPageFinished(view: WebView?, url: String?)
			{
				super.onPageFinished(view, url)
				// Ends the pull-to-refresh animation after any page load, not only after a swipe.
				mSrlParent?.isRefreshing = false
			}
		}
	}

	/**
	 * Returns null when the WebView has not been set up yet.
	 */
	fun canGoBack(): Boolean? {
		return wbMall?.canGoBack()
	}

	fun setBottomMargin(value:Int) {
		// The margin is set only when the layout params support margins; a relayout is requested
		// either way.
		val param = wbMall?.layoutParams as? ViewGroup.MarginLayoutParams
		param?.bottomMargin = value
		wbMall?.requestLayout()
	}

	fun goHome(url: String?) {
		// Unlike setURL, this always reloads, even when url equals mainURL.
		mainURL = url
		wbMall?.loadUrl(url.toString())
	}

	fun goBack() {

		wbMall?.goBack()
	}

	// endregion

	/**
	 * 캐치미몰 사용가능한지 체크한다
	 */
	fun checkEnabledCatchmemall(showMessage: Boolean, callback: ((result: Boolean, URL: String?) -> Unit)?) {
		val url = CommonFilePath.getInstance().getCommonCodeURI()
		val map = mutableMapOf<String, String?>()
		// The request asks the common-code endpoint for the single code entry selected by hcode.
		map["hcode"] = "CMAM016"

		val body = CommonRequest.getRequestBodyToXML("Code", map)

		HttpRequestTask(url, body) { error, result, resultContents, obj ->
			try
			{
				if(result && ! error)
				{
					// Reads the first code element: param1 is the enabled flag, param2 the store
					// URL and param3 the message shown when the store is disabled.
					val node = CommonXmlLib.getXmlRootNodeFromString(resultContents).getElementsByTagName("code").item(0)
					val isEnabled = CommonXmlLib.getElementsTextContentByString(node, "param1")
					val url = CommonXmlLib.getElementsTextContentByString(node, "param2")
					val disabledMessage = CommonXmlLib.getElementsTextContentByString(node, "param3")

					// 권한에 따라 문구 적용
					if(isEnabled.uppercase(Locale.ROOT) == "Y")
					{
						// The flag is compared after upper-casing, so "y" also enables the store.
						callback?.invoke(true, url)
					}
					else if(MyInfo.getInstance().loginUserInfo.isAdmin)
					{
						// 관리자는 비활성 상태에서도 접속 가능
						if(showMessage) {
							context?.let { c ->
								CommonMessageDialog(c, getString(R.string.catchmemall_disabled)).also {
									it.showMessage()
								}
							}
						}

						// Admins get true and the URL even while the store is disabled, with only
						// a generic notice when showMessage is set.
						callback?.invoke(true, url)
					}
					else
					{
						if(showMessage) {
							context?.let { c ->
								CommonMessageDialog(c, disabledMessage).also {
									it.showMessage()
								}
							}
						}

						// Other users get false, still with the URL, and see the server's own
						// disabled message.
						callback?.invoke(false, url)
					}
				}
				else
				{
					context?.let { c ->
						CommonMessageDialog(c, getString(R.string.error_request)).let { it.showMessage() }
					}

					// A failed request always shows the error dialog regardless of showMessage,
					// and passes no URL.
					callback?.invoke(false, null)
				}
			}
			catch(e: Exception)
			{
				context?.let { c ->
					CommonMessageDialog(c, getString(R.string.error_request)).let { it.showMessage() }
				}

				// Any exception thrown in the try block, including one from the callback, ends the
				// same way as a failed request.
				callback?.invoke(false, null)
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
	}
}
