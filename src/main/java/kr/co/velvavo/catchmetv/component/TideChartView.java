/*
 * Draws an animated tide curve of four points. setChartData gives each slot a target height, and a
 * posted Runnable steps every point's spring model toward its target every 10 ms until all points
 * come to rest, invalidating the view on each run. onDraw scales the current animated positions
 * against their largest value, draws the height and time labels, and then strokes a smooth cubic
 * Bézier through the points. The Dynamics array is the state that the setter, the animator and the
 * drawing code share. Its length is fixed at POINT_MAX_COUNT.
 */
package kr.co.velvavo.catchmetv.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Locale;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.DataManager;

public class TideChartView extends View {
    private Context mContext = null;
    /**
     * Fraction of the span between neighbouring points used to place each Bézier control point; 0
     * would put the control points on the endpoints and give straight segments.
     */
    private static final float GRAPH_SMOOTHNES = 0.25f;

    private Paint mBezierCurvePaint = null; // bezier curve line path
    private Paint mTideTextPaint = null; // tide height
    private Paint mTimeTextPaint = null; // tide time
    private float mTideTextSize = 0;
    private float mTimeTextSize = 0;

    private Dynamics[] mDatapoints;

    public TideChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Every slot starts at position 0 with the default target height of 100, so the first
        // animator run already has motion to draw.
        mDatapoints = new Dynamics[POINT_MAX_COUNT];
        for (int i = 0; i < POINT_MAX_COUNT; i++) {
            mDatapoints[i] = new Dynamics();
            mDatapoints[i].mTideChartInfo = new TideChartInfo();
            mDatapoints[i].setPosition(0, AnimationUtils.currentAnimationTimeMillis());
        }

        // Removing before posting keeps only one animator pending; setChartData repeats the same
        // pair.
        removeCallbacks(animator);
        post(animator);

        mBezierCurvePaint = new Paint();
        mBezierCurvePaint.setStyle(Paint.Style.STROKE);
        mBezierCurvePaint.setStrokeWidth(DataManager.getInstance().getResizeValueFromDeviceScale(3f, getResources().getDisplayMetrics()));
        mBezierCurvePaint.setColor(ContextCompat.getColor(mContext, R.color.main_theme_red));
        mBezierCurvePaint.setAntiAlias(true);
        mBezierCurvePaint.setShadowLayer(4, 2, 2, 0x81000000);

        mTideTextPaint = new Paint();
        mTideTextPaint.setStyle(Paint.Style.FILL);
        mTideTextPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        mTideTextPaint.setColor(ContextCompat.getColor(mContext, R.color.main_theme_dark_grey));
        mTideTextPaint.setTextAlign(Paint.Align.CENTER);
        mTideTextSize = DataManager.getInstance().setTextFontSize(context, mTideTextPaint, 15f);

        mTimeTextPaint = new Paint();
        mTimeTextPaint.setStyle(Paint.Style.FILL);
        mTimeTextPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
        mTimeTextPaint.setTextAlign(Paint.Align.CENTER);
        mTimeTextSize = DataManager.getInstance().setTextFontSize(context, mTimeTextPaint, 13f);
    }

    public  static  class TideChartInfo {
        public String mWaveTime = "";
        public String mWaveDescription = "";
        public String mWaveSign = "";
        /**
         * Default target height, which a point springs toward until setChartData replaces it.
         */
        public float mWaveHeight = 100f;
    }

    /**
     * Unit-mass spring-damper for one chart point: mPosition chases mTideChartInfo.mWaveHeight,
     * and the chart draws the current mPosition, not the target.
     */
    private class Dynamics {
        private static final float TOLERANCE = 0.01f;    // 이보다 작게 움직였을 경우는 정지한 것으로 본다.

        private float mPosition;    // 위치
        private float mVelocity;    // 이동 속도
        private long mLastTime;

        private float mSpringiness = 20f;    // 스프링 특성화.
        private float mDamping;

        private TideChartInfo mTideChartInfo;

        {
            // A damping of 2·√k is critical damping for unit mass, so in the continuous model
            // points settle without overshoot; with springiness 20 it is about 8.94.
            mDamping = 2 * (float) Math.sqrt(mSpringiness);
        }

        private void setPosition(float position, long now) {
            mPosition = position;
            mLastTime = now;
        }

        /**
         * Stores the caller's info object itself and leaves position and velocity alone, so a new
         * target continues from wherever the point currently is.
         */
        private void setTideInfo(TideChartInfo tideChartInfo, long now) {
            mTideChartInfo = tideChartInfo;
            mLastTime = now;
        }

        /**
         * 업데이트: 스프링/감쇠 힘으로 위치를 목표 파도높이 쪽으로 이동시킨다.<br/>
         */
        private void update(long now) {
            // Elapsed time is capped at 50 ms so a long gap between frames cannot produce one huge
            // step; e.g. from position 0, velocity 0, target 100 and a 10 ms step, acceleration is
            // 2000, velocity becomes 20 and position 0.2.
            float timeDelta = (Math.min(now - mLastTime, 50)) / 1000.0f;
            float springForce = -mSpringiness * ((mPosition - mTideChartInfo.mWaveHeight));
            float damperForce = -mDamping * mVelocity;
            float accel = springForce + damperForce;
            // Velocity is updated before position, so the new position already uses the new
            // velocity.
            mVelocity += accel * timeDelta;
            mPosition += mVelocity * timeDelta;
            mLastTime = now;
        }

        private boolean isAtRest() {
            boolean vel = Math.abs(mVelocity) < TOLERANCE;
            // The distance to the target is taken on both sides, so a point above its target is
            // not at rest until it comes close.
            boolean pos = Math.abs(mTideChartInfo.mWaveHeight - mPosition) < TOLERANCE;

            // Both speed and distance must be under 0.01 before the animator stops re-posting.
            return vel && pos;
        }
    }

    /**
     * Copies at most POINT_MAX_COUNT entries in map order and pads the rest. Entries past the
     * fourth are ignored, and an empty map pads every slot from the first slot's height.
     */
    public void setChartData(LinkedHashMap<String, TideChartInfo> tideList) {
        // One shared timestamp so every slot's next update measures elapsed time from the same
        // instant.
        long now = AnimationUtils.currentAnimationTimeMillis();

        // 있는 데이터만 먼저 채운다
        int tideSize = tideList.size();
        // Negative when the map has more than four entries, which makes the padding loop below
        // start past the end and run zero times.
        int emptyCount = POINT_MAX_COUNT - tideSize;

        int i = 0;
        for(TideChartInfo tideChartInfo : tideList.values()) {
            if (i >= POINT_MAX_COUNT) break;
            mDatapoints[i].setTideInfo(tideChartInfo, now);
            i++;
        }


        /** 빈영역은 파도높이의 마지막 시간 높이를 기준으로 채우되 시간은 표시하지 않는다 **/
        for(i = POINT_MAX_COUNT - emptyCount; i < POINT_MAX_COUNT; i++) {
            // Padding slots copy the height of the last real entry, e.g. two entries fill slots 2
            // and 3 with slot 1's height, and their empty time hides the height label in
            // drawBackground.
            TideChartInfo tideChartInfo = new TideChartInfo();
            tideChartInfo.mWaveDescription = "";
            tideChartInfo.mWaveSign = "";
            tideChartInfo.mWaveTime = "";
            tideChartInfo.mWaveHeight = mDatapoints[Math.max(tideSize - 1, 0)].mTideChartInfo.mWaveHeight;
            mDatapoints[i].setTideInfo(tideChartInfo, now);
        }

        // Restarts the animation so points move toward the new targets even if the previous run
        // had already stopped.
        removeCallbacks(animator);
        post(animator);
    }

    private static final int POINT_MAX_COUNT = 4;

    /**
     * Steps every point with one timestamp, re-posts itself every 10 ms while any point is still
     * moving, and invalidates on every run including the last, so the resting state gets drawn.
     */
    private Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean needsUpdate = false;

            long now = AnimationUtils.currentAnimationTimeMillis();
            // 업데이트
            for (Dynamics mDatapoint : mDatapoints) {
                mDatapoint.update(now);
                if (!mDatapoint.isAtRest()) needsUpdate = true;
            }

            if (needsUpdate) {
                postDelayed(this, 10);
            }

            invalidate();
        }
    };

    /**
     * Width-to-height ratio of the content area; 1 makes the view square.
     */
    private static final float RATIO = 1f;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();
        int parentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int parentHeight = heightSize - getPaddingTop() - getPaddingBottom();
        int parentRatioHeight = (int) (parentHeight * RATIO);
        int parentRatioWidth = (int) (parentWidth / RATIO);
        // Shrinks the longer side to match the other: content of 300×200 with no padding gives
        // width 200, while 200×300 gives height 200.
        if(parentWidth > parentRatioHeight) {
            parentWidth = parentRatioHeight + getPaddingLeft();
            parentWidth += getPaddingRight();
        } else {
            parentHeight = parentRatioWidth + getPaddingTop();
            parentHeight += getPaddingBottom();
        }

        int widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // The computed size applies only to dimensions without an EXACTLY spec; exact dimensions
        // keep the value from super.onMeasure.
        setMeasuredDimension(widthMeasureSpecMode == MeasureSpec.EXACTLY
                ? getMeasuredWidth() : parentWidth,
                heightMeasureSpecMode == MeasureSpec.EXACTLY
                        ? getMeasuredHeight() : parentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDatapoints != null) {
            // Scaling against the largest current position puts the highest point at the top of
            // the plot area on every frame, so the vertical scale shifts while the points animate.
            float maxYValue = getMax(mDatapoints);

            drawBackground(canvas, maxYValue);
            drawLineChart(canvas, maxYValue);
        }
    }

    private void drawBackground(Canvas canvas, float maxYValue) {
        int count = mDatapoints.length;

        int left = getPaddingLeft();
        int right = getPaddingRight();
        int width = getWidth() - left - right;
        for (int i = 0; i < count; i++) {
            Dynamics datapoint = mDatapoints[i];
            TideChartInfo tideChartInfo = datapoint.mTideChartInfo;
            // Integer division spaces the four slots at 0, 1/3, 2/3 and the full width, which
            // matches getXPos up to rounding; e.g. width 300 and left padding 10 give 10, 110, 210
            // and 310.
            int x = (width * i / (count - 1)) + left;
            // Only slots with a time get a height label, which hides the label on padding slots;
            // it sits two tide-text sizes above the animated point but shows the target height.
            if(!tideChartInfo.mWaveTime.equals("")) {
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", tideChartInfo.mWaveHeight), x, getYPos(mDatapoints[i].mPosition, maxYValue) - (int)(mTideTextSize * 2f), mTideTextPaint);
            }

            // Drawn for every slot, so padding slots output only the separating space; the
            // baseline sits one time-text size above the view's bottom edge.
            canvas.drawText(tideChartInfo.mWaveTime + " " + tideChartInfo.mWaveSign, x, getHeight() - mTimeTextSize, mTimeTextPaint);
        }
    }

    private void drawLineChart(Canvas canvas, float maxYValue) {
        Path smoothPath = createSmoothPath(maxYValue); // create curve line path
        canvas.drawPath(smoothPath, mBezierCurvePaint);
    }

    /**
     * Builds one cubic segment per pair of neighbouring points, with Catmull-Rom-style control
     * points taken from the surrounding points; clampIndex repeats the first or last point where a
     * neighbour is missing.
     */
    private Path createSmoothPath(float maxYValue) {
        Path path = new Path();
        path.moveTo(getXPos(0), getYPos(mDatapoints[0].mPosition, maxYValue));

        for (int i = 0; i < mDatapoints.length - 1; i++) {
            float x0 = getXPos(i);
            float y0 = getYPos(mDatapoints[i].mPosition, maxYValue);

            float x1 = getXPos(i + 1);
            float y1 = getYPos(mDatapoints[clampIndex(i + 1)].mPosition, maxYValue);

            // x2/y2 is the point before p0 and x3/y3 the point after p1; for the first segment the
            // previous index clamps to 0, so the first control point is p0 + (p1 − p0)·0.25.
            float x2 = getXPos(clampIndex(i - 1));
            float y2 = getYPos(mDatapoints[clampIndex(i - 1)].mPosition, maxYValue);

            float x3 = getXPos(clampIndex(i + 2));
            float y3 = getYPos(mDatapoints[clampIndex(i + 2)].mPosition, maxYValue);

            // Each control point leaves its endpoint along the line through that endpoint's two
            // neighbours, so adjacent segments share a tangent direction and the curve has no
            // corner at the points.
            float right_ctrl1_x = x0 + (x1 - x2) * GRAPH_SMOOTHNES;
            float right_ctrl1_y = y0 + (y1 - y2) * GRAPH_SMOOTHNES;
            float right_ctrl2_x = x1 - (x3 - x0) * GRAPH_SMOOTHNES;
            float right_ctrl2_y = y1 - (y3 - y0) * GRAPH_SMOOTHNES;
            path.cubicTo(right_ctrl1_x, right_ctrl1_y, right_ctrl2_x, right_ctrl2_y, x1, y1);
        }

        return path;
    }

    /**
     * Keeps neighbour indices inside the array, e.g. -1 becomes 0 and 4 becomes 3.
     */
    private int clampIndex(int idx) {
        if (idx > mDatapoints.length - 1) {
            return mDatapoints.length - 1;
        } else if (idx < 0) {
            return 0;
        }
        return idx;
    }

    /**
     * Returns the largest current animated position, not the largest target height.
     */
    private float getMax(Dynamics[] datapoints) {
        float max = datapoints[0].mPosition;

        for (int i = 1; i < datapoints.length; i++) {
            if (datapoints[i].mPosition > max) {
                max = datapoints[i].mPosition;
            }
        }
        return max;
    }

    private float getYPos(float value, float maxYValue) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Reserves 1.5 time-text sizes at the bottom for the time labels; screen y grows downward,
        // so the scaled value is subtracted from the available height.
        float availableHeight = height - (mTimeTextSize * 1.5f);
        // A value equal to maxYValue maps to the top padding and 0 maps to the bottom of the plot
        // area; e.g. content height 400, time text 20, value 50 and max 100 give 370 − 185 = 185,
        // plus the top padding.
        float returnValue = availableHeight - (value / maxYValue) * availableHeight;
        return getPaddingTop() + returnValue;
    }

    private float getXPos(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Places slot index value at value/(count−1) of the content width, so with four slots
        // index 3 lands on the right padding edge.
        return value / (mDatapoints.length - 1) * width + getPaddingLeft();
    }
}
