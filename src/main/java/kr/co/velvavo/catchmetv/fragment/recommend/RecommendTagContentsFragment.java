/*
 * Builds a vertical list with one horizontal contents row per recommended category, puts divider
 * lines between the rows, and passes each row's clicks on to a listener set by the host.
 * onCreateView must run before initializeRecommendTagContentsList, because the list is built
 * inside the container that onCreateView looks up.
 */
package kr.co.velvavo.catchmetv.fragment.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.RecommendTagContentsHorizontalList;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;

public class RecommendTagContentsFragment extends BaseFragment {
    /**
     * Second argument to every row's initialize call, so each row is created with the same value,
     * 10.
     */
    private final int CONTENTS_LIST_COUNT = 10;

    /**
     * Container for the rows and dividers; it is null until onCreateView runs initializeWidget.
     */
    private LinearLayout mLlTagContents;

    /**
     * May be null. The row listeners read this field at click time, so a listener set after the
     * rows are built still receives clicks, and clicks are dropped while it is null.
     */
    private RecommendTagContentsFragmentListener mRecommendTagContentsFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_tag_contents, container, false);

        initializeWidget(view);

        return view;
    }

    private void initializeWidget(View view) {
        mLlTagContents = (LinearLayout) view.findViewById(R.id.ll_tag_contents);
    }

    public void setRecommendTagContentsFragmentListener(RecommendTagContentsFragmentListener recommendTagContentsFragmentListener) {
        mRecommendTagContentsFragmentListener = recommendTagContentsFragmentListener;
    }

    /**
     * All old children are removed first, so calling this again replaces the list instead of
     * appending to it. For three categories the container ends up with five children: row,
     * divider, row, divider, row. An empty list leaves the container empty.
     */
    public void initializeRecommendTagContentsList(List<RecommandCategoryInfo> recommendTagList) {
        mLlTagContents.removeAllViews();

        int recommendTagListSize = recommendTagList.size();

        for (int i = 0; i < recommendTagListSize; i++) {
            RecommandCategoryInfo recommandCategoryInfo = recommendTagList.get(i);

            RecommendTagContentsHorizontalList recommendTagContentsHorizontalList = new RecommendTagContentsHorizontalList(getLifecycleActivity());
            // Both callbacks only forward to the fragment listener, with the null check on each
            // click.
            recommendTagContentsHorizontalList.setRecommendTagContentsHorizontalListListener(new RecommendTagContentsHorizontalList.RecommendTagContentsHorizontalListListener() {
                @Override
                public void onMoreButtonClick(String title) {
                    if(mRecommendTagContentsFragmentListener != null) {
                        mRecommendTagContentsFragmentListener.onMoreButtonClick(title);
                    }
                }

                @Override
                public void onContentsItemClick(ContentsListInfo contentsListInfo) {
                    if(mRecommendTagContentsFragmentListener != null) {
                        mRecommendTagContentsFragmentListener.onContentsItemClick(contentsListInfo);
                    }
                }
            });
            mLlTagContents.addView(recommendTagContentsHorizontalList);

            // 분리선
            if(i < recommendTagListSize - 1) {
                // 분리선 추가
                ImageView ivDivision = new ImageView(getLifecycleActivity());

                // The divider is 1.0 scaled to the device and spans the full width, less a scaled
                // margin of 20 on each side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DataManager.getInstance().getResizeValueFromDeviceScale(1.0f, getResources().getDisplayMetrics()));
                layoutParams.leftMargin = layoutParams.rightMargin = DataManager.getInstance().getResizeValueFromDeviceScale(20, getResources().getDisplayMetrics());
                ivDivision.setLayoutParams(layoutParams);

                ivDivision.setBackgroundResource(R.color.division_line);

                mLlTagContents.addView(ivDivision);
            } else {
                // Only the last row reaches this branch; it gets scaled bottom padding of 20 where
                // the other rows get a following divider.
                recommendTagContentsHorizontalList.setPadding(0, 0, 0, DataManager.getInstance().getResizeValueFromDeviceScale(20.0f, getResources().getDisplayMetrics()));
            }

            // The category name becomes the row's title, and CONTENTS_LIST_COUNT is passed with
            // it.
            recommendTagContentsHorizontalList.initialize(recommandCategoryInfo.getCategoryNm(), CONTENTS_LIST_COUNT);
        }
    }

    /**
     * Implemented by the host; the fragment calls it only through the null-checked forwarding in
     * each row listener.
     */
    public interface RecommendTagContentsFragmentListener {
        void onMoreButtonClick(String contentsGroup);
        void onContentsItemClick(ContentsListInfo contentsListInfo);
    }
}
