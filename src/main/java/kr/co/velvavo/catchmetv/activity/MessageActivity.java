/*
 * Runs the messaging screen, which stacks five fragments declared in the layout (navigator,
 * message list, message detail, message send and follow list) and switches between them by
 * toggling view visibility rather than by fragment transactions. Fragment listeners call back into
 * the show methods, and each show method calls setNavigatorMenu, which stores the current screen
 * in mEnabledMessageFragment and sets the navigator title. onBackPressed reads that stored screen
 * to decide what to hide or whether to finish, so every screen change has to go through
 * setNavigatorMenu. Sending builds an insert request from the send fragment's fields and reloads
 * the receive list once the user confirms.
 */
package kr.co.velvavo.catchmetv.activity;

import android.os.Bundle;
import android.view.View;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.messageService.InsertMessageRequest;
import kr.co.velvavo.catchmetv.asynctask.messageService.UpdateMessageRequest;
import kr.co.velvavo.catchmetv.data.community.MessageInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.community.FollowListFragment;
import kr.co.velvavo.catchmetv.fragment.community.MessageDetailFragment;
import kr.co.velvavo.catchmetv.fragment.community.MessageListFragment;
import kr.co.velvavo.catchmetv.fragment.community.MessageSendFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.listener.SubscribeMode;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

/**
 * 메시지 액티비티
 */
public class MessageActivity extends BaseActivity
{
    /**
     * All five fragments are looked up once in initializeWidget and reused for the life of the
     * activity; the show methods dereference them directly, so initializeWidget must run before
     * any of them.
     */
    private NavigatorBaseFragment mNavigatorFragment;
    private MessageListFragment mMessageListFragment;
    private MessageDetailFragment mMessageDetailFragment;
    private MessageSendFragment mMessageSendFragment;
    private FollowListFragment mFollowListFragment;

    /**
     * Current screen, written only by setNavigatorMenu and read by onBackPressed to choose what a
     * back press does.
     */
    private EnabledMessageFragment mEnabledMessageFragment = EnabledMessageFragment.emfReceiveList;

    // 수신 보기목록 여부
    private boolean mIsReceiveList;

    // 전송 모드 유무
    private boolean mIsSendMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMIsChseckAccount(true);

        // Applies the fade animation to the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_message);

        initializeWidget();

        String destNickName = getIntent().getStringExtra("USER_NICKNAME");

        // Send mode is on only when the caller passed a non-empty nickname: an extra of "abc"
        // opens the send screen addressed to "abc", while a missing or empty extra opens the
        // receive list. In send mode, back from the send screen finishes the activity.
        mIsSendMode = (destNickName != null && ! destNickName.equals(""));

        if(mIsSendMode == true) showMessageSend(destNickName);
        else showMessageList(true);
    }

    /**
     * 위젯 초기화
     */
    private void initializeWidget()
    {
        // 네비게이션 프라그먼트 초기화
        mNavigatorFragment = (NavigatorBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigator);
        // Routes the navigator's back button through onBackPressed, so it follows the same
        // screen-by-screen logic as the system back key.
        mNavigatorFragment.setOnBackButtonClickListener(v -> onBackPressed());
        // The navigator's delete controls act only on the message list fragment: toggling
        // check-all, sending the delete request and leaving delete mode.
        mNavigatorFragment.setOnDeleteCheckButtonClickListener(new NavigatorBaseFragment.OnDeleteEventListener()
        {
            @Override
            public void onDeleteCheckButtonClick(boolean isAllCheck)
            {
                mMessageListFragment.setAllCheckMode(isAllCheck);
            }

            @Override
            public void onDeleteButtonClick()
            {
                mMessageListFragment.deleteRequest();
            }

            @Override
            public void onDeleteCancelButtonClick()
            {
                mMessageListFragment.disableDeleteMode();
            }
        });
        // 메시지 리스트 프라그먼트 초기화
        mMessageListFragment = (MessageListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_message_list);
        // Item taps open the detail and profile taps open the user's channel. The delete-layout
        // callbacks copy the list's selection counts into the navigator.
        mMessageListFragment.setMessageListFragmentListener(new MessageListFragment.MessageListFragmentListener()
        {
            @Override
            public void onItemClick(MessageInfo messageInfo, String userID, String nickName)
            {
                showMessageDetail(messageInfo, userID, nickName);
            }

            @Override
            public void onProfileClick(String userID)
            {
                showMainActivityForChannel(userID);
            }

            @Override
            public void onScrollLastPosition()
            {
                // Reaching the end of the list asks for more of the same list kind. It passes
                // false here, whereas showMessageList passes true right after clearing the list.
                mMessageListFragment.requestMessageList(mIsReceiveList, false);
            }

            @Override
            public void onShowDeleteLayout(int listCount, int selectCount)
            {
                mNavigatorFragment.showDeleteLayout(listCount, selectCount);
            }

            @Override
            public void onHideDeleteLayout()
            {
                mNavigatorFragment.hideDeleteLayout();
            }

            @Override
            public void changeDeleteCount(int changeCount)
            {
                mNavigatorFragment.setDeleteCount(changeCount);
            }

            @Override
            public void onMessageListButtonClick(Boolean isReceiveList)
            {
                // Switching between received and sent lists reloads from scratch through
                // showMessageList.
                showMessageList(isReceiveList);
            }

            @Override
            public void onMessageSendButtonClick()
            {
                // An empty nickname opens the send screen with no receiver filled in, because
                // showMessageSend adds a receiver only for a non-empty name.
                showMessageSend("");
            }
        });
        // 메시지 디테일 프라그먼트 초기화
        mMessageDetailFragment = (MessageDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_message_detail);
        mMessageDetailFragment.setMessageDetailFragmentListener(new MessageDetailFragment.MessageDetailFragmentListener()
        {
            @Override
            public void onProfileClick(String userID)
            {
                showMainActivityForChannel(userID);
            }

            @Override
            public void onReplyButtonClick(String userNickName)
            {
                // Reply opens the send screen with the sender's nickname as receiver while the
                // detail stays visible underneath, so back from the send screen returns to the
                // detail.
                showMessageSend(userNickName);
            }
        });
        // The detail screen starts hidden. getView can be null when the fragment has no view,
        // which is why every visibility change in this class is guarded.
        if(mMessageDetailFragment.getView() != null) mMessageDetailFragment.getView().setVisibility(View.GONE);

        mMessageSendFragment = (MessageSendFragment) getSupportFragmentManager().findFragmentById(R.id. fragment_message_send);
        if(mMessageSendFragment != null && mMessageSendFragment.getView() != null) mMessageSendFragment.getView().setVisibility(View.GONE);
        mMessageSendFragment.setMessageSendFragmentListener(new MessageSendFragment.MessageSendFragmentListener()
        {
            @Override
            public void onClickMessageSendButton()
            {
                // Validation runs inside the callback given to setReceiverFromEditText, so the
                // checks read the receiver after the send fragment has taken it from the edit
                // text.
                mMessageSendFragment.setReceiverFromEditText(() -> {
                    // 받는 사람이 입력되지 않은 경우
                    if (mMessageSendFragment.getReceiverID().trim().equals(""))
                    {
                        new CommonMessageDialog(MessageActivity.this, getString(R.string.input_check_recipient_user_id)).showMessage();
                        return;
                    }

                    // 설명이 입력되지 않은 경우
                    if (mMessageSendFragment.getMessage().trim().equals(""))
                    {
                        new CommonMessageDialog(MessageActivity.this, getString(R.string.input_check_description)).showMessage();
                        return;
                    }

                    sendMessage();
                });
            }

            @Override
            public void onClickFollowing()
            {
                showFollowList(true);
            }

            @Override
            public void onClickFollower()
            {
                showFollowList(false);
            }
        });

        mFollowListFragment = (FollowListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_follow);
        mFollowListFragment.setFollowListFragmentListener(new FollowListFragment.FollowListFragmentListener()
        {
            @Override
            public void onClickSelectCompleteButton()
            {
                // The values of the follow selection become the receiver IDs added to the send
                // screen. onBackPressed then sees the following or follower state, hides the
                // follow list and restores the send title.
                String[] receiverIDs = mFollowListFragment.getSelectedFollowInfoList().values().toArray(new String[mFollowListFragment.getSelectedFollowInfoList().size()]);

                mMessageSendFragment.addReceiverInfo(receiverIDs);

                onBackPressed();
            }

            @Override
            public void onListChange(int listCount)
            {
            }
        });
        // The follow list also starts hidden and appears only through showFollowList.
        if(mFollowListFragment.getView() != null) mFollowListFragment.getView().setVisibility(View.GONE);
    }

    /**
     * 메시지 보내기
     */
    private void sendMessage()
    {
        // The request combines the logged-in user as sender with the receiver and text currently
        // held by the send fragment.
        InsertMessageRequest.InsertMessageRequestInfo requestInfo = new InsertMessageRequest.InsertMessageRequestInfo();
        requestInfo.mSenderID = MyInfo.getInstance().getLoginUserInfo().getmUserID();
        requestInfo.mReceiverID = mMessageSendFragment.getReceiverID();
        requestInfo.mMessage = mMessageSendFragment.getMessage();

        // On failure an error dialog appears and the send screen stays open. On success a
        // confirmation dialog appears, and its first button reloads the receive list even if the
        // sent list was showing before. The other two dialog callbacks do nothing.
        InsertMessageRequest.execute(requestInfo, isSuccess -> {
            // 메시지 전송에 실패한 경우
            if(isSuccess == false) new CommonMessageDialog(MessageActivity.this, getString(R.string.error_send_message)).showMessage();
            else {
                // 메시지 전송에 성공한 경우
                new CommonMessageDialog(MessageActivity.this, getString(R.string.complete_send_message), new CommonMessageDialog.CommonMessageDialogListener()
                {
                    @Override
                    public void onConfirmButton1Click()
                    {
                        // 수신 목록 보여주기
                        showMessageList(true);
                    }

                    @Override
                    public void onConfirmButton2Click()
                    {

                    }

                    @Override
                    public void onCancelButtonClick()
                    {

                    }
                }).showMessage();
            }
        });
    }

    /**
     * 메시지 삭제 요청
     */
    private void deleteMessage()
    {
        if(mMessageDetailFragment == null) return;

        // 쪽지를 삭제한다.
        UpdateMessageRequest.UpdateMessageRequestInfo requestInfo = new UpdateMessageRequest.UpdateMessageRequestInfo();
        requestInfo.mMessageID = mMessageDetailFragment.mMessageID;
        requestInfo.mIsDelete = true;

        UpdateMessageRequest.executeMessage(requestInfo, isSuccess -> {
            if(isSuccess == true) showMessageList(mIsReceiveList);
            else {
                // 실패한 경우
                new CommonMessageDialog(MessageActivity.this, getString(R.string.error_request)).showMessage();
            }
        });
    }

    /**
     * 메시지 목록 보여주기
     * @param isReceiveList 수신 목록 유무
     */
    private void showMessageList(boolean isReceiveList)
    {
        // Stored before setNavigatorMenu because the detail title, paging and back behaviour all
        // read this flag later.
        mIsReceiveList = isReceiveList;

        if(mIsReceiveList == true) setNavigatorMenu(EnabledMessageFragment.emfReceiveList);
        else setNavigatorMenu(EnabledMessageFragment.emfSendList);

        // Clearing before requesting with true makes each switch start from an empty list instead
        // of adding to the rows of the previous kind.
        mMessageListFragment.clearMessageList();
        mMessageListFragment.requestMessageList(isReceiveList, true);

        // Hiding detail and send reveals the list again; the follow list's visibility is not
        // changed here.
        if(mMessageDetailFragment.getView() != null) mMessageDetailFragment.getView().setVisibility(View.GONE);
        if(mMessageSendFragment.getView() != null) mMessageSendFragment.getView().setVisibility(View.GONE);
    }

    /**
     * 메시지 상세 화면 보여주기
     */
    private void showMessageDetail(MessageInfo messageInfo, String profileUrl, String nickname)
    {
        // The detail title is chosen from mIsReceiveList, so it reads as a received or a sent
        // message according to the list it was opened from.
        setNavigatorMenu(EnabledMessageFragment.emfDetail);

        mMessageDetailFragment.setMessageDetail(messageInfo, mIsReceiveList, profileUrl, nickname);
        if(mMessageDetailFragment.getView() != null) mMessageDetailFragment.getView().setVisibility(View.VISIBLE);

        mMessageListFragment.notifyDataSetChanged();

        if(mMessageSendFragment.getView() != null) mMessageSendFragment.getView().setVisibility(View.GONE);
    }

    /**
     * 메시지 보내기 화면 보여주기
     * @param receiverNickName 보낼 사람 닉네임
     */
    private void showMessageSend(String receiverNickName)
    {
        setNavigatorMenu(EnabledMessageFragment.emfSend);

        // Previous input is cleared on every opening; the reply or launch nickname is added after
        // clearing so that it remains.
        mMessageSendFragment.clearData();
        if(receiverNickName != null && receiverNickName.equals("") == false) mMessageSendFragment.addReceiverInfo(receiverNickName);

        if(mMessageSendFragment.getView() != null) mMessageSendFragment.getView().setVisibility(View.VISIBLE);
    }

    /**
     * 팔로우 리스트 보여주기
     * @param isFollowingMode 팔로잉 보기 유무
     */
    private void showFollowList(boolean isFollowingMode)
    {
        // The send fragment receives the follow selection and a callback, and the follow list is
        // set up and shown only inside that completion callback.
        mMessageSendFragment.getReceiverInfo(mFollowListFragment.getSelectedFollowInfoList(), new MessageSendFragment.GetReceiverInfoListener()
        {
            @Override
            public Boolean onCompleteGetReceiverInfo()
            {
                mFollowListFragment.showSelectCompleteButton();

                // The list reloads only when its mode changes. Opening following twice just
                // refreshes the existing rows, while following then follower clears the list and
                // requests followers of the logged-in user. The null check covers the first
                // opening, when no mode has been loaded, and avoids unboxing a null Boolean.
                if( mFollowListFragment.getMIsInitFollowing() != null &&  mFollowListFragment.getMIsInitFollowing() == isFollowingMode) mFollowListFragment.notifyDataSetChanged();
                else {
                    mFollowListFragment.setMIsFollowingList(isFollowingMode);

                    String parentUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID();
                    mFollowListFragment.setSelectMode(SubscribeMode.SM_SELECT);
                    mFollowListFragment.clearFollowList();

                    if(mFollowListFragment.getMIsFollowingList() == true) mFollowListFragment.requestFollowingList(parentUserID);
                    else mFollowListFragment.requestFollowerList(parentUserID);
                }

                // The title follows the mode now in effect, which also stores emfFollowing or
                // emfFollower for onBackPressed.
                if(mFollowListFragment.getMIsFollowingList() == true)setNavigatorMenu(EnabledMessageFragment.emfFollowing);
                else setNavigatorMenu(EnabledMessageFragment.emfFollower);

                if(mFollowListFragment.getView() != null) mFollowListFragment.getView().setVisibility(View.VISIBLE);

                // The listener's return type is Boolean; this callback returns null.
                return null;
            }
        });
    }

    /**
     * 네비게이션 메뉴 설정
     * @param emovmfMenuType 메뉴타입 정보
     */
    private void setNavigatorMenu(EnabledMessageFragment emovmfMenuType)
    {
        // Each case stores the screen and sets its title. emfDetail is the only case whose title
        // depends on mIsReceiveList.
        switch (emovmfMenuType)
        {
            case emfReceiveList:
            {
                mEnabledMessageFragment = EnabledMessageFragment.emfReceiveList;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.message_title_receive_list));
                break;
            }
            case emfSendList:
            {
                mEnabledMessageFragment = EnabledMessageFragment.emfSendList;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.message_title_send_list));
                break;
            }
            case emfDetail:
            {
                mEnabledMessageFragment = EnabledMessageFragment.emfDetail;

                if(mIsReceiveList == true) mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.message_title_receive_detail));
                else mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.message_title_send_detail));

                break;
            }
            case emfSend:
            {
                mEnabledMessageFragment = EnabledMessageFragment.emfSend;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.message_title_write));
                break;
            }
            case emfFollowing:
            {
                mEnabledMessageFragment = EnabledMessageFragment.emfFollowing;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.folowing_title));
                break;
            }
            case emfFollower:
            {
                mEnabledMessageFragment = EnabledMessageFragment.emfFollower;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.folower_title));
                break;
            }
            default: break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Detail returns to its list, and send returns to the detail or the list, or finishes in
        // send mode. The follow lists return to send, and both list screens finish the activity.
        switch (mEnabledMessageFragment)
        {
            case emfDetail:
            {
                // Only the detail view is hidden; this class never hides the list fragment's view,
                // so restoring the list title is enough.
                if(mMessageDetailFragment.getView() != null) mMessageDetailFragment.getView().setVisibility(View.GONE);

                if(mIsReceiveList == true) setNavigatorMenu(EnabledMessageFragment.emfReceiveList);
                else setNavigatorMenu(EnabledMessageFragment.emfSendList);

                break;
            }
            case emfSend:
            {
                // When launched with a nickname, no list was ever loaded behind the send screen,
                // so back closes the activity.
                if(mIsSendMode == true)
                {
                    finish();
                    return;
                }

                if(mMessageSendFragment.getView() != null)
                {
                    // The keyboard is hidden before the view goes away. The title then returns to
                    // the detail if it is still visible (the reply path), otherwise to the list
                    // kind in mIsReceiveList.
                    mMessageSendFragment.hideKeyboard();
                    mMessageSendFragment.getView().setVisibility(View.GONE);

                    if(mMessageDetailFragment.getView() != null && mMessageDetailFragment.getView().getVisibility() == View.VISIBLE) setNavigatorMenu(EnabledMessageFragment.emfDetail);
                    else if(mIsReceiveList == true) setNavigatorMenu(EnabledMessageFragment.emfReceiveList);
                    else setNavigatorMenu(EnabledMessageFragment.emfSendList);
                }
                break;
            }
            case emfFollowing:
            case emfFollower:
            {
                // The send screen stays visible beneath the follow list, so only its state and
                // title need restoring.
                if(mFollowListFragment.getView() != null) mFollowListFragment.getView().setVisibility(View.GONE);

                setNavigatorMenu(EnabledMessageFragment.emfSend);
                break;
            }
            // The receive and sent list screens fall through to here and close the activity.
            default: finish();
        }
    }

    /** 메시지 화면 관리 타입 정보 */
    private enum EnabledMessageFragment
    {
        /** 수신목록 화면 활성화 유무 */
        emfReceiveList,
        /** 보관함 화면 활성화 유무 */
        emfSendList,
        /** 디테일 화면 활성화 유무 */
        emfDetail,
        /** 쪽지 보내기 화면 활성화 유무 */
        emfSend,
        /** 팔로잉  화면 활성화 유무 */
        emfFollowing,
        /** 팔로어 화면 활성화 유무 */
        emfFollower,
    }
}
