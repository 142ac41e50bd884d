/*
 * Shows a menu of four text labels (reply, related contents, map and keyframe) whose click
 * handlers are reached through data binding. Each handler highlights its own label and then
 * forwards the click to a registered listener. Every highlight first resets all labels to grey and
 * plain through disableButtonImages, so only one label is emphasised at a time. The host can also
 * highlight a label without notifying anyone, show a reply count, and hide the keyframe or
 * related-contents entries along with their dividers. All view work goes through the nullable
 * binding created in onCreateView, so calls made before the view exists change nothing.
 */
package kr.co.velvavo.catchmetv.fragment.menu

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.databinding.FragmentContentsMenuBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment

class ContentsMenuFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and null before then, which makes every safe-call view update below
     * a no-op until inflation.
     */
    private var bindingData: FragmentContentsMenuBinding? = null
    /**
     * Optional; when null, clicks still restyle the labels but notify no one.
     */
    private var mContentsMenuFragmentListener: ContentsMenuFragmentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_contents_menu, container, false)
        // Binds this fragment to the layout's handler variable (generated BR id)
        bindingData?.setVariable(3, this)
        return bindingData?.root
    }

    /**
     * Callbacks for the host; each one runs after the matching label has already been highlighted.
     */
    interface ContentsMenuFragmentListener {
        fun onKeyFrameButtonClick()
        fun onRelatedContentsButtonClick()
        fun onGPSButtonClick()
        fun onReplyButtonClick()
    }

    fun setContentsMenuFragmentListener(contentsMenuFragmentListener: ContentsMenuFragmentListener?) {
        mContentsMenuFragmentListener = contentsMenuFragmentListener
    }

    /**
     * Highlighting comes before the callback, so a listener that reads the menu's state sees the
     * new selection already applied.
     */
    fun onRelatedContentsClick() {
        setMenuEnable(ContentsMenu.CM_RELATED_CONTENTS)
        mContentsMenuFragmentListener?.onRelatedContentsButtonClick()
    }

    fun onMapClick() {
        setMenuEnable(ContentsMenu.CM_MAP)
        mContentsMenuFragmentListener?.onGPSButtonClick()
    }

    fun onKeyframeClick() {
        setMenuEnable(ContentsMenu.CM_KEYFRAME)
        mContentsMenuFragmentListener?.onKeyFrameButtonClick()
    }

    fun onReplyClick() {
        setMenuEnable(ContentsMenu.CM_REPLY)
        mContentsMenuFragmentListener?.onReplyButtonClick()
    }

    /**
     * Highlights exactly one label; for example, CM_MAP after CM_REPLY turns reply back to grey
     * and makes map black and bold. Calling this directly does not reach the listener.
     */
    fun setMenuEnable(contentsMenu: ContentsMenu) {
        disableButtonImages()
        when (contentsMenu) {
            ContentsMenu.CM_REPLY -> {
                // With no activity the colour can't be resolved, and disableButtonImages has also
                // returned early, so the labels stay as they were.
                val activity: FragmentActivity = lifecycleActivity ?: return
                bindingData?.tvReply?.setTextColor(ContextCompat.getColor(activity, R.color.black))
                bindingData?.tvReply?.setTypeface(Typeface.DEFAULT_BOLD)
                // Reply is the only entry with a second view, its count, which takes the theme red
                // instead of black.
                bindingData?.tvReplyCount?.setTextColor(ContextCompat.getColor(activity, R.color.main_theme_red))
            }
            ContentsMenu.CM_RELATED_CONTENTS -> {
                val activity: FragmentActivity = lifecycleActivity ?: return
                bindingData?.tvRelatedContents?.setTextColor(ContextCompat.getColor(activity, R.color.black))
                bindingData?.tvRelatedContents?.setTypeface(Typeface.DEFAULT_BOLD)
            }
            ContentsMenu.CM_MAP -> {
                val activity: FragmentActivity = lifecycleActivity ?: return
                bindingData?.tvMap?.setTextColor(ContextCompat.getColor(activity, R.color.black))
                bindingData?.tvMap?.setTypeface(Typeface.DEFAULT_BOLD)
            }
            ContentsMenu.CM_KEYFRAME -> {
                val activity: FragmentActivity = lifecycleActivity ?: return
                bindingData?.tvKeyframe?.setTextColor(ContextCompat.getColor(activity, R.color.black))
                bindingData?.tvKeyframe?.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

    /**
     * Resets all four labels to grey_77 with the default typeface, and greys the reply count too
     * so it loses its red.
     */
    private fun disableButtonImages() {
        val activity: FragmentActivity = lifecycleActivity ?: return

        bindingData?.tvRelatedContents?.setTextColor(ContextCompat.getColor(activity, R.color.grey_77))
        bindingData?.tvRelatedContents?.setTypeface(null)

        bindingData?.tvReply?.setTextColor(ContextCompat.getColor(activity, R.color.grey_77))
        bindingData?.tvReplyCount?.setTextColor(ContextCompat.getColor(activity, R.color.grey_77))
        bindingData?.tvReply?.setTypeface(null)

        bindingData?.tvMap?.setTextColor(ContextCompat.getColor(activity, R.color.grey_77))
        bindingData?.tvMap?.setTypeface(null)

        bindingData?.tvKeyframe?.setTextColor(ContextCompat.getColor(activity, R.color.grey_77))
        bindingData?.tvKeyframe?.setTypeface(null)
    }

    /**
     * Counts of zero or below hide the count view; for example, 12 shows "12" and 0 removes it.
     * The default locale decides which digits are used.
     */
    fun setReplyCount(replyCount: Int) {
        if (replyCount > 0) {
            bindingData?.tvReplyCount?.text = String.format(Locale.getDefault(), "%d", replyCount)
            bindingData?.tvReplyCount?.visibility = View.VISIBLE
        } else {
            bindingData?.tvReplyCount?.visibility = View.GONE
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden label and its divider take no space and the other
     * entries close up.
     */
    fun setKeyFrameMenu(isEnable: Boolean) {
        if (isEnable) {
            bindingData?.tvKeyframe?.visibility = View.VISIBLE
            bindingData?.dividerKeyframe?.visibility = View.VISIBLE
        } else {
            bindingData?.tvKeyframe?.visibility = View.GONE
            bindingData?.dividerKeyframe?.visibility = View.GONE
        }
    }

    fun setRelatedContentsMenu(isEnable: Boolean) {
        if (isEnable) {
            bindingData?.tvRelatedContents?.visibility = View.VISIBLE
            bindingData?.dividerRelatedContents?.visibility = View.VISIBLE
        } else {
            bindingData?.tvRelatedContents?.visibility = View.GONE
            bindingData?.dividerRelatedContents?.visibility = View.GONE
        }
    }

    /**
     * One value per label; the when in setMenuEnable handles each of the four.
     */
    enum class ContentsMenu {
        CM_REPLY, CM_RELATED_CONTENTS, CM_MAP, CM_KEYFRAME
    }
}
