/*
 * Shows one recommended tag as a title above a horizontal row of matching video items fetched from
 * the server. The constructor inflates the layout and wires the title tap. initialize then stores
 * the tag, builds a contents/list request and runs it on the thread-pool executor. When the
 * request succeeds, the parsed list replaces mContentsList and initializeContentsList rebuilds the
 * row, adding a more button after the last item. Taps on the title, an item or the more button go
 * to the listener when one is set.
 */
package kr.co.velvavo.catchmetv.component;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

public class RecommendTagContentsHorizontalList extends FrameLayout  {
    private Context mContext;


    /**
     * Optional receiver for taps. Every tap handler checks it for null, so taps are ignored until
     * it is set.
     */
    private RecommendTagContentsHorizontalListListener mRecommendTagContentsHorizontalListListener;
    public void setRecommendTagContentsHorizontalListListener(RecommendTagContentsHorizontalListListener recommendTagContentsHorizontalListListener) {
        mRecommendTagContentsHorizontalListListener = recommendTagContentsHorizontalListListener;
    }

    /**
     * Starts empty, so a title tap before initialize reports an empty tag rather than null.
     */
    private String mRecommendTagName = "";
    private TextView mTvTagTitle;
    private LinearLayout mLlParent;

    public RecommendTagContentsHorizontalList(Context context) {
        super(context);
        initializeWidget(context);
    }

    /**
     * Clears any existing children before adding the inflated layout, so after this call the frame
     * holds only that one root view.
     */
    private void initializeWidget(Context context) {
        mContext = context;

        BaseLayoutInflater inflater = new BaseLayoutInflater(mContext);
        View mainView = inflater.inflate(R.layout.recommend_tag_contents_horizontal_list, null, false);

        removeAllViews();
        addView(mainView);

        mLlParent = (LinearLayout)mainView.findViewById(R.id.ll_parent);

        mTvTagTitle = (TextView)mainView.findViewById(R.id.tv_tag_name);
        mTvTagTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRecommendTagContentsHorizontalListListener != null) {
                    mRecommendTagContentsHorizontalListListener.onMoreButtonClick(mRecommendTagName);
                }
            }
        });
    }


    /**
     * Assigned only after a successful parse in initialize, and initializeContentsList is called
     * only right after that assignment.
     */
    private List<ContentsListInfo> mContentsList;

    /**
     * size is sent as the page size of page 1, so it caps how many items the row can show. For tag
     * "drama" and size 10, the request asks for 10 video assets whose query is the tag separator
     * string followed by "drama", ordered by reg_time.
     */
    public void initialize(String tagName, int size) {
        mRecommendTagName = tagName;
        mTvTagTitle.setText(mRecommendTagName);

        //contents/list
        String uri = CommonFilePath.getInstance().getContentsListURI();
        Map<String, String> parameterMap = new LinkedHashMap<String, String>();

        parameterMap.put("pg", "1");
        parameterMap.put("size", Integer.toString(size));
        parameterMap.put("asset_tp", "V");
        parameterMap.put("query", mContext.getString(R.string.tag_separator) + mRecommendTagName); //태그 검색을 의미한다.
        parameterMap.put("order", "reg_time");
        parameterMap.put("use_yn", "Y");

        // The parameters are passed to CommonRequest under the name "Material". LinkedHashMap
        // keeps them in the order they were put.
        String requestBody = CommonRequest.getRequestBodyToXML("Material", parameterMap);

        new HttpRequestTask(uri, requestBody, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isTimeout, boolean isSuccess, String resultData, String byPassData) {
                // A timeout or failed request leaves the current row untouched.
                if(isSuccess && !isTimeout) {
                    //데이터 파싱
                    List<ContentsListInfo> contentsList;
                    // A parse error skips both the assignment and the rebuild. An exception thrown
                    // during the rebuild is swallowed as well.
                    try {
                        contentsList = DataManager.getInstance().createContentsList(resultData);
                        mContentsList = contentsList;
                        initializeContentsList();
                    } catch (Exception e) {
                        // 실패 시 목록을 갱신하지 않는다.
                    }

                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Rebuilds the row from scratch on each call, so repeated initialize calls do not stack items.
     * An empty list leaves the row empty with no more button, because that button is only added
     * after the last item.
     */
    private void initializeContentsList() {
        mLlParent.removeAllViews();

        BaseLayoutInflater inflater = new BaseLayoutInflater(mContext);

        for(int i=0; i<mContentsList.size(); i++) {
            final ContentsListInfo contentsListInfo = mContentsList.get(i);

            View view = inflater.inflate(R.layout.adapter_recommend_tag_contents, null, false);

            LinearLayout thumbnailParent = (LinearLayout)view.findViewById(R.id.ll_parent);
            // The inner ll_parent is hidden but still takes its layout space, because INVISIBLE is
            // used rather than GONE.
            thumbnailParent.setVisibility(View.INVISIBLE);

            ImageView thumbnailIV = (ImageView)view.findViewById(R.id.iv_contents_thumbnail);
            // Loads the first thumbnail cropped to a circle, with a 200 ms cross-fade, a
            // transparent placeholder while it loads and a fallback drawable on error.
            Glide.with(mContext)
                    .load(contentsListInfo.getThumbnailFirstURI())
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .placeholder(R.color.transparent)
                    .error(R.drawable.mypage_profile).circleCrop()
                    .into(thumbnailIV);

            TextView playTimeText = (TextView)view.findViewById(R.id.tv_play_time);
            playTimeText.setText(contentsListInfo.getPlayTime());

            TextView titleText = (TextView)view.findViewById(R.id.tv_contents_title);
            titleText.setText(contentsListInfo.getTitle());

            // contentsListInfo is final within each iteration, so each listener reports its own
            // item.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mRecommendTagContentsHorizontalListListener != null) {
                        mRecommendTagContentsHorizontalListListener.onContentsItemClick(contentsListInfo);
                    }
                }
            });


            mLlParent.addView(view);

            // Layout params exist only after addView generates them for a view inflated without a
            // root, so the first item's left margin of 18, scaled for the device, is set
            // afterwards.
            if(i == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(18, getResources().getDisplayMetrics());
                view.setLayoutParams(layoutParams);
            }

            // The more button follows the last item. Its gravity is set on the params that addView
            // generated for it.
            if(i == mContentsList.size()-1) {
                View moreButton = inflater.inflate(R.layout.item_more_recommand_tag, null, false);
                moreButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mRecommendTagContentsHorizontalListListener != null) {
                            mRecommendTagContentsHorizontalListListener.onMoreButtonClick(mRecommendTagName);
                        }
                    }
                });

                mLlParent.addView(moreButton);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moreButton.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;

            }
        }
    }

    /**
     * Callbacks for the two kinds of tap. onMoreButtonClick receives the tag for both the title
     * tap and the more button.
     */
    public interface RecommendTagContentsHorizontalListListener {
        void onMoreButtonClick(String tag);
        void onContentsItemClick(ContentsListInfo contentsListInfo);
    }
}
