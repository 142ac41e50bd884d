/*
 * Shows a paged list of the user's received or sent messages, 50 per page, through the inner
 * MessageListAdapter. requestMessageList clears and reloads, or appends the next page. While rows
 * are bound, the adapter calls onScrollLastPosition near the end of the list, and the listener can
 * then ask for more. A long press starts delete mode, where the selection is kept as row positions
 * whose meaning flips in "check all" mode. deleteRequest turns that selection into message IDs,
 * sends it, and reloads from page 1. In the sent list each row fetches the receiver's nickname and
 * image with its own HTTP task.
 */
package kr.co.velvavo.catchmetv.fragment.community;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.adapter.ViewHolderClass;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.asynctask.messageService.ListMessageRequest;
import kr.co.velvavo.catchmetv.asynctask.messageService.UpdateMessageRequest;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonLibString;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.community.MessageInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

public class MessageListFragment extends BaseFragment {

    private MessageListAdapter mMessageListAdapter;
    private SwipeRefreshLayout mSrlParent;
    private ListView mLvMessage;
    private ProgressBar pbLoading;
    private Button mBtMessageList;
    private Button mBtMessageSend;
    private TextView mTvNoMessage;
    /**
     * Which list is on show. requestMessageList sets it, and the adapter reads it to pick sender
     * or receiver data for each row.
     */
    private boolean mIsReceiveList;
    private MessageListFragmentListener mMessageListFragmentListener;

    public MessageListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        initializeWidget(view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSrlParent.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
        mSrlParent.setColorSchemeColors(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
    }

    public void setMessageListFragmentListener(MessageListFragmentListener messageListFragmentListener) {
        mMessageListFragmentListener = messageListFragmentListener;
    }

    private void initializeWidget(View rootView) {
        mSrlParent = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_parent);
        // Pulling down reloads the current list from page 1.
        mSrlParent.setOnRefreshListener(() -> requestMessageList(mIsReceiveList, true));
        mLvMessage = (ListView) rootView.findViewById(R.id.lv_message);
        mTvNoMessage = (TextView) rootView.findViewById(R.id.tv_no_message);
        mBtMessageList = (Button) rootView.findViewById(R.id.bt_message_list);
        mBtMessageList.setOnClickListener(view -> {
            if(mMessageListFragmentListener!=null){
                // Hands the listener the opposite list; this fragment does not reload by itself
                // here.
                mMessageListFragmentListener.onMessageListButtonClick(!mIsReceiveList);
            }
        });
        mBtMessageSend = (Button) rootView.findViewById(R.id.bt_message_send);
        mBtMessageSend.setOnClickListener(view -> {
            if(mMessageListFragmentListener!=null){
                mMessageListFragmentListener.onMessageSendButtonClick();
            }
        });
        mMessageListAdapter = new MessageListAdapter(getLifecycleActivity());
        mLvMessage.setAdapter(mMessageListAdapter);
        pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_contents_loading);


    }
    private void hideRefreshingIcon(){
        mSrlParent.setRefreshing(false);
        pbLoading.setVisibility(View.GONE);
    }
    /**
     * Empties the data without notifying the ListView; the caller has to refresh it.
     */
    public void clearMessageList(){
        if(mMessageListAdapter!=null){
            mMessageListAdapter.clearMessageList();
        }
    }
    /**
     * isInitialize true clears the rows, leaves delete mode and fetches page 1; false appends the
     * next page after the rows already loaded.
     */
    public void requestMessageList(boolean isReceiveList, boolean isInitialize){
        mIsReceiveList = isReceiveList;
        if(isReceiveList){
            // The button names the other list, the one a tap switches to.
            mBtMessageList.setText(getString(R.string.message_title_send_list));
        }else{
            mBtMessageList.setText(getString(R.string.message_title_receive_list));
        }
        mTvNoMessage.setVisibility(View.GONE);

        ListMessageRequest.ListMessageRequestInfo requestInfo = new ListMessageRequest.ListMessageRequestInfo();
        requestInfo.mIsReceiveList = isReceiveList;
        // getCount()/50 is integer division done before Math.ceil. So 100 rows give 1+2 = page 3,
        // and 120 rows give page 3 as well.
        int pageCount = (isInitialize) ? 1 : 1+ (int)Math.ceil(mLvMessage.getCount()/50);

        if(isInitialize){
            // Rows are cleared before the request, so the old list vanishes at once and not when
            // the reply comes.
            mMessageListAdapter.mMessageInfoList.clear();
            mMessageListAdapter.notifyDataSetChanged();
            // Delete mode ends too: the selection is kept as row positions, which the reload
            // changes.
            disableDeleteMode();
            if(mMessageListFragmentListener != null){
                mMessageListFragmentListener.onHideDeleteLayout();
            }
        }

        requestInfo.mPageNumber = pageCount;
        // This page size must match the 50 used to work out pageCount above.
        requestInfo.mListCount = 50;
        requestInfo.mUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID();


        // The failure dialog shows only while the fragment still has an activity. An empty page
        // shows the "no message" text only when no rows are loaded. The finally block always hides
        // both loading indicators.
        ListMessageRequest.execute(requestInfo, (messageDetailInfoList, isSuccess) -> {
            try {
                if(isSuccess == false){
                    if(getLifecycleActivity() != null) {
                        CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list));
                        dialog.showMessage();
                    }
                    return;
                }

                if(messageDetailInfoList.size() > 0){
                    mMessageListAdapter.addList(messageDetailInfoList);

                }else{
                    //마지막
                    if(mLvMessage.getCount()<=0) {
                        // An empty later page keeps the rows already loaded and shows nothing
                        // extra.
                        mTvNoMessage.setVisibility(View.VISIBLE);

                    }
                }
            } catch (Exception e) {
                if(getLifecycleActivity() != null) {
                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list));
                    dialog.showMessage();
                }

            } finally {
                hideRefreshingIcon();
            }
        });
    }

    public void disableDeleteMode(){
        mMessageListAdapter.disableDeleteMode();

    }
    /**
     * Switching check-all clears the per-row list, so every row's check state then follows the
     * flag alone.
     */
    public void setAllCheckMode(boolean isAllCheckMode){
        mMessageListAdapter.setAllCheckMode(isAllCheckMode);

    }
    /**
     * Nothing to delete in two cases: no row picked in normal mode, or every row excluded in
     * check-all mode. The second check reads row 0's list maximum, so it needs at least one loaded
     * row.
     */
    public void deleteRequest(){
        if((mMessageListAdapter.mIsDeleteAllCheck == false && mMessageListAdapter.mDeleteIdxList.size() == 0)
                || (mMessageListAdapter.mIsDeleteAllCheck == true && mMessageListAdapter.mDeleteIdxList.size() == mMessageListAdapter.mMessageInfoList.get(0).getListMaxCount())){
            CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.delete_item_choice));
            dialog.showMessage();
            return;
        }
        UpdateMessageRequest.DeleteMessageRequestInfo requestInfo = new UpdateMessageRequest.DeleteMessageRequestInfo();
        // When mIsAllCheck is true, the IDs below are the rows left out, which matches how the
        // adapter stores its selection.
        requestInfo.mIsAllCheck = mMessageListAdapter.mIsDeleteAllCheck;

        List<String> messageIDList = new ArrayList<>();
        // Positions are turned into IDs against the rows loaded now, so this must run before any
        // reload shifts them.
        for(int deleteIdx:mMessageListAdapter.mDeleteIdxList){
            messageIDList.add(mMessageListAdapter.mMessageInfoList.get(deleteIdx).getMessageID());
        }
        requestInfo.mMessageIDList = messageIDList;
        requestInfo.mUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID();
        requestInfo.mIsRecieve = mIsReceiveList;


        // On success the reload with isInitialize true runs disableDeleteMode and
        // onHideDeleteLayout again. A failed reply and an exception show the same error dialog.
        UpdateMessageRequest.executeDelete(requestInfo, success -> {
            try {
                if(!success){
                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                    dialog.showMessage();
                }else {
                    //화면 갱신
                    mMessageListAdapter.disableDeleteMode();
                    if(mMessageListFragmentListener !=null){
                        mMessageListFragmentListener.onHideDeleteLayout();
                    }
                    requestMessageList(mIsReceiveList, true);
                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.complete_delete));
                    dialog.showMessage();

                }
            } catch (Exception e) {
                CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                dialog.showMessage();

            }

        });
    }
    public void notifyDataSetChanged(){
        mMessageListAdapter.notifyDataSetChanged();
    }
    /**
     * Binds MessageInfo rows and owns the delete-mode selection. Each row's click listeners read
     * the holder's mPosition when clicked, so they follow the row a recycled view was last bound
     * to.
     */
    public class MessageListAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageInfo> mMessageInfoList;
        /**
         * True from a long press until disableDeleteMode; it turns checkboxes on and turns taps
         * into selection toggles.
         */
        private boolean mIsDeleteMode = false;
        /**
         * When true, mDeleteIdxList holds the rows NOT chosen, and every other row counts as
         * chosen.
         */
        private boolean mIsDeleteAllCheck = false;
        /**
         * Holds row positions, not message IDs, so any reload or removal makes them stale.
         */
        private List<Integer> mDeleteIdxList = new ArrayList<>();

        /**
         * The share of loaded rows, counted from the end, at which the next page is asked for.
         */
        private final float LAST_POSITION_RATIO = 0.3f;
        public MessageListAdapter(Context context) {
            mContext = context;
            mMessageInfoList = new ArrayList<>();
        }

        /**
         * A null list leaves the adapter empty; otherwise addList refreshes the view.
         */
        public void initialize(List<MessageInfo> messageInfoList){
            clearMessageList();
            if (messageInfoList != null) {
                addList(messageInfoList);
            }

        }

        /**
         * Also hides the loading bar shown under the last row while the next page loads.
         */
        public void addList(List<MessageInfo> addList){
            mMessageInfoList.addAll(addList);
            notifyDataSetChanged();
            pbLoading.setVisibility(View.GONE);
        }
        /**
         * Does not notify; a caller must call notifyDataSetChanged to refresh the list.
         */
        void clearMessageList(){
            mMessageInfoList.clear();
        }

        private void disableDeleteMode(){
            mDeleteIdxList.clear();
            mIsDeleteAllCheck = false;
            mIsDeleteMode = false;
            notifyDataSetChanged();
        }
        /**
         * Clearing the list here means a fresh check-all starts with every row chosen and a fresh
         * uncheck-all with none.
         */
        private void setAllCheckMode(boolean isAllCheck){
            mDeleteIdxList.clear();
            mIsDeleteAllCheck = isAllCheck;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            if (mMessageInfoList != null) {
                return mMessageInfoList.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return mMessageInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // IDs are positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                //현재 구성해놓은 Adapter XML과 Java 코드를 연결.
                convertView = new BaseLayoutInflater(mContext).inflate(R.layout.adapter_message_list, parent, false);

                viewHolder = createViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                // A recycled view drops its old image so the previous row's picture does not show
                // while the new one loads.
                viewHolder.mIvProfileImage.setImageBitmap(null);
            }
            setViewHolderItems(viewHolder, position);
            return convertView;
        }




        /**
         * Runs once per new row view, so the listeners made here serve whichever position the
         * holder is later bound to.
         */
        private ViewHolder createViewHolder(View convertView) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mLlParent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            viewHolder.mBtCheckbox = (ImageButton) convertView.findViewById(R.id.bt_checkbox);
            viewHolder.mIvNewMessage = (ImageView) convertView.findViewById(R.id.iv_new_message);
            viewHolder.mTvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.mTvMessagePreview = (TextView) convertView.findViewById(R.id.tv_message_preview);
            viewHolder.mIvProfileImage = (ImageView) convertView.findViewById(R.id.iv_profile);

            DataManager.getInstance().setResizeViewFromDeviceScale(viewHolder.mLlParent);
            viewHolder.mIvProfileImage.setOnClickListener(view -> {
                if(mMessageListFragmentListener!=null){
                    MessageInfo messageInfo = mMessageInfoList.get(viewHolder.mPosition);
                    // The profile shown belongs to the other person: the sender in the received
                    // list and the receiver in the sent list.
                    mMessageListFragmentListener.onProfileClick(mIsReceiveList ? messageInfo.getSenderID() : messageInfo.getReceiverID());
                }
            });
            viewHolder.mLlParent.setOnClickListener(view -> {
                // Toggles this row's checkbox and position. The count change sent to the listener
                // flips in check-all mode, because there an entry in the list means unchecked. For
                // example, in check-all mode a tap that adds the row reports -1.
                if(mIsDeleteMode){
                    boolean isSelected = !viewHolder.mBtCheckbox.isSelected();
                    viewHolder.mBtCheckbox.setSelected(isSelected);
                    if(mDeleteIdxList.contains(viewHolder.mPosition)){
                        // Casting to Integer calls remove(Object) and drops the stored position;
                        // with an int it would remove by index.
                        mDeleteIdxList.remove((Integer) viewHolder.mPosition);
                        if(mMessageListFragmentListener != null){
                            if(mIsDeleteAllCheck){
                                mMessageListFragmentListener.changeDeleteCount(1);
                            }else{
                                mMessageListFragmentListener.changeDeleteCount(-1);
                            }
                        }
                    }else{
                        mDeleteIdxList.add(viewHolder.mPosition);
                        if(mMessageListFragmentListener != null){
                            if(mIsDeleteAllCheck){
                                mMessageListFragmentListener.changeDeleteCount(-1);
                            }else{
                                mMessageListFragmentListener.changeDeleteCount(1);
                            }
                        }

                    }


                }else{
                    if(mMessageListFragmentListener!=null){
                        // Passes the URL and nickname cached in the holder; in the sent list both
                        // stay null until the user lookup finishes.
                        mMessageListFragmentListener.onItemClick(mMessageInfoList.get(viewHolder.mPosition), viewHolder.profileURL, viewHolder.nickname);
                    }
                }
            });
            // Starts delete mode with the pressed row picked, and reports the list maximum from
            // row 0 and a count of 1.
            viewHolder.mLlParent.setOnLongClickListener(view -> {
                if(!mIsDeleteMode){
                    mIsDeleteMode = true;
                    mDeleteIdxList.add(viewHolder.mPosition);
                    notifyDataSetChanged();
                    mMessageListFragmentListener.onShowDeleteLayout(mMessageInfoList.get(0).getListMaxCount(), 1);
                }
               // The long press is consumed, so no click follows it to toggle the same row off.
               return true;
            });
            return viewHolder;
        }

        /**
         * Stores the position first, because the click listeners and the user lookup read it from
         * the holder.
         */
        private void setViewHolderItems(ViewHolder viewHolder, final int position) {
            viewHolder.mPosition = position;
            MessageInfo messageInfo = mMessageInfoList.get(position);
            if(mIsReceiveList){
                // A row view reused from the sent list may still wait for its user lookup, with
                // the name and image hidden.
                if(viewHolder.userInfoRequestTask != null){
                    viewHolder.userInfoRequestTask.cancel(true);
                }
                viewHolder.mIvProfileImage.setVisibility(View.VISIBLE);
                viewHolder.mTvNickname.setVisibility(View.VISIBLE);
                viewHolder.profileURL = messageInfo.getSenderProfileImageURL();
                // A transparent placeholder keeps the slot empty until the image loads; a failed
                // load shows the default profile picture.
                Glide.with(getLifecycleActivity()).load(viewHolder.profileURL)
                        .placeholder(R.color.transparent)
                        .error(R.drawable.mypage_profile)
                        .transform(new RoundedCorners(24))
                        .into(viewHolder.mIvProfileImage);
                viewHolder.nickname = messageInfo.getSenderNickname();
                viewHolder.mTvNickname.setText(viewHolder.nickname);

            }else{
                String receiverID = messageInfo.getReceiverID();

                // Sent-list rows have no receiver nickname or image in MessageInfo, so they are
                // fetched for each row.
                requestUserInfo(viewHolder, receiverID);


            }
            if(messageInfo.isRead() == false) {
                viewHolder.mIvNewMessage.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mIvNewMessage.setVisibility(View.GONE);
            }

            if(mIsDeleteMode){
                viewHolder.mBtCheckbox.setVisibility(View.VISIBLE);
                // The box is checked when membership in mDeleteIdxList and check-all disagree. For
                // example, with check-all on, a listed row shows unchecked.
                boolean isCheck = mIsDeleteAllCheck && !mDeleteIdxList.contains(position) || !mIsDeleteAllCheck && mDeleteIdxList.contains(position);
                viewHolder.mBtCheckbox.setSelected(isCheck);
            }else{
                viewHolder.mBtCheckbox.setVisibility(View.GONE);
            }

            viewHolder.mTvDate.setText(messageInfo.getSendDateYYYYMMDD(mContext));
            // Strips the HTML to plain text, then shows only the first line as the preview.
            String message = Html.fromHtml(messageInfo.getMessage()).toString();
            String onlyFirstLineMsg = CommonLibString.getFirstLineString(message);
            viewHolder.mTvMessagePreview.setText(onlyFirstLineMsg);
            //End of Item

            if (mMessageListFragmentListener != null) {
                int listCount = getCount();
                boolean isLast = (position == listCount-1) ? true : false;
                // Paging triggers only while fewer rows are loaded than the server's total. For 50
                // loaded of 120, (int)(50*0.3) = 15, so positions 34 and 49 call
                // onScrollLastPosition and position 49 shows the loading bar. Once all 120 are
                // loaded, no row triggers it.
                if(listCount > position && listCount < messageInfo.getListMaxCount()) {
                    if (position == listCount -  (int)(listCount * LAST_POSITION_RATIO) -1 || position == listCount-1) {
                        mMessageListFragmentListener.onScrollLastPosition();
                    }
                    if (isLast) {
                        pbLoading.setVisibility(View.VISIBLE);
                    }
                }

            }


        }
        /**
         * Caches the bound position, the nickname and image URL shown, and the pending user lookup
         * for one row view.
         */
        private class ViewHolder extends ViewHolderClass{

            private LinearLayout mLlParent;
            private ImageButton mBtCheckbox;
            private ImageView mIvNewMessage;
            private ImageView mIvProfileImage;
            private TextView mTvNickname;
            private TextView mTvDate;
            private TextView mTvMessagePreview;
            private String nickname;
            private String profileURL;
            private HttpRequestTask userInfoRequestTask;

        }

        /**
         * Cancels this holder's earlier lookup and hides the name and image until the reply comes.
         * The request body is XML built from a user_id entry. On failure a dialog shows and the
         * two views stay hidden.
         */
        private void requestUserInfo(final ViewHolder viewHolder, String requestUserID) {
            if(viewHolder.userInfoRequestTask != null){
                viewHolder.userInfoRequestTask.cancel(true);
            }
            viewHolder.mIvProfileImage.setVisibility(View.INVISIBLE);
            viewHolder.mTvNickname.setVisibility(View.INVISIBLE);

            String requestURI = CommonFilePath.getInstance().getUserInfoURI();
            LinkedHashMap<String, String> xmlContents = new LinkedHashMap<>();
            xmlContents.put("user_id", requestUserID);

            String body = CommonRequest.getRequestBodyToXML("User", xmlContents);

            viewHolder.userInfoRequestTask = new HttpRequestTask(requestURI, body, (isNetworkConnectError, isSuccess, response, byPassData) -> {
                try {
                    if(isSuccess == false || isNetworkConnectError){
                        CommonMessageDialog dialog = new CommonMessageDialog(mContext, mContext.getString(R.string.error_user_info));
                        dialog.showMessage();
                        return;
                    }
                    Element rootNodeUserInfo = CommonXmlLib.getXmlRootNodeFromString(response);
                    UserInfo userInfo = new UserInfo();
                    userInfo.loadFromXml(rootNodeUserInfo);

                    viewHolder.profileURL = userInfo.getmUserImageURL();
                    // This path loads the image with no placeholder or rounded corners, unlike
                    // rows in the received list.
                    Glide.with(mContext).load(viewHolder.profileURL).into(viewHolder.mIvProfileImage);
                    viewHolder.mIvProfileImage.setVisibility(View.VISIBLE);
                    viewHolder.nickname = userInfo.getmNickName();
                    viewHolder.mTvNickname.setText(viewHolder.nickname);
                    viewHolder.mTvNickname.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    CommonMessageDialog dialog = new CommonMessageDialog(mContext, mContext.getString(R.string.error_user_info));
                    dialog.showMessage();

                }

            });

            // Runs on AsyncTask's thread pool, so lookups for many visible rows can run at once.
            viewHolder.userInfoRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Implemented by the host screen. changeDeleteCount gets a change of +1 or -1, not a total.
     * onShowDeleteLayout gets the list maximum and the starting count.
     */
    public interface MessageListFragmentListener{
        void onHideDeleteLayout();
        void onShowDeleteLayout(int maxCount, int deleteCount);
        void changeDeleteCount(int deleteCount);
        void onItemClick(MessageInfo messageInfo, String profileURL, String nickname);
        void onProfileClick(String senderID);
        void onScrollLastPosition();
        void onMessageListButtonClick(Boolean isReceiveList);
        void onMessageSendButtonClick();
    }
}
