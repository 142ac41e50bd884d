package kr.co.velvavo.catchmetv.fragment.parent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color

/**
 *
 * 컨텐츠 사이즈 변경시 리스너
 *
 */
class ParentFragmentContentsChangeLayoutSizeListener(private val isResizeMin:Boolean, val contents:ParentFragmentContents):
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation:Animator) {
        // 애니메이션 동작 완료시
        if (isResizeMin) {
            // 사이즈 축소시, 백그라운드를 투명으로 변경
            contents.bindingData?.llParent?.setBackgroundColor(Color.argb(0,0,0,0))
        }
        // isResizeMax is set only after the animation ends, so it reflects the finished size, not
        // the target.
        contents.isResizeMax = !isResizeMin

        // 리스너에 사이즈 변경 완료 전달
        contents.mContentsParentFragmentListener?.changeLayoutSizeComplete(isResizeMin)

        // 플링중일때는 뷰 이동중이라는 플래그 해제하지 않는다.
        if (contents.mVideoPlayerFragment?.isFling == false) {
            contents.isResizing = false
        }
        contents.mVideoPlayerFragment?.isFling = false
    }
}
