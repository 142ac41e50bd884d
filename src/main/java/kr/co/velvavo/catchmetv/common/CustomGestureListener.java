/*
 * Turns GestureDetector callbacks into four abstract hooks: a confirmed single tap, a double tap
 * tagged with which half of the view it hit, and a vertical fling up or down. The view given to
 * the constructor supplies the width that splits the halves.
 */
package kr.co.velvavo.catchmetv.common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

	private static final int SWIPE_THRESHOLD = 0;
	private static final int SWIPE_VELOCITY_THRESHOLD = 0;
	private final View mView;

	protected CustomGestureListener(View view) {
		mView = view;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		onTap();

		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		// The midpoint counts as left: in a 1080-pixel-wide view, x = 540 is left and 541 is
		// right.
		boolean isLeftSide = event.getX() <= (mView.getWidth() / 2f);
		onDoubleTap(isLeftSide);

		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		boolean result = false;

		try {
			float diffY = event2.getY() - event1.getY();

			// With both thresholds at 0, any vertical movement with nonzero vertical speed counts
			// and horizontal motion is ignored; screen Y grows downward, so a positive diffY means
			// a downward fling.
			if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
				if (diffY > 0) {
					onFlingBottom();
				} else {
					onFlingTop();
				}
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		// Always false, so the fling is reported to the detector's caller as not consumed.
		return result;
	}

	protected abstract void onTap();
	
	protected abstract void onDoubleTap(boolean isLeftSide);
	
	protected abstract void onFlingBottom();

	protected abstract void onFlingTop();
}
