/*
 * Lists the signed-in user's inquiries in pages of 50 and lets the user open one, start a new
 * inquiry or scroll to load more. requestInquiryList asks ListInquiryRequest for one page by user
 * ID. Results are appended to the adapter, or replace its contents when a reload brings a
 * non-empty page, and an empty list shows the no-inquiry label. When a row near the end is bound
 * and fewer items are loaded than the reported maximum, the adapter calls onScrollLastPosition so
 * the host can request the next page. Item taps, the new-inquiry button and navigator back all go
 * to the listener.
 */
package kr.co.velvavo.catchmetv.fragment.config.inquiry;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.adapter.ViewHolderClass;
import kr.co.velvavo.catchmetv.asynctask.configService.ListInquiryRequest;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.data.config.InquiryListInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigInquiryListFragment extends NavigatorFragment {

    private ConfigInquiryListFragmentListener mConfigInquiryListFragmentListener;

    /**
     * Page size sent with every request, and also the divisor used to work out the next page
     * number.
     */
    private final int REQUEST_LIST_COUNT_AT_ONCE = 50;

    private ListView mLvInquiry;
    private InquiryListAdapter mInquiryListAdapter;

    private Button mBtInquiry;
    private TextView mTvNoInquiry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_inquiry_list, container, false);
        initializeWidget(view);

        if (mConfigInquiryListFragmentListener != null) {
            mConfigInquiryListFragmentListener.onCreateView(this, getString(R.string.config_confirm_inquiry_my_list), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    public interface ConfigInquiryListFragmentListener {
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... enableNavigatorMenu);

        void onMenuInquiryClick();

        void onScrollLastPosition();

        void onItemClick(InquiryListInfo inquiryListInfo);

        void onBack();
    }

    public void setConfigInquiryListFragmentListener(ConfigInquiryListFragmentListener listener) {
        mConfigInquiryListFragmentListener = listener;
    }

    private void initializeWidget(View view) {
        mLvInquiry = view.findViewById(R.id.lv_inquiry);

        mTvNoInquiry = view.findViewById(R.id.tv_no_inquiry);

        mBtInquiry = view.findViewById(R.id.bt_inquiry);
        // Called without a null check, so the listener must be set before this button can be
        // tapped.
        mBtInquiry.setOnClickListener(view1 -> {
            mConfigInquiryListFragmentListener.onMenuInquiryClick();
        });

        mInquiryListAdapter = new InquiryListAdapter(getLifecycleActivity());
        mLvInquiry.setAdapter(mInquiryListAdapter);
    }

    /**
     * If isInitalize is true, the adapter is cleared only once a non-empty page arrives. The first
     * page is requested then; otherwise the page number is worked out from the current item count.
     */
    public void requestInquiryList(final boolean isInitalize) {
        // The label stays hidden while the request runs and is shown again only if the response
        // leaves the list empty.
        if (mTvNoInquiry != null) {
            mTvNoInquiry.setVisibility(View.GONE);
        }

        ListInquiryRequest.ListInquiryRequestInfo requestInfo = new ListInquiryRequest.ListInquiryRequestInfo();
        // Integer division runs before Math.ceil, so the page is the number of full pages plus
        // one: 50 loaded rows give page 2, and 100 give page 3.
        requestInfo.mPageNumber = isInitalize ? 1 : (int) Math.ceil(mLvInquiry.getCount() / REQUEST_LIST_COUNT_AT_ONCE) + 1;
        requestInfo.mListCount = REQUEST_LIST_COUNT_AT_ONCE;
        requestInfo.mUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID();

        ListInquiryRequest.execute(requestInfo, (List<InquiryListInfo> inquiryListInfoList, boolean isSuccess) -> {
            try {
                if (!isSuccess) {
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list)).showMessage();
                    }
                    return;
                }

                if (inquiryListInfoList.size() > 0) {  // 리스트에 데이터가 있을 때
                    // The old rows are cleared only once data arrives, so a failed or empty reload
                    // keeps the rows already shown.
                    if (isInitalize) {
                        mInquiryListAdapter.clearInquiryList();
                    }
                    mInquiryListAdapter.addList(inquiryListInfoList);
                } else {
                    // An empty page after earlier pages just ends the list and changes nothing;
                    // only a list that is still empty gets the label.
                    if (mLvInquiry.getCount() <= 0) {
                        mTvNoInquiry.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any exception while handling the result is reported with the same list-error
                // dialog as a failed request.
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list)).showMessage();
                }
            }
        });
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        if (mConfigInquiryListFragmentListener != null) {
            mConfigInquiryListFragmentListener.onBack();
        }
    }

    private class InquiryListAdapter extends BaseAdapter {

        private final float LAST_POSITION_RATIO = 0.3f;  // 데이터의 끝에서 몇 아이템 떨어졌는가로 요청을 체크한다. 0.3 이면 마지막 아이템 30% 위치부터 추가요청이 시작된다.

        private List<InquiryListInfo> mInquiryInfoList;

        private Context mContext;

        InquiryListAdapter(Context context) {
            mContext = context;
            mInquiryInfoList = new ArrayList<>();
        }

        /**
         * Replaces the contents; a null list leaves the adapter empty.
         */
        public void initialize(List<InquiryListInfo> inquiryInfoList) {
            clearInquiryList();
            if (inquiryInfoList != null) {
                addList(inquiryInfoList);
            }
        }

        /**
         * Appends after the existing rows, so a reload must clear first, and items are not checked
         * for duplicates.
         */
        public void addList(List<InquiryListInfo> InquiryListInfoList) {
            mInquiryInfoList.addAll(InquiryListInfoList);
            notifyDataSetChanged();
        }

        void clearInquiryList() {
            mInquiryInfoList.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mInquiryInfoList != null) {
                return mInquiryInfoList.size();
            }

            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mInquiryInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: each inflated view gets one holder, stored in its tag and rebound
            // for every position it shows.
            if (convertView == null) {
                BaseLayoutInflater baseLayoutInflater = new BaseLayoutInflater(mContext);
                convertView = baseLayoutInflater.inflate(R.layout.adapter_inquiry_list, parent, false);
                viewHolder = createViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            setViewHolderItems(viewHolder, position);

            return convertView;
        }

        private class ViewHolder extends ViewHolderClass {

            private LinearLayout mLlParent;
            private TextView mTvTitle;
            private TextView mTvDate;
            private ImageView mIvAnswer;
            private ImageView mIvNewInquiry;

        }

        private ViewHolder createViewHolder(View convertView) {
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.mLlParent = convertView.findViewById(R.id.ll_parent);
            viewHolder.mIvAnswer = convertView.findViewById(R.id.iv_reply);
            viewHolder.mTvTitle = convertView.findViewById(R.id.tv_inquiry_title);
            viewHolder.mIvNewInquiry = convertView.findViewById(R.id.iv_new_inquiry);
            viewHolder.mTvDate = convertView.findViewById(R.id.tv_date);

            // The click listener is attached once per holder and reads the holder's current
            // mPosition. setViewHolderItems updates that field on each bind, so a recycled row
            // opens the item it now shows.
            viewHolder.mLlParent.setOnClickListener((View view) -> {
                if (mConfigInquiryListFragmentListener != null) {
                    mConfigInquiryListFragmentListener.onItemClick(mInquiryInfoList.get(viewHolder.mPosition));
                }
            });

            return viewHolder;

        }

        private void setViewHolderItems(ViewHolder viewHolder, final int position) {
            viewHolder.mPosition = position;

            InquiryListInfo inquiryListInfo = mInquiryInfoList.get(position);
            viewHolder.mTvTitle.setText(inquiryListInfo.getTitle());
            if (inquiryListInfo.isAnswer()) {
                viewHolder.mIvAnswer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvAnswer.setVisibility(View.GONE);
            }

            // The new marker shows until the item's read flag is set, for example by
            // setInquiryDetail on the same object.
            if (inquiryListInfo.isRead()) {
                viewHolder.mIvNewInquiry.setVisibility(View.GONE);
            } else {
                viewHolder.mIvNewInquiry.setVisibility(View.VISIBLE);
            }

            viewHolder.mTvDate.setText(inquiryListInfo.getCreateDateYYYYMMDD(mContext));

            if (mConfigInquiryListFragmentListener != null) {
                int listCount = getCount();
                // More data is requested only while fewer items are loaded than the maximum this
                // item reports, which stops requests once everything has arrived.
                if (listCount > position
                        && listCount < inquiryListInfo.getListMaxCount()) {
                    // With LAST_POSITION_RATIO 0.3 and 50 rows loaded, the check row is 50 - 15 -
                    // 1 = 34, so binding row 34 or the last row 49 asks for more. With 3 rows it
                    // is 3 - 0 - 1 = 2, which is the last row.
                    int requestCheckPosition = (listCount - (int) (listCount * LAST_POSITION_RATIO) - 1);
                    if (position == requestCheckPosition
                            || position == listCount - 1) {
                        // This can fire at both positions and again whenever those rows are
                        // rebound, so the host may receive it more than once for the same page.
                        mConfigInquiryListFragmentListener.onScrollLastPosition();
                    }
                }
            }
        }

    }
}
