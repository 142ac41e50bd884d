package kr.co.velvavo.catchmetv.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Show and hide animations for single views. A shown view is made VISIBLE when its animation
 * starts; a hidden one gets its hidden visibility when the animation ends. Translate values are
 * fractions of the view's own size.
 */
public class CommonAnimation {

	/**
	 * In milliseconds.
	 */
	private static final int DEFAULT_DURATION = 300;

	public interface AnimationEndListener {
		void onAnimationEnd();
	}

	public static void fadeInAnimation(Context context, View view, boolean isShow) {
		fadeInAnimation(context, view, isShow, DEFAULT_DURATION);
	}

	public static void fadeInAnimation(Context context, View view, boolean isShow, int duration) {
		if (view == null) return;

		// Hiding fades out, then sets GONE, so the layout space closes only after the fade.
		Animation animation = isShow ? new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(duration);
		startAnimation(view, animation, isShow, View.GONE, null);
	}

	/**
	 * Fades the view in while it rises from half its height below, or the reverse.
	 */
	public static void fadeInBottomAnimation(Context context, View view, boolean isShow) {
		if (view == null) return;

		// true makes all parts share the set's interpolator.
		AnimationSet animation = new AnimationSet(true);
		if (isShow) {
			animation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
			// Starts half the view's height lower and rises to its place.
			animation.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f));
		} else {
			animation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
			animation.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f));
		}
		// Set on the whole set, so fade and move both take 300 ms.
		animation.setDuration(DEFAULT_DURATION);
		startAnimation(view, animation, isShow, View.GONE, null);
	}

	/**
	 * Grows the view from its left edge, or shrinks it back there.
	 */
	public static void expandInLeftAnimation(Context context, View view, boolean isShow) {
		if (view == null) return;

		// The pivot is the top-left corner; only the width scales.
		Animation animation = isShow
				? new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
				: new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(DEFAULT_DURATION);
		startAnimation(view, animation, isShow, View.GONE, null);
	}

	/**
	 * Grows the view down from its top edge, or shrinks it back there.
	 */
	public static void expandInTopAnimation(Context context, View view, boolean isShow) {
		if (view == null) return;

		// The pivot is the top-left corner; only the height scales.
		Animation animation = isShow
				? new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
				: new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(DEFAULT_DURATION);
		startAnimation(view, animation, isShow, View.GONE, null);
	}

	public static void showTranslateView(Context context, View view, float fromXValue, float toXValue, float fromYValue, float toYValue, int duration) {
		showTranslateView(context, view, fromXValue, toXValue, fromYValue, toYValue, duration, false);
	}

	/**
	 * With isFillAfter the view stays at the end position after the animation.
	 */
	public static void showTranslateView(Context context, View view, float fromXValue, float toXValue, float fromYValue, float toYValue, int duration, boolean isFillAfter) {
		if (view == null) return;

		Animation animation = createTranslateAnimation(fromXValue, toXValue, fromYValue, toYValue, duration);
		// Without fill-after the view snaps back to its laid-out place when the animation ends.
		animation.setFillAfter(isFillAfter);
		startAnimation(view, animation, true, View.INVISIBLE, null);
	}

	public static void hideTranslateView(Context context, View view, float fromXValue, float toXValue, float fromYValue, float toYValue, int duration) {
		if (view == null) return;

		Animation animation = createTranslateAnimation(fromXValue, toXValue, fromYValue, toYValue, duration);
		// Ends INVISIBLE, not GONE, so the view keeps its layout space.
		startAnimation(view, animation, false, View.INVISIBLE, null);
	}

	/**
	 * Runs the given animation. The listener is called when it ends, or at once when there is no
	 * view.
	 */
	public static void fadeAnimation(View view, boolean isShow, Animation animation, AnimationEndListener animationEndListener) {
		// With no view the listener still fires, so a caller waiting for the end goes on.
		if (view == null) {
			if (animationEndListener != null) animationEndListener.onAnimationEnd();
			return;
		}

		// The animation runs as given, duration included. A hide ends INVISIBLE.
		startAnimation(view, animation, isShow, View.INVISIBLE, animationEndListener);
	}

	private static Animation createTranslateAnimation(float fromXValue, float toXValue, float fromYValue, float toYValue, int duration) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValue, Animation.RELATIVE_TO_SELF, toXValue,
				Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
		animation.setDuration(duration);
		return animation;
	}

	private static void startAnimation(final View view, Animation animation, final boolean isShow, final int hiddenVisibility, final AnimationEndListener animationEndListener) {
		// Replaces any listener already set on this animation.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Visibility changes only at the end, so the hide animation stays on screen while
				// it runs.
				if (!isShow) view.setVisibility(hiddenVisibility);
				if (animationEndListener != null) animationEndListener.onAnimationEnd();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// Made visible before starting, since a GONE view does not draw its show animation.
		if (isShow) view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
