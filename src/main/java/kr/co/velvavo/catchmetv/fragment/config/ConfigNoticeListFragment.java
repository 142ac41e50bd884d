/*
 * Shows notices in a ListView and loads them page by page when requestNoticeList is called. Each
 * request derives its page number from how many rows the list already holds and asks for a fixed
 * count of 50. A successful non-empty result is appended to the adapter, after clearing it first
 * when isInit is true, and an empty result with an empty list reveals the no-notice text. While
 * binding rows, the adapter calls onScrollLastPosition once the user nears the end of the loaded
 * rows, until the loaded count reaches the total the items report. Row taps are passed to the
 * listener as onItemClick with the tapped notice.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.adapter.ViewHolderClass;
import kr.co.velvavo.catchmetv.asynctask.configService.ListNoticeRequest;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.data.config.NoticeListInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

/**
 * 설정>공지사항 리스트 Fragment
 */
public class ConfigNoticeListFragment extends NavigatorFragment {
    /**
     * callback 리스너
     */
    private ConfigNoticeListFragmentListener mConfigNoticeListFragmentListener;
    // 공지사항 리스트 Adapter
    private NoticeListAdapter mNoticeListAdapter;
    // 공지사항 리스트
    private ListView mLvNotice;
    // 공지사항이 없을 경우 보이는 TextView
    private TextView mTvNoNotice;
    // 한번의 요청시 표시 되야 하는 갯수
    private final int REQUEST_LIST_COUNT_AT_ONCE = 50;

    /**
     * 생성자
     */
    public ConfigNoticeListFragment() {

    }


    /**
     * The widgets and adapter are created here, so requestNoticeList must not be called before
     * this has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_config_notice_list, container, false);

        initializeWidget(v);

        if (mConfigNoticeListFragmentListener != null) {
            mConfigNoticeListFragmentListener.onCreateView(this, getString(R.string.config_title_notice), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return v;
    }

    /**
     * 위젯 초기화
     *
     * @param v view
     */
    private void initializeWidget(View v) {
        // This method must run before requestNoticeList, which uses mLvNotice without a null
        // check.
        mLvNotice = v.findViewById(R.id.lv_notice);
        mTvNoNotice = v.findViewById(R.id.tv_no_notice);
        // The adapter keeps the activity as its context for inflating rows and formatting dates.
        mNoticeListAdapter = new NoticeListAdapter(getLifecycleActivity());
        mLvNotice.setAdapter(mNoticeListAdapter);
    }

    /**
     * callback 리스너 초기화
     *
     * @param configNoticeListFragmentListener callback 리스너
     */
    public void setConfigNoticeListFragmentListener(ConfigNoticeListFragmentListener configNoticeListFragmentListener) {
        mConfigNoticeListFragmentListener = configNoticeListFragmentListener;
    }

    /**
     * 공지사항 리스트를 요청하는 함수..
     *
     * @param isInit 초기화 여부
     */
    public void requestNoticeList(final boolean isInit) {
        // Hides the empty message before every request; it is shown again only if the response is
        // empty and the list still has no rows.
        if (mTvNoNotice != null) {
            mTvNoNotice.setVisibility(View.GONE);
        }

        ListNoticeRequest.ListNoticeRequestInfo requestInfo = new ListNoticeRequest.ListNoticeRequestInfo();
        // Because getCount() / 50 is integer division, 0 rows gives page 1, 50 rows gives page 2
        // and 100 rows gives page 3.
        requestInfo.mPageNumber = (int) Math.ceil(mLvNotice.getCount() / REQUEST_LIST_COUNT_AT_ONCE) + 1;
        requestInfo.mListCount = REQUEST_LIST_COUNT_AT_ONCE;

        ListNoticeRequest.execute(requestInfo, (noticeListInfoList, isSuccess) -> {
            // On failure an error dialog is shown (only while the fragment is attached) and the
            // list is left as it was.
            if (!isSuccess) {
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list)).showMessage();
                }
                return;
            }

            try {
                // On init the old rows are cleared only when the new page has rows; an empty init
                // result keeps the current rows.
                if (noticeListInfoList.size() > 0) {
                    if (isInit) {
                        mNoticeListAdapter.clearNoticeList();
                    }
                    // addList calls notifyDataSetChanged, so the ListView redraws and can bind
                    // rows that trigger the next page load.
                    mNoticeListAdapter.addList(noticeListInfoList);

                } else {
                    // The empty message appears only when nothing has been loaded at all; an empty
                    // later page leaves the existing rows showing.
                    if (mLvNotice.getCount() <= 0) {
                        mTvNoNotice.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list)).showMessage();
                }
            }
        });
    }


    @Override
    public void onNavigatorBackButtonPressed() {
        // The navigator's back button behaves like the system back button of the hosting activity.
        getLifecycleActivity().onBackPressed();
    }

    /**
     * callback 메소드
     */
    public interface ConfigNoticeListFragmentListener {
        /**
         * view 생성
         *
         * @param fragment fragment
         * @param title    타이틀
         * @param buttons  좌측, 우측 버튼 종류
         */
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... buttons);

        /**
         * 아이템 클릭
         *
         * @param noticeListInfo 아이템 데이터
         */
        void onItemClick(NoticeListInfo noticeListInfo);

        /**
         * 스크롤 마지막 포지션
         */
        void onScrollLastPosition();
    }

    /**
     * 공지사항 리스트 adapter
     */
    private class NoticeListAdapter extends BaseAdapter {
        /**
         * 하단바가 위치가 어느 정도 일때 trigger 발생할 지 설정하기 위한 변수.
         */
        private final float LAST_POSITION_RATIO = 0.3f;

        // 공지사항 리스트 데이터
        private List<NoticeListInfo> mNoticeInfoList;
        private Context mContext;

        /**
         * 생성자
         *
         * @param context context
         */
        NoticeListAdapter(Context context) {
            this.mContext = context;
            // The list starts empty, so getCount returns 0 until the first page is added.
            mNoticeInfoList = new ArrayList<>();
        }

        /**
         * 공지사항 리스트 초기화
         *
         * @param noticeInfoList 공지사항 리스트
         */
        public void initialize(List<NoticeListInfo> noticeInfoList) {
            // Clearing before adding means a null list leaves the adapter empty instead of keeping
            // stale rows.
            clearNoticeList();

            if (noticeInfoList != null) {
                addList(noticeInfoList);
            }
        }

        /**
         * 공지사항 리스트 추가
         *
         * @param noticeListInfoList 공지사항 리스트
         */
        public void addList(List<NoticeListInfo> noticeListInfoList) {
            // Rows are appended in the order the server returned them, and duplicates are not
            // filtered out.
            mNoticeInfoList.addAll(noticeListInfoList);
            notifyDataSetChanged();
        }

        /**
         * 공지사항 리스트 초기화
         */
        void clearNoticeList() {
            mNoticeInfoList.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mNoticeInfoList != null) {
                return mNoticeInfoList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mNoticeInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Reuses recycled row views, keeping the holder in the view's tag so that findViewById
            // runs only once per inflated row.
            if (convertView == null) {
                convertView = new BaseLayoutInflater(mContext).inflate(R.layout.adapter_notice_list, parent, false);
                viewHolder = createViewHolder(convertView);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Rebinds every time, because a recycled view may still show another position's data.
            setViewHolderItems(viewHolder, position);

            return convertView;
        }

        /**
         * viewHolder 정보 생성
         *
         * @param convertView convertView
         * @return viewHolder
         */
        private ViewHolder createViewHolder(View convertView) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mLlParent = convertView.findViewById(R.id.ll_parent);
            viewHolder.mTvTitle = convertView.findViewById(R.id.tv_notice_title);
            viewHolder.mIvNewNotice = convertView.findViewById(R.id.iv_new_notice);
            viewHolder.mTvDate = convertView.findViewById(R.id.tv_date);

            // The click reads mPosition at tap time rather than capturing a position, because the
            // same holder is rebound to different rows as views are recycled.
            viewHolder.mLlParent.setOnClickListener(view -> {
                if (mConfigNoticeListFragmentListener != null) {
                    mConfigNoticeListFragmentListener.onItemClick(mNoticeInfoList.get(viewHolder.mPosition));
                }
            });

            return viewHolder;
        }

        /**
         * Holder Item Set
         *
         * @param viewHolder viewHolder
         * @param position   position
         */
        private void setViewHolderItems(ViewHolder viewHolder, final int position) {
            // Stores the bound position so the click listener created in createViewHolder opens
            // the notice this row currently shows.
            viewHolder.mPosition = position;
            final NoticeListInfo info = mNoticeInfoList.get(position);

            viewHolder.mTvTitle.setText(info.getTitle());

            // The new-notice badge is shown only for unread notices; ConfigNoticeSelectFragment
            // marks a notice read when it is opened.
            if (info.isRead()) {
                viewHolder.mIvNewNotice.setVisibility(View.GONE);
            } else {
                viewHolder.mIvNewNotice.setVisibility(View.VISIBLE);
            }

            viewHolder.mTvDate.setText(info.getCreateDateYYYYMMDD(mContext));

            // The paging check runs only while a listener is set, since its only effect is to call
            // onScrollLastPosition.
            if (mConfigNoticeListFragmentListener != null) {
                int maxCount = getCount();

                if (maxCount <= position) {
                    return;
                }

                // Stops asking for more pages once the loaded count has reached the total reported
                // by the bound item, e.g. 120 loaded with a total of 120.
                if (maxCount >= info.getListMaxCount()) {
                    return;
                }

                // Example with 50 loaded rows: 50 - (int)(50 * 0.3) - 1 = 34, so binding position
                // 34 or the last position 49 calls onScrollLastPosition, and each such binding
                // calls it again.
                if (position == (maxCount - (int) (maxCount * LAST_POSITION_RATIO)) - 1) {
                    mConfigNoticeListFragmentListener.onScrollLastPosition();
                } else if (position == (maxCount - 1)) {
                    mConfigNoticeListFragmentListener.onScrollLastPosition();
                }
            }
        }

        /**
         * viewHolder
         */
        private class ViewHolder extends ViewHolderClass {
            private TextView mTvTitle;
            private LinearLayout mLlParent;
            private ImageView mIvNewNotice;
            private TextView mTvDate;
        }
    }
}
