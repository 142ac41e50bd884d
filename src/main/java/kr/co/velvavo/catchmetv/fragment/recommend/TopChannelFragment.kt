/*
 * Requests one page of recommended channels and lays out one tappable item per channel, with its
 * rounded profile photo and nickname, in the layout's llScrollviewParent container. The host
 * registers a TopChannelFragmentListener and then calls requestTopChannelList. The request
 * callback either rebuilds the items through initialize and reveals llParent, or shows an error
 * dialog. In both cases it then fires onInitializeComplete. bindingData is assigned in
 * onCreateView, so the request callback must not run before the view exists.
 */
package kr.co.velvavo.catchmetv.fragment.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.request.ChannelListRequest
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.channel.ChannelInfo
import kr.co.velvavo.catchmetv.databinding.FragmentTopChannelBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class TopChannelFragment: BaseFragment() {
    interface TopChannelFragmentListener {
        fun onInitializeComplete()
        fun onChannelClick(userID: String?)
        fun onAllChannelClick()
    }

    private var mTopChannelFragmentListener: TopChannelFragmentListener? = null
    /**
     * Holds the inflated layout; it is lateinit, so reading it before onCreateView throws.
     */
    private lateinit var bindingData: FragmentTopChannelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_top_channel, container, false)
        // 18: data binding variable id under which this fragment is exposed to the layout
        bindingData.setVariable(18, this)
        return bindingData.root
    }

    fun setTopChannelFragmentListener(topChannelFragmentListener: TopChannelFragmentListener) {
        mTopChannelFragmentListener = topChannelFragmentListener
    }

    /**
     * Always asks for page 1 with the recommended flag set; the argument only sets how many
     * channels are requested.
     */
    fun requestTopChannelList(topChannelListcount: Int) {
        val requestChannelListInfo = ChannelListRequest.RequestChannelListInfo()
        with(requestChannelListInfo) {
            mIsRecommandChannel = true
            mPageNumber = 1
            mListCount = topChannelListcount
        }
        ChannelListRequest.execute(requestChannelListInfo) { channelList, isSuccess ->
            if (isSuccess) {
                initialize(channelList)
                bindingData.llParent.visibility = View.VISIBLE
            } else {
                // The error dialog is shown only when lifecycleActivity is non-null; otherwise the
                // failure is silent apart from the completion callback.
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_init_list)).showMessage()
                }
            }

            // Runs on both success and failure, so the host learns the request has finished
            // whatever the outcome.
            mTopChannelFragmentListener?.onInitializeComplete()
        }
    }

    private fun initialize(channelList: List<ChannelInfo>) {
        // Clears items from any earlier request so that repeated calls replace the row instead of
        // appending to it.
        bindingData.llScrollviewParent.removeAllViews()

        val inflater = BaseLayoutInflater(lifecycleActivity)
        // An empty list skips the loop and leaves the container empty.
        for (i in 0 .. channelList.size - 1) {
            val info = channelList.get(i)
            // Inflated without a parent, so the item has no layout params until addView assigns
            // the container's defaults; the margin casts below therefore come after addView.
            val view = inflater.inflate(R.layout.adapter_top_channel_list, null, false)

            val ivProfilePhoto = view.findViewById<ImageView>(R.id.iv_profile_photo)
            // Loading is asynchronous and tied to this fragment; a transparent placeholder shows
            // meanwhile and mypage_profile replaces a failed load, with corners rounded by 24
            // pixels.
            Glide.with(this)
                .load(info.profilePhotoFileName)
                .placeholder(R.color.transparent)
                .error(R.drawable.mypage_profile)
                .transform(RoundedCorners(24))
                .into(ivProfilePhoto)

            val nickname = view.findViewById<TextView>(R.id.tv_user_nickname)
            nickname.text = info.userNickname

            // Each listener captures its own info, so a tap reports that row's userID.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mTopChannelFragmentListener?.onChannelClick(info.userID)
                }
            })

            bindingData.llScrollviewParent.addView(view)

            // Outer items get a wider edge margin than the gaps between items: for three items the
            // left margins are 6, 3 and 3 before scaling, and only the last gets a right margin of
            // 6. A single item takes only this branch and gets no right margin.
            if(i == 0) {
                val lp = view.layoutParams as LinearLayout.LayoutParams
                lp.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(6f, resources.displayMetrics)
            } else {
                var lp = view.layoutParams as LinearLayout.LayoutParams
                lp.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(3f, resources.displayMetrics)

                if(i == channelList.size - 1) {
                    lp = view.layoutParams as LinearLayout.LayoutParams
                    lp.rightMargin = DataManager.getInstance().getResizeValueFromDeviceScale(6f, resources.displayMetrics)
                }
            }
        }
    }

    /**
     * Forwards to the listener; nothing happens when none is set.
     */
    fun onAllChannelClick() {
        mTopChannelFragmentListener?.onAllChannelClick()
    }
}
