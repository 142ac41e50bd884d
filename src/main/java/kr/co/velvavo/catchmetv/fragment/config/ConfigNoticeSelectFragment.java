/*
 * Shows the detail of a single notice chosen from the notice list, filling the title, the date, an
 * optional image and an HTML body through setNoticeDetail. setNoticeDetail uses the widgets found
 * in onCreateView, so it has to be called after the view exists. Opening a notice sets the passed
 * NoticeListInfo's read flag and sends a read-status update for its board code and ID. The back
 * button is handed to the listener's onBack instead of going to the activity.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.messageService.UpdateMessageRequest;
import kr.co.velvavo.catchmetv.data.config.NoticeListInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

/**
 * 설정>공지사항 선택 후 상세 보기 Fragment
 */
public class ConfigNoticeSelectFragment extends NavigatorFragment {
    /**
     * callback 리스너
     */
    private ConfigNoticeSelectFragmentListener mConfigNoticeSelectFragmentListener;
    // 공지사항 제목
    private TextView mTvNoticeTitle;
    // 공지사항 날짜
    private TextView mTvNoticeDate;
    // 공지사항 이미지
    private ImageView mIvConfigNoitceImage;
    // 공지사항 본문
    private TextView mTvNoticeContents;

    /**
     * 생성자
     */
    public ConfigNoticeSelectFragment() {

    }

    /**
     * The title is reported to the host only if the listener was set before the view was created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_config_notice_select, container, false);

        initializeWidget(v);

        if (mConfigNoticeSelectFragmentListener != null) {
            mConfigNoticeSelectFragmentListener.onCreateView(this, getString(R.string.config_title_notice), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return v;
    }

    /**
     * 위젯 초기화
     *
     * @param v view
     */
    private void initializeWidget(View v) {
        mTvNoticeTitle = v.findViewById(R.id.tv_notice_title);
        mTvNoticeDate = v.findViewById(R.id.tv_notice_date);
        mIvConfigNoitceImage = v.findViewById(R.id.iv_notice_image);
        mTvNoticeContents = v.findViewById(R.id.tv_notice_contents);
    }

    /**
     * callback 리스너 초기화
     *
     * @param configNoticeSelectFragmentListener callback 리스너
     */
    public void setConfigNoticeSelectFragmentListener(ConfigNoticeSelectFragmentListener configNoticeSelectFragmentListener) {
        mConfigNoticeSelectFragmentListener = configNoticeSelectFragmentListener;
    }

    /**
     * 공지사항 리스트에서 선택된 공지사항 상세정보.
     *
     * @param info 공지사항 정보
     */
    public void setNoticeDetail(NoticeListInfo info) {
        // Uses the widgets found in initializeWidget, so calling this before onCreateView would
        // dereference null fields.
        mTvNoticeTitle.setText(info.getTitle());
        mTvNoticeDate.setText(info.getCreateDateYYYYMMDD(getLifecycleActivity()));

        String imageURL = info.getImageURL();

        // An empty image URL skips loading, so the image view keeps whatever it already showed, or
        // stays empty.
        if (!imageURL.equals("")) {
            // Loads the image at its original size, cross-fades it in over 200 ms and shows a
            // transparent placeholder while it loads.
            Glide.with(getContext())
                    .load(imageURL)
                    .override(Target.SIZE_ORIGINAL)
                    .transition(DrawableTransitionOptions.withCrossFade(200)).placeholder(R.color.transparent)
                    .into(mIvConfigNoitceImage);
        }

        // The body is parsed as HTML, so tags in the notice contents are rendered as formatting
        // rather than shown as text.
        mTvNoticeContents.setText(Html.fromHtml(info.getContents()));
        // Sets the read flag on the passed object; the list hides the new badge for this notice
        // the next time its row is bound from that object.
        info.setRead(true);

        // UPDATE STATUS REQUEST
        requestUpdateNoticeStatus(info.getBoardCode(), info.getBoardID());
    }

    /**
     * 공지사항 선택시 읽음 상태 업데이트 요청
     *
     * @param code 코드
     * @param id   보드 id
     */
    private void requestUpdateNoticeStatus(String code, String id) {
        // Sends the board code and board ID of the opened notice; the result of the update is not
        // checked here.
        UpdateMessageRequest.UpdateBoardRequestInfo requestInfo = new UpdateMessageRequest.UpdateBoardRequestInfo();
        requestInfo.mBoardCode = code;
        requestInfo.mBoardID = id;
        UpdateMessageRequest.executeBoard(requestInfo);
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // With no listener set, the back button does nothing on this screen.
        if (mConfigNoticeSelectFragmentListener != null) {
            mConfigNoticeSelectFragmentListener.onBack();
        }
    }

    /**
     * callback 메소드
     */
    public interface ConfigNoticeSelectFragmentListener {
        /**
         * view 생성
         *
         * @param fragment fragment
         * @param title    타이틀
         * @param buttons  좌측, 우측 버튼 종류
         */
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... buttons);

        /**
         * 이전 화면으로 이동
         */
        void onBack();
    }
}
