/*
 * Builds a white, vertical tutorial popup in code. It holds a ViewPager that takes all leftover
 * height and shows one drawable per name in IMAGE_RES_LIST, then a row of page-indicator dots,
 * then a bottom bar with a "do not show again" row at the left and a close icon at the right. Page
 * changes drive the dot highlighting through enableRollingPoint. The two bottom controls report
 * through TutorialViewPagerListener with true or false. initializeList must run after the pager
 * and the dot row exist, because it fills the dots and attaches the adapter.
 */
package kr.co.velvavo.catchmetv.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.data.DataManager;

/**
 * 튜토리얼 팝업 뷰페이저
 */
public class TutorialViewPager extends LinearLayout {
    private Context mContext;

    /**
     * Drawable resource names, resolved by name when each page is created; the array length sets
     * both the page count and the number of dots.
     */
    private final String[] IMAGE_RES_LIST = {
      "popup_sns01"
      , "popup_sns02"
    };

    private ViewPager mViewPager;
    private TutorialViewPagerAdapter mTutorialViewPagerAdapter;

    private LinearLayout mLlRollingPoint;
    private List<ImageView> mIvRollingPointList;

    public interface TutorialViewPagerListener {
        /**
         * doNotShowAgain is true when the "do not show again" row was tapped and false for the
         * close icon; the view itself dismisses nothing.
         */
        void onCloseButtonClick(boolean doNotShowAgain);
    }

    private TutorialViewPagerListener mTutorialViewPagerListener;

    public TutorialViewPager(Context context) {
        this(context, null);
    }

    public TutorialViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }

    private void initialize(Context context) {
        mContext = context;

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);

        mViewPager = new ViewPager(context);
        // Zero height with weight 1 lets the pager fill whatever height the dot row and the bottom
        // bar leave.
        LayoutParams viewPagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        viewPagerParams.weight = 1;
        mViewPager.setLayoutParams(viewPagerParams);
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position, false);
                // The modulo maps the page to a dot index; because the page count equals the array
                // length, it leaves the position unchanged.
                enableRollingPoint(position % IMAGE_RES_LIST.length);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mViewPager.setTag(R.string.tag_key_view, mContext.getString(R.string.tag_key_view));
        addView(mViewPager);

        mLlRollingPoint = new LinearLayout(context);
        LayoutParams rollingPointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rollingPointParams.topMargin = DataManager.getInstance().getResizeValueFromDeviceScale(8f, this.getResources().getDisplayMetrics());
        rollingPointParams.bottomMargin = DataManager.getInstance().getResizeValueFromDeviceScale(8f, this.getResources().getDisplayMetrics());
        mLlRollingPoint.setGravity(Gravity.CENTER);
        mLlRollingPoint.setLayoutParams(rollingPointParams);
        mLlRollingPoint.setTag(R.string.tag_key_view, mContext.getString(R.string.tag_key_view));

        addView(mLlRollingPoint);

        mIvRollingPointList = new ArrayList<>();

        // 하단 버튼
        RelativeLayout containerLayout = new RelativeLayout(context);
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int containerLayoutPadding = DataManager.getInstance().getResizeValueFromDeviceScale(36f, this.getResources().getDisplayMetrics());
        containerLayout.setPadding(containerLayoutPadding, containerLayoutPadding, containerLayoutPadding, containerLayoutPadding);
        containerLayout.setLayoutParams(containerLayoutParams);
        addView(containerLayout);

            LinearLayout doNotShowAgainLayout = new LinearLayout(context);
            LayoutParams doNotShowAgainLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            doNotShowAgainLayout.setLayoutParams(doNotShowAgainLayoutParams);
            doNotShowAgainLayout.setOrientation(HORIZONTAL);
            doNotShowAgainLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Tapping anywhere in the row reports true at once; the checkbox image keeps its off
            // drawable and no checked state is stored.
            doNotShowAgainLayout.setOnClickListener(v -> {
                if(mTutorialViewPagerListener != null) {
                    mTutorialViewPagerListener.onCloseButtonClick(true);
                }
            });
            containerLayout.addView(doNotShowAgainLayout);

                ImageView checkImage = new ImageView(context);
                int imageViewSize = DataManager.getInstance().getResizeValueFromDeviceScale(28f, context.getResources().getDisplayMetrics());
                LayoutParams imageViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, imageViewSize);
                checkImage.setLayoutParams(imageViewParams);
                checkImage.setImageResource(R.drawable.icon_checkbox_gray_off);
                doNotShowAgainLayout.addView(checkImage);

                TextView checkText = new TextView(context);
                LayoutParams checkTextViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                checkTextViewParams.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(8f, context.getResources().getDisplayMetrics());
                checkText.setLayoutParams(checkTextViewParams);
                DataManager.getInstance().setTextFontSize(checkText, 20f);
                checkText.setTextColor(ContextCompat.getColor(context, R.color.main_theme_light_dark_grey));
                checkText.setText(context.getString(R.string.do_not_show_again));
                doNotShowAgainLayout.addView(checkText);

            ImageView closeImage = new ImageView(context);
            int closeImageViewSize = DataManager.getInstance().getResizeValueFromDeviceScale(26f, context.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams closeImageViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, closeImageViewSize);
            // Right-aligned in the RelativeLayout, while the do-not-show row has no rule and stays
            // at the left.
            closeImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeImage.setLayoutParams(closeImageViewParams);
            closeImage.setImageResource(R.drawable.icon_close_red);
            closeImage.setOnClickListener(v -> {
                if(mTutorialViewPagerListener != null) {
                    mTutorialViewPagerListener.onCloseButtonClick(false);
                }
            });
            containerLayout.addView(closeImage);

        // Runs last because it fills mLlRollingPoint and attaches the adapter to mViewPager, both
        // created above.
        initializeList(IMAGE_RES_LIST.length);
    }

    public void setTutorialViewPagerListener(TutorialViewPagerListener tutorialViewPagerListener) {
        this.mTutorialViewPagerListener = tutorialViewPagerListener;
    }

    /**
     * Returns early for an empty list and leaves the pager without an adapter.
     */
    private void initializeList(int size) {
        if (size <= 0) {
            return;
        }

        // 리스트가 하나일때는 서클 표시 안한다
        if (size == 1) {
            // A single page needs no indicator, so the row is hidden and mIvRollingPointList stays
            // empty.
            mLlRollingPoint.setVisibility(GONE);
        } else {
            // Clearing first keeps repeated calls from stacking extra dots.
            mLlRollingPoint.removeAllViews();
            mIvRollingPointList.clear();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                // Each dot has a fixed scaled height with adjusted bounds, so the drawable's
                // aspect ratio sets its width; the side padding spaces the dots apart.
                int imageHeight = DataManager.getInstance().getResizeValueFromDeviceScale(14f, getResources().getDisplayMetrics());
                LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, imageHeight);

                int imagePadding = DataManager.getInstance().getResizeValueFromDeviceScale(6f, getResources().getDisplayMetrics());
                imageView.setPadding(imagePadding, 0, imagePadding, 0);
                imageView.setLayoutParams(param);

                mLlRollingPoint.addView(imageView);
                mIvRollingPointList.add(imageView);
            }

            // Highlights the first dot to match the pager's first page.
            enableRollingPoint(0);
        }

        // The adapter is created once and reused on later calls.
        if (mTutorialViewPagerAdapter == null) {
            mTutorialViewPagerAdapter = new TutorialViewPagerAdapter(mContext);
        }

        mViewPager.setAdapter(mTutorialViewPagerAdapter);
    }

    /**
     * Sets every dot to grey and then marks the dot at position red, so exactly one dot is
     * highlighted; position must be a valid index into mIvRollingPointList.
     */
    private void enableRollingPoint(int position) {
        for (ImageView img : mIvRollingPointList) {
            img.setImageResource(R.drawable.icon_rolling_grey_off);
        }

        mIvRollingPointList.get(position).setImageResource(R.drawable.icon_rolling_red_on);
    }

    private class TutorialViewPagerAdapter extends PagerAdapter {
        private Context mContext;

        private TutorialViewPagerAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return IMAGE_RES_LIST.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, which instantiateItem returns as the key
            // object.
            return view == (object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = setImageListItems(position);

            if (view != null) {
                container.addView(view);
            }

            return view;
        }

        private View setImageListItems(int position) {
            BaseLayoutInflater bl = new BaseLayoutInflater(mContext);
            // Inflated with no parent; instantiateItem adds it to the pager's container.
            View view = bl.inflate(R.layout.adapter_recommend_image, null, false);

            ImageView thumbnail = view.findViewById(R.id.iv_thumbnail);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            thumbnail.setLayoutParams(params);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // getIdentifier looks up the drawable by name at run time and returns 0 when no
            // drawable has that name.
            int resId = getResources().getIdentifier(IMAGE_RES_LIST[position], "drawable", mContext.getPackageName());
            thumbnail.setImageResource(resId);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, since the key object is that view.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every existing page is stale, so a data-set
            // change rebuilds all pages.
            return POSITION_NONE;
        }
    }
}
