/*
 * Shows one message with the sender's image, nickname, date and HTML body, and forwards profile
 * and reply taps to a listener. onCreateView binds the widgets, and setMessageDetail fills them
 * later. setMessageDetail therefore needs the view to exist first, or mBtReply is still null. The
 * profile tap reads mSenderID and the reply tap reads the nickname text, and both are set by
 * setMessageDetail.
 */
package kr.co.velvavo.catchmetv.fragment.community;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.messageService.UpdateMessageRequest;
import kr.co.velvavo.catchmetv.data.community.MessageInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;

/**
 * Shows one message; the reply button appears only for received messages, and opening a received
 * message marks it read both locally and on the server.
 */
public class MessageDetailFragment extends BaseFragment {
    private ImageView mIvProfileImage;
    private TextView mTvUserNickname;
    private TextView mTvMessageDate;
    private TextView mTvContentsText;
    private Button mBtReply;
    private MessageDetailFragmentListener mMessageDetailFragmentListener;
    /**
     * The ID of the message on show; it is null until setMessageDetail runs.
     */
    public String mMessageID;
    /**
     * Filled by initializeMessageDetail; a profile tap that comes before it passes null to the
     * listener.
     */
    private String mSenderID;


    public MessageDetailFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_detail, container, false);
        initializeWidget(view);
        return view;
    }

    public void setMessageDetailFragmentListener(MessageDetailFragmentListener messageDetailFragmentListener) {
        mMessageDetailFragmentListener = messageDetailFragmentListener;
    }

    private void initializeWidget(View rootView) {
        mIvProfileImage = (ImageView) rootView.findViewById(R.id.iv_profile);
        // Each tap reads mSenderID when it happens, so it follows the latest setMessageDetail
        // call.
        mIvProfileImage.setOnClickListener(view -> {
            if(mMessageDetailFragmentListener!=null){
                mMessageDetailFragmentListener.onProfileClick(mSenderID);
            }
        });
        mTvUserNickname = (TextView)rootView.findViewById(R.id.tv_nickname);
        mTvMessageDate = (TextView) rootView.findViewById(R.id.tv_date);
        mTvContentsText = (TextView) rootView.findViewById(R.id.tv_contents_text);

        mBtReply = (Button) rootView.findViewById(R.id.bt_message_reply);
        // The nickname comes back from the text view, so it is whatever initializeMessageDetail
        // last put there.
        mBtReply.setOnClickListener(view -> {
            if(mMessageDetailFragmentListener!=null){
                mMessageDetailFragmentListener.onReplyButtonClick(getSenderNickname());
            }
        });

    }

    /**
     * isRecieveMessage is a boxed Boolean, and a null value throws NullPointerException when
     * unboxed at the first if.
     */
    public void setMessageDetail(MessageInfo messageDetailInfo, Boolean isRecieveMessage, String profileURL, String nickname){
        mMessageID = messageDetailInfo.getMessageID();
        if(isRecieveMessage){
            mBtReply.setVisibility(View.VISIBLE);
        }else{
            mBtReply.setVisibility(View.GONE);
        }
        initializeMessageDetail(messageDetailInfo, profileURL, nickname);
        // Only a received message is marked read; the local flag is set before the server call and
        // does not depend on whether that call succeeds.
        if(isRecieveMessage){
            messageDetailInfo.setRead(true);
            requestReadMessage(mMessageID);
        }


    }
    /**
     * The callback is null, so nothing here sees whether the server accepted the read flag.
     */
    private void requestReadMessage(String mMessageID){
        UpdateMessageRequest.UpdateMessageRequestInfo requestInfo = new UpdateMessageRequest.UpdateMessageRequestInfo();

        requestInfo.mMessageID = mMessageID;
        requestInfo.mIsRead = true;

        UpdateMessageRequest.executeMessage(requestInfo,null);

    }
    /**
     * The same profile drawable serves as placeholder and error image, so a missing or failed URL
     * still shows the default picture, with corners rounded to 24 px.
     */
    private void initializeMessageDetail(MessageInfo messageDetailInfo, String profileURL, String nickname){
        Glide.with(getLifecycleActivity())
                .load(profileURL)
                .placeholder(R.drawable.mypage_profile)
                .error(R.drawable.mypage_profile)
                .transform(new RoundedCorners(24))
                .into(mIvProfileImage);
        mTvUserNickname.setText(nickname);
        mTvMessageDate.setText(messageDetailInfo.getSendDateYYYYMMDD(getLifecycleActivity()));
        String contents = messageDetailInfo.getMessage();
        // Html.fromHtml treats a raw newline as plain whitespace, so each "\n" becomes "<br>" to
        // keep the line breaks. For example "hi\nyo" is shown on two lines.
        contents = contents.replaceAll("\n", "<br>");
        mTvContentsText.setText(Html.fromHtml(contents));
        mSenderID = messageDetailInfo.getSenderID();
    }
    /**
     * Reads the text view rather than a field, so the reply gets exactly the nickname on screen.
     */
    private String getSenderNickname(){
        return mTvUserNickname.getText().toString();
    }
    public interface MessageDetailFragmentListener{
        void onProfileClick(String senderID);
        void onReplyButtonClick(String nickname);
    }
}
