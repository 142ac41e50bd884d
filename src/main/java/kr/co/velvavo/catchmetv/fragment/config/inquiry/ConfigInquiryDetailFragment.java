/*
 * Shows one inquiry's title, creation date and contents, and marks it as read both locally and on
 * the server. The host shows the fragment first and then calls setInquiryDetail. That call fills
 * the text views, sets the read flag on the passed InquiryListInfo and sends an
 * UpdateMessageRequest with its board code and ID. Navigator back does not pop the activity; it
 * calls the listener's onMenuMyInquiryClick instead.
 */
package kr.co.velvavo.catchmetv.fragment.config.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.messageService.UpdateMessageRequest;
import kr.co.velvavo.catchmetv.data.config.InquiryListInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

public class ConfigInquiryDetailFragment extends NavigatorFragment {

    private TextView mTvTitle, mTvDate, mTvContentsText;

    private ConfigInquiryDetailFragmentListener mConfigInquiryDetailFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_detail, container, false);
        initializeWidget(view);
        if(mConfigInquiryDetailFragmentListener != null){
            mConfigInquiryDetailFragmentListener.onCreateView(this, getString(R.string.config_confirm_inquiry_my_list), NavigatorBaseFragment.NavigatorMenu.BACK);
        }
        return view;
    }

    public interface ConfigInquiryDetailFragmentListener {
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... enableNavigatorMenu);

        void onMenuMyInquiryClick();
    }

    public void setConfigInquiryDetailFragmentListener(ConfigInquiryDetailFragmentListener inquiryDetailFragmentListener) {
        mConfigInquiryDetailFragmentListener = inquiryDetailFragmentListener;
    }

    private void initializeWidget(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvContentsText = view.findViewById(R.id.tv_contents_text);
    }

    /**
     * Needs onCreateView to have run first, because initializeInquiryDetail writes to the text
     * views found there. The read flag is set on the object itself, so a list that holds this same
     * instance hides its new marker the next time that row is bound.
     */
    public void setInquiryDetail(InquiryListInfo inquiryListInfo) {
        initializeInquiryDetail(inquiryListInfo);
        inquiryListInfo.setRead(true);
        requestUpdateInquiryStatus(inquiryListInfo.getBoardCode(), inquiryListInfo.getBoardID());
    }

    private void requestUpdateInquiryStatus(String boardCode, String boardID) {
        // Only the board code and ID are filled in. The request is sent without a callback, so the
        // local read flag stays set whatever the server answers.
        UpdateMessageRequest.UpdateBoardRequestInfo requestInfo = new UpdateMessageRequest.UpdateBoardRequestInfo();
        requestInfo.mBoardCode = boardCode;
        requestInfo.mBoardID = boardID;

        UpdateMessageRequest.executeBoard(requestInfo);
    }

    private void initializeInquiryDetail(InquiryListInfo inquiryListInfo) {
        mTvTitle.setText(inquiryListInfo.getTitle());
        mTvDate.setText(inquiryListInfo.getCreateDateYYYYMMDD(getLifecycleActivity()));
        mTvContentsText.setText(inquiryListInfo.getContents());
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        if (mConfigInquiryDetailFragmentListener != null) {
            mConfigInquiryDetailFragmentListener.onMenuMyInquiryClick();
        }
    }
}
