/*
 * Shows the signed-in user's pending delete requests as a paged list and lets them cancel one
 * request or all of them. On view creation the request object is reset, the list view and
 * cancel-all button are wired, the task listeners are built and the first page is fetched.
 * Scrolling to the end fetches the next page. Each non-empty page is both rendered as rows and
 * appended to mLoadedRequestList. Cancel tasks report back through onComplete with the row
 * position, or -1 for cancel-all, which clears the rows and loaded state. The cancel-all button's
 * enabled state and color follow the list view's row count and are recomputed after each fetch and
 * successful cancel.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.requestService.ContentsRequestDeleteTask;
import kr.co.velvavo.catchmetv.asynctask.requestService.ContentsRequestListTask;
import kr.co.velvavo.catchmetv.component.MenuListView;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.request.ContentsRequestInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigContentsDeleteFragment extends NavigatorFragment {
    // 화면 요소
    private MenuListView mMenuListView;
    private Button mBtCancelAllList;

    /**
     * Page size for each list request; the page number follows how many pages have been received.
     */
    private final int REQUEST_LIST_COUNT_AT_ONCE = 50;

    private ContentsRequestInfo mContentsRequestInfo;
    /**
     * Replaced with a fresh list on every cancel, so it holds only the entries sent by the latest
     * delete task.
     */
    List<ContentsRequestInfo> mContentsDeleteList;
    /**
     * Holds only the most recently received page; setContentsDeleteList turns just these entries
     * into rows.
     */
    List<ContentsRequestInfo> mContentsRequestList;
    /**
     * Accumulates every received page in arrival order; cancel-all copies it, and a single cancel
     * removes from it by the row position the list view reports.
     */
    private final List<ContentsRequestInfo> mLoadedRequestList = new ArrayList<>();
    /**
     * Counts only pages that contained items, so an empty response does not advance paging; it is
     * reset to 0 after cancel-all.
     */
    private int mLoadedPageCount = 0;
    /**
     * Scratch holder, replaced with a new object for each row built in setContentsDeleteList.
     */
    private MenuListView.MenuListData mMenuListData;
    private List<MenuListView.MenuListData> mMenuListDataList;

    private ConfigContentsDeleteFragmentListener mConfigContentsDeleteFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_contents_delete, container, false);

        // These lists exist only once the view is created, and the callbacks below rely on that.
        mContentsRequestInfo = new ContentsRequestInfo();
        mContentsDeleteList = new ArrayList<>();
        mMenuListDataList = new ArrayList<>();

        setElement();
        initializeWidget(view);
        // Must run before requestContentsDeleteList, because the list task receives
        // mContentsRequestListTaskListener, which is null until this assigns it.
        setEventListener();

        // The host must set the listener before the view is created; otherwise the navigator title
        // and back menu are never reported.
        if (null != mConfigContentsDeleteFragmentListener) {
            mConfigContentsDeleteFragmentListener.onCreateView(this, getString(R.string.config_title_contents_delete)
                    , NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        // With mLoadedPageCount at 0, this asks for page 1.
        requestContentsDeleteList();

        return view;
    }

    // Reset the request fields to empty values
    private void setElement() {
        mContentsRequestInfo.mReqTp = "";
        mContentsRequestInfo.mReqStatus = "";
        mContentsRequestInfo.mAssetId = "";
        mContentsRequestInfo.mAssetTp = "";
        mContentsRequestInfo.mMtrlId = "";
        mContentsRequestInfo.mMtrlTp = "";
        mContentsRequestInfo.mMtrlTpName = "";
        mContentsRequestInfo.mReqUserId = "";
        mContentsRequestInfo.mReqTitle = "";
        mContentsRequestInfo.mReqTime = "";
        mContentsRequestInfo.mThumbnailUrl = "";
        mContentsRequestInfo.mMgmtId = "";
    }

    private void initializeWidget(View view) {
        mBtCancelAllList = view.findViewById(R.id.bt_cancel_all_list);

        mBtCancelAllList.setOnClickListener(view1 -> {
            CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity()
                    , getString(R.string.config_contents_cancel_all_delete_list_confirm)
                    , getString(R.string.config_contents_cancel_all_delete_list)
                    , null
                    , getString(R.string.close)
                    , new CommonMessageDialog.CommonMessageDialogListener() {
                @Override
                public void onConfirmButton1Click() {
                    // With nothing loaded, confirming sends no task and the button state is left
                    // unchanged.
                    if (mLoadedRequestList.size() > 0) {
                        mContentsDeleteList = new ArrayList<>();
                        // The delete list is a copy of every loaded request still shown.
                        mContentsDeleteList.addAll(mLoadedRequestList);

                        ContentsRequestDeleteTask contentsRequestDeleteTask = new ContentsRequestDeleteTask(mContentsDeleteList
                                , mContentsRequestDeleteTaskListener
                                , -1);
                        contentsRequestDeleteTask.execute();
                    }
                }

                @Override
                public void onConfirmButton2Click() {

                }

                @Override
                public void onCancelButtonClick() {

                }
            });

            commonMessageDialog.showMessage();
        });

        mMenuListView = (MenuListView) view.findViewById(R.id.tv_menu_list_delete);
        mMenuListView.showDeleteButtonImg();
        mMenuListView.setMenuListViewListener(new MenuListView.MenuListViewListener() {
            @Override
            public void onScrollLastPosition() {
                // Each time the list reaches its end, the next page number is requested; after an
                // empty page the same number is asked for again.
                requestContentsDeleteList();
            }

            @Override
            public void onDateNewClick(MenuListView.MenuListData menuListData, int position) {

            }

            @Override
            public void onDeleteButtonClick(MenuListView.MenuListData menuListData, int position) {
                // The request carries only the row's management id and requesting user id.
                ContentsRequestInfo info = new ContentsRequestInfo();
                info.mMgmtId = menuListData.mMgmtId;
                info.mReqUserId = menuListData.mUserID;
                // A single cancel sends only its own entry.
                mContentsDeleteList = new ArrayList<>();
                mContentsDeleteList.add(info);

                ContentsRequestDeleteTask contentsRequestDeleteTask
                        = new ContentsRequestDeleteTask(mContentsDeleteList, mContentsRequestDeleteTaskListener, position);
                contentsRequestDeleteTask.execute();
            }

            @Override
            public void onSelectButtonClick(MenuListView.MenuListData menuListData, int position) {

            }

            @Override
            public void onClickItem(MenuListView.MenuListData menuListData) {
                if (null != mConfigContentsDeleteFragmentListener) {
                    mConfigContentsDeleteFragmentListener.onClickItem(menuListData.mContentsListInfo);
                }
            }
        });
    }

    private void setEventListener() {
        mContentsRequestListTaskListener = contentsRequestList -> {
            // An empty page shows the no-result text only when no rows are displayed yet, so rows
            // from earlier pages stay visible.
            if (contentsRequestList.size() <= 0) {
                if (0 >= mMenuListView.getListCount()) {
                    mMenuListView.showNoResultTextView(getString(R.string.delete_request_nothing_data));
                }
            } else {
                // The latest page is turned into rows; every loaded page is kept for delete-all.
                mContentsRequestList = contentsRequestList;
                mLoadedRequestList.addAll(contentsRequestList);
                mLoadedPageCount++;
                setContentsDeleteList();
            }

            // Runs for both empty and non-empty pages.
            setEnableAllCancelButton();
        };

        mContentsRequestDeleteTaskListener = new ContentsRequestDeleteTask.ContentsRequestDeleteTaskListener() {
            @Override
            public void onComplete(int position) {
                // A negative position can only come from the cancel-all path, which passes -1.
                if (position < 0) {
                    mMenuListView.deleteMenuImageItemsAll(getString(R.string.delete_request_nothing_data));
                    mLoadedRequestList.clear();
                    // Paging starts over, so the next end-of-list fetch asks for page 1.
                    mLoadedPageCount = 0;

                    // The task can finish after the fragment has left its activity; in that case
                    // the confirmation dialog is skipped.
                    if (null != getLifecycleActivity()) {
                        CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity()
                                , getString(R.string.complete_request_delete_contents_cancel_all));
                        commonMessageDialog.showMessage();
                    }
                } else {
                    // The row and the loaded entry are removed at the same index, so both keep the
                    // same order.
                    mMenuListView.deleteMenuImageItem(position, getString(R.string.delete_request_nothing_data));
                    mLoadedRequestList.remove(position);
                }

                setEnableAllCancelButton();
            }

            @Override
            public void onError() {
                if (null != getLifecycleActivity()) {
                    CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity()
                            , getString(R.string.error_update));
                    commonMessageDialog.showMessage();
                }
            }
        };
    }

    /**
     * Assigned in setEventListener and passed to every list task.
     */
    private ContentsRequestListTask.ContentsRequestListTaskListener mContentsRequestListTaskListener;

    /**
     * Read when a cancel is triggered, so by then it has already been assigned.
     */
    ContentsRequestDeleteTask.ContentsRequestDeleteTaskListener mContentsRequestDeleteTaskListener;

    public void setConfigContentsDeleteFragmentListener(ConfigContentsDeleteFragmentListener configContentsDeleteFragmentListener) {
        mConfigContentsDeleteFragmentListener = configContentsDeleteFragmentListener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // Back navigation is delegated to the activity, and nothing happens if the fragment is
        // detached.
        if (null != getLifecycleActivity()) {
            getLifecycleActivity().onBackPressed();
        }
    }

    private void setContentsDeleteList() {
        // Cleared for each page so that addList receives only the newly received rows.
        mMenuListDataList.clear();

        if (mContentsRequestList != null) {
            for (ContentsRequestInfo contentsRequestInfo : mContentsRequestList) {
                mMenuListData = new MenuListView.MenuListData();
                mMenuListData.mListMaxCount = contentsRequestInfo.mListMaxCount;
                mMenuListData.mTitle = contentsRequestInfo.getReqTitle();
                // The displayed date is a fixed label followed by the raw request time string.
                mMenuListData.mDate = "삭제요청일 " + contentsRequestInfo.mReqTime;
                mMenuListData.mImgURL = contentsRequestInfo.mThumbnailUrl;
                mMenuListData.mMgmtId = contentsRequestInfo.mMgmtId;
                mMenuListData.mUserID = contentsRequestInfo.mReqUserId;

                ContentsListInfo contentsListInfo = new ContentsListInfo();
                // Each row carries its own ContentsListInfo, which onClickItem passes to the host.
                contentsListInfo.loadFromContentsRequestInfo(contentsRequestInfo);
                mMenuListData.mContentsListInfo = contentsListInfo;

                mMenuListDataList.add(mMenuListData);
            }
        }

        mMenuListView.addList(mMenuListDataList, true);
    }

    private void setEnableAllCancelButton() {
        // Based on the rows shown in the list view, not on mLoadedRequestList.
        boolean isEnable = mMenuListView.getListCount() > 0;

        if (isEnable) {
            // The button's own context is used for the color lookup.
            mBtCancelAllList.setBackgroundColor(ContextCompat.getColor(mBtCancelAllList.getContext(),R.color.main_theme_red));
        } else {
            mBtCancelAllList.setBackgroundColor(ContextCompat.getColor(mBtCancelAllList.getContext(),R.color.grey_a4));
        }

        mBtCancelAllList.setEnabled(isEnable);
    }

    private void requestContentsDeleteList() {
        // Example: after two pages have been received, page 3 is asked for.
        mContentsRequestInfo.mReqPageNum = mLoadedPageCount + 1;
        mContentsRequestInfo.mReqSize = REQUEST_LIST_COUNT_AT_ONCE;
        // Uses the current login user's id on every request, so each page is fetched for whoever
        // is logged in at that moment.
        mContentsRequestInfo.mReqUserId = MyInfo.getInstance().getLoginUserInfo().getmUserID();
        mContentsRequestInfo.mReqTp = ContentsRequestInfo.RequestType.rtDelete.getValue();
        mContentsRequestInfo.mReqStatus = "01";

        ContentsRequestListTask contentsRequestListTask = new ContentsRequestListTask(mContentsRequestInfo
                , mContentsRequestListTaskListener);
        contentsRequestListTask.execute();
    }

    /**
     * Implemented by the host: onCreateView receives the page title and navigator menu, and
     * onClickItem receives the tapped row's content info.
     */
    public interface ConfigContentsDeleteFragmentListener {
        void onCreateView(NavigatorFragment navigatorFragment, String pageName, NavigatorBaseFragment.NavigatorMenu... args);

        void onClickItem(ContentsListInfo contentsListInfo);
    }
}
