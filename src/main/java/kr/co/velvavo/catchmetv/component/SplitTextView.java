/*
 * Draws a set of text chips in place of ordinary TextView text, wraps them onto new lines, and
 * reports which chip was tapped. setText splits the input into distinct non-empty chips and stores
 * the colours. onDraw lays each chip out left to right, records its rectangle, paints it, then
 * resizes the view to the laid-out extent. The touch listener hit-tests those stored rectangles to
 * remember the touched chip. The click listener passes that chip's string and highlight state to
 * the listener, and in menu mode it flips the highlight first. setEnableSplitText sets highlights
 * from a second string.
 */
package kr.co.velvavo.catchmetv.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kr.co.velvavo.catchmetv.data.DataManager;

public class SplitTextView extends AppCompatTextView {
	private SplitTextViewListener mSplitTextViewListener;
	/**
	 * Scratch rectangle reused for every text measurement in onDraw, so no allocation happens per
	 * chip.
	 */
	private Rect rect = new Rect();
	/**
	 * Chips in first-seen order. Each chip's mRectF is written in onDraw and read by the touch hit
	 * test, so taps can only match after a draw.
	 */
	private List<SplitTextInfo> mSplitTextList = new ArrayList<SplitTextInfo>();
	private Paint mHighlightBGPaint = new Paint();
	private Paint mBGPaint;
	private int mHighlightTextColor;
	private int mTextColor;
	/**
	 * Chip under the latest touch event, or null when that touch missed every chip. The click
	 * listener reads it.
	 */
	private SplitTextInfo mSelectedSplitTextInfo;
	private boolean mIsMenuMode; //true면 클릭 시 하이라이트를 토글하고 뷰 자체 width 기준으로 줄바꿈한다.

	public SplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mHighlightBGPaint.setAntiAlias(true);
		mBGPaint = new Paint();
		mBGPaint.setAntiAlias(true);

		// Converts 13 dp to pixels, truncated to int, replacing any text size applied by the super
		// constructor.
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getContext().getResources().getDisplayMetrics());
		getPaint().setTextSize(textSize);

		setEventListener();
	}

	public SplitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SplitTextView(Context context) {
		this(context, null);
	}

	public void setSplitTextViewListener(SplitTextViewListener splitTextViewListener) {
		mSplitTextViewListener = splitTextViewListener;
	}


	private void setEventListener() {
		setOnClickListener((View v) -> {
			if(mSplitTextViewListener != null && mSelectedSplitTextInfo != null) {
				if(mIsMenuMode) {
					mSelectedSplitTextInfo.mIsHighlight = !mSelectedSplitTextInfo.mIsHighlight;
				}
				mSplitTextViewListener.onSplitTextClick(mSelectedSplitTextInfo.mString, mSelectedSplitTextInfo.mIsHighlight);
			}
		});

		// Returning false lets the view's normal touch handling run afterwards, so on release the
		// click listener sees the chip recorded for that event.
		setOnTouchListener((View v, MotionEvent event) -> {
			mSelectedSplitTextInfo = null;
			float x = event.getX();
			float y = event.getY();

			// Stops at the first chip containing the point. A miss on every chip leaves the
			// selection null.
			for(int i=0; i<mSplitTextList.size(); i++) {
				boolean isHit = mSplitTextList.get(i).doHitTest(x, y);
				if(isHit) {
					if(event.getAction() == MotionEvent.ACTION_UP) {
						if(mSelectedSplitTextInfo != null && mSelectedSplitTextInfo.mString.equals(mSplitTextList.get(i).mString))
							v.performClick();
					}
					mSelectedSplitTextInfo = mSplitTextList.get(i);
					break;
				} else {
					mSelectedSplitTextInfo = null;
				}
			}
			return false;
		});
	}

	/**
	 * Both strings drop every '#' before comparing, so "#a" on either side matches "a".
	 * splitString is a regular expression, as String.split treats it. No invalidate follows, so
	 * the new highlights appear at the next draw.
	 */
	public void setEnableSplitText(String enableSplitText, String splitString) { // 주어진 문자열에 포함된 항목만 하이라이트한다.
		String[] sArr = enableSplitText.replaceAll("#","").split(splitString);
		Set<String> set = new LinkedHashSet<String>(Arrays.asList(sArr));
		for(SplitTextInfo splitTextInfo : mSplitTextList) {
			splitTextInfo.mIsHighlight = set.contains(splitTextInfo.mString.replaceAll("#",""));
		}
	}

	/**
	 * Spaces are removed before splitting, and the LinkedHashSet drops repeats while keeping
	 * order. Empty pieces from doubled separators are skipped. For "a,b,,a" split on ",", the
	 * chips are a and b. Highlights start false because every chip is a new object.
	 */
	public void setText(String text, String splitString, int highlightTextColor, int highlightBGColor, int textColor, int bgColor, boolean isMenuMode) {
		mSplitTextList.clear();
		mIsMenuMode = isMenuMode;

		text = text.replaceAll(" ", "");

		String[] sArr = text.split(splitString);
		Set<String> set = new LinkedHashSet<String>(Arrays.asList(sArr));
		Iterator<String> iter = set.iterator();
		String str;
		while (iter.hasNext()) {
			str = iter.next();
			if(str.equals("")) {
				continue;
			}
			SplitTextInfo splitTextInfo = new SplitTextInfo();
			splitTextInfo.mString = str;
			mSplitTextList.add(splitTextInfo);
		}

		mHighlightTextColor = highlightTextColor;
		mTextColor = textColor;

		mHighlightBGPaint.setColor(highlightBGColor);
		mBGPaint.setColor(bgColor);

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Sizes scaled for the device by DataManager: 4 is the line gap, 6 the gap between chips
		// in menu mode, 12 and 7 the inner padding, and 15 the corner radius.
		int paddingWidth = DataManager.getInstance().getResizeValueFromDeviceScale(4, getResources().getDisplayMetrics());
		int marginSpace = DataManager.getInstance().getResizeValueFromDeviceScale(6, getResources().getDisplayMetrics());
		int paddingLeftRight = DataManager.getInstance().getResizeValueFromDeviceScale(12, getResources().getDisplayMetrics());
		int paddingTopBottom = DataManager.getInstance().getResizeValueFromDeviceScale(7, getResources().getDisplayMetrics());
		int radius = DataManager.getInstance().getResizeValueFromDeviceScale(15, getResources().getDisplayMetrics());

		if(mSplitTextList.size() <= 0) {
			return;
		}

		//List에는 Padding 및 margin이 적용되지 않는 parent에서의 최대 width값 선언.
		int boundaryWidth = getWidth();
		// Outside menu mode, the wrap width comes from the screen width minus the view's paddings
		// and margins rather than from the view's own width.
		if(!mIsMenuMode) {
			int marginWidth = 0;
			if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
				marginWidth = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
			}
			//match_parent 상황으로 보고 화면 width에서 padding과 margin을 뺀다.
			boundaryWidth = getPaddingStart() + getPaddingLeft() + getPaddingEnd() + getPaddingRight();
			boundaryWidth = getContext().getResources().getDisplayMetrics().widthPixels - boundaryWidth - marginWidth;
		}


		int index = 0;
		int nextLeft = 0;
		int nextTop = 0;

		int nextRight = 0;
		int nextBottom = 0;

		// Measures one fixed sample string so that every chip shares the same text height and
		// baseline offset.
		getPaint().getTextBounds("aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ1234567890\ud653\ucf5c", 0, 64, rect);
		int textHeight = rect.height();
		int fontBottom = rect.bottom;

		// Outside menu mode, chips sit 4 apart horizontally, the same as the line gap.
		if(!mIsMenuMode) {
			marginSpace = paddingWidth;
		}

		int biggestContentsWidth = 0;

		for(SplitTextInfo splitTextInfo : mSplitTextList) {
			String splitString = splitTextInfo.mString;
			getPaint().getTextBounds(splitString, 0, splitString.length(), rect);
			int textWidth = rect.width();

			// Worked case: with a text width of 40 and padding of 12, a chip starting at 0 spans 0
			// to 64. The next chip then starts at 70 in menu mode.
			nextLeft = nextRight;
			nextRight = nextLeft + textWidth + paddingLeftRight*2;

			nextBottom = nextTop + textHeight + paddingTopBottom*2; //Line Height 구하기.

			// A chip wraps when its right edge passes boundaryWidth. The first chip never wraps,
			// even if it is wider than the boundary. The new line starts below the previous line's
			// bottom plus the line gap.
			if( boundaryWidth < nextRight && !(index == 0)){
				nextTop = nextBottom + paddingWidth;
				nextBottom = nextTop + textHeight + paddingTopBottom*2;

				nextLeft = 0;
				nextRight =  nextLeft + textWidth + paddingLeftRight*2;
			}

			splitTextInfo.mRectF.set(nextLeft, nextTop, nextRight, nextBottom);

			if(splitTextInfo.mIsHighlight) {
				canvas.drawRoundRect(splitTextInfo.mRectF, radius, radius, mHighlightBGPaint);
				getPaint().setColor(mHighlightTextColor);
			} else {
				canvas.drawRoundRect(splitTextInfo.mRectF, radius, radius, mBGPaint);
				getPaint().setColor(mTextColor);
			}

			// The baseline is the chip's top plus the shared text height, minus the sample's
			// extent below the baseline, plus the top padding.
			canvas.drawText(splitString, nextLeft + paddingLeftRight, nextTop + textHeight - fontBottom + paddingTopBottom, getPaint());
			nextRight += marginSpace;

			// Tracks the widest right edge without the trailing gap, which gives the width of the
			// longest line.
			if(biggestContentsWidth < nextRight - marginSpace) biggestContentsWidth = nextRight - marginSpace;
			index++;
		}

		//가장 넓은 줄의 width와 전체 height로 뷰 크기를 다시 맞춘다.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		setLayoutParams(layoutParams);
		setWidth( biggestContentsWidth );
		setHeight( nextBottom );
	}

	private class SplitTextInfo {
		private String mString;
		private boolean mIsHighlight = false;
		private RectF mRectF = new RectF();

		/**
		 * Bounds are inclusive on all edges, so a tap exactly on a chip's border counts as a hit.
		 */
		boolean doHitTest(float x, float y) {
			if(x >= mRectF.left && x <= mRectF.right) {
				if(y >= mRectF.top && y <= mRectF.bottom) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	public interface SplitTextViewListener {
		void onSplitTextClick(String str, boolean isHighlight);
	}
}
