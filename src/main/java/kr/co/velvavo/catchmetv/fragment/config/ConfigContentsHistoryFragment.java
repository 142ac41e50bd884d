/*
 * Shows the logged-in user's content history in a list, fetched from the server 50 rows per page,
 * and lets the user delete one row, delete all rows, or bookmark a row. onCreateView inflates the
 * layout, wires the list and the delete-all button, reports the title and a BACK menu to the host
 * listener, then requests the first page. Scrolling to the end of the list requests the next page.
 * Every delete callback updates the list first and then calls setEnableAllDeleteButton, which
 * recolours and enables the delete-all button from the current row count. Tapping a row hands its
 * ContentsListInfo to the host listener.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.UserHistoryRequest;
import kr.co.velvavo.catchmetv.asynctask.userService.ContentsLikeRequest;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.component.MenuListView;
import kr.co.velvavo.catchmetv.data.UserHistoryInfo;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigContentsHistoryFragment extends NavigatorFragment {
    /**
     * Host callbacks: onCreateView receives the title and navigator menu to show, and onClickItem
     * receives the content info of the tapped history row.
     */
    public interface ConfigContentsHistoryFragmentListener{
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... navigatorMenu);
        void onClickItem(ContentsListInfo item);
    }

    /**
     * Holds every loaded history row; its row count sets the next page number and decides whether
     * delete-all is enabled.
     */
    MenuListView mMenuListView;
    private Button mBtDeleteAllList;

    private ConfigContentsHistoryFragment.ConfigContentsHistoryFragmentListener mConfigContentsHistoryFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_config_contents_history, container, false);
        // Must run before requestContentsHistoryList, because the request reads mMenuListView's
        // row count to pick the page.
        initializeWidget(view);

        // The title callback only fires if the listener was set before the view was created; a
        // listener set later misses it.
        if (mConfigContentsHistoryFragmentListener != null) {
            mConfigContentsHistoryFragmentListener.onCreateView(this,
                    getString(R.string.config_title_contents_history),
                    NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        requestContentsHistoryList();

        return view;
    }

    /**
     * Returns early when the fragment has no activity, since the colours need a context. With at
     * least one row the button is red and enabled; with zero rows, for example right after the
     * last row is deleted, it is grey and disabled.
     */
    final void setEnableAllDeleteButton() {
        if (getLifecycleActivity() == null) {
            return;
        }
        boolean enabled = mMenuListView.getListCount() > 0;
        if ( enabled ) {
            mBtDeleteAllList.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
        } else {
            mBtDeleteAllList.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_a4));
        }
        mBtDeleteAllList.setEnabled(enabled);
    }

    private void initializeWidget(View view) {
        mBtDeleteAllList = (Button) view.findViewById(R.id.bt_delete_all_list);
        // Opens a confirm dialog; only its first confirm button does anything, and the cancel and
        // second button callbacks are empty.
        mBtDeleteAllList.setOnClickListener(v -> {
            new CommonMessageDialog(getLifecycleActivity(),
                    getString(R.string.config_contents_delete_all_history_list_confirm),
                    getString(R.string.config_contents_delete_all_history_list), null,
                    getString(R.string.menu_cancel),
                    new CommonMessageDialog.CommonMessageDialogListener() {
                        @Override
                        public void onConfirmButton1Click() {
                            UserHistoryRequest.DeleteUserHistoryInfo deleteUserHistoryInfo = new UserHistoryRequest.DeleteUserHistoryInfo();
                            // Delete-all passes the user id and no history id, while the
                            // single-row delete below passes a history id and no user id.
                            deleteUserHistoryInfo.initialize(MyInfo.getInstance().getLoginUserInfo().getmUserID(),
                                    null, false);
                            UserHistoryRequest.executeDeleteUserHistory(deleteUserHistoryInfo, isSuccess -> {
                                try {
                                    if (isSuccess) {
                                        // On success every row is removed and the empty-history
                                        // text is shown in their place.
                                        mMenuListView.deleteMenuImageItemsAll(getString(R.string.contents_history_nothing_data));
                                    } else {
                                        if (getLifecycleActivity() != null) {
                                            CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_delete));
                                            dialog.showMessage();
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure flag and any exception thrown while updating the
                                    // list both end in the same delete-error dialog, shown only if
                                    // the fragment still has an activity.
                                    if (getLifecycleActivity() != null) {
                                        CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_delete));
                                        dialog.showMessage();
                                    }
                                }
                                // Runs after success or failure alike, so the button always
                                // matches the rows that are left.
                                setEnableAllDeleteButton();
                            });
                        }

                        @Override
                        public void onCancelButtonClick() {

                        }

                        @Override
                        public void onConfirmButton2Click() {

                        }
                    }
            ).showMessage();
        });

        mMenuListView = view.findViewById(R.id.tv_menu_list_history);
        // Gives each row a select button; its click opens the two-action menu handled in
        // onSelectButtonClick.
        mMenuListView.showSelectButtonImg();
        mMenuListView.setMenuListViewListener(new MenuListView.MenuListViewListener() {
            @Override
            public void onDateNewClick(MenuListView.MenuListData uploadInfo, int position) {

            }
            @Override
            public void onSelectButtonClick(MenuListView.MenuListData uploadInfo, int position) {
                // Menu index 0 deletes this history row and index 1 bookmarks its content; any
                // other index does nothing.
                CharSequence[] items = new CharSequence[2];
                items[0] = getString(R.string.menu_delete_list);
                items[1] = getString(R.string.menu_add_bookmark_list);
                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                builder.setItems(items, (dialogInterface, idx) -> {
                    if ( idx == 0 ) {
                        UserHistoryRequest.DeleteUserHistoryInfo deleteUserHistoryInfo = new UserHistoryRequest.DeleteUserHistoryInfo();
                        // Deletes by the row's mMgmtId, which was filled from the history id when
                        // the page was parsed.
                        deleteUserHistoryInfo.initialize(null, uploadInfo.mMgmtId,false);
                        UserHistoryRequest.executeDeleteUserHistory(deleteUserHistoryInfo, isSuccess -> {
                            try {
                                if (isSuccess) {
                                    // Removes the row at the position captured when the menu
                                    // opened and passes the empty text to show if none remain.
                                    mMenuListView.deleteMenuImageItem(position, getString(R.string.contents_history_nothing_data));
                                } else {
                                    if (getLifecycleActivity() != null) {
                                        CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_delete));
                                        dialog.showMessage();
                                    }
                                }
                            } catch (Exception e) {
                                if (getLifecycleActivity() != null) {
                                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_delete));
                                    dialog.showMessage();
                                }
                            }
                            setEnableAllDeleteButton();
                        });
                    } else if ( idx == 1 ) {
                        ContentsLikeRequest.ContentsLikeRequestInfo likeInfo = new ContentsLikeRequest.ContentsLikeRequestInfo();
                        // The bookmark targets the row's asset and material ids, with the user id
                        // taken from the user config info rather than the login info.
                        likeInfo.mContentsAssetID = uploadInfo.mContentsListInfo.getAssetID();
                        likeInfo.mContentsMaterialID = uploadInfo.mContentsListInfo.getMaterialID();
                        likeInfo.mMyID = MyInfo.getInstance().getUserConfigInfo().getUserId();
                        likeInfo.mTypeLike = ContentsLikeRequest.TypeLike.tlBookMark;
                        // Only a result message is shown; the list and the delete-all button are
                        // left unchanged.
                        ContentsLikeRequest.executeRegistration(likeInfo, (isSuccess, likeCount) -> {
                            if ( !isSuccess ) {
                                if (getLifecycleActivity() != null) {
                                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                                    dialog.showMessage();
                                }
                            } else {
                                if (getLifecycleActivity() != null) {
                                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.complete_request_bookmark));
                                    dialog.showMessage();
                                }
                            }
                        });
                    }
                });
                builder.create().show();
            }

            @Override
            public void onDeleteButtonClick(MenuListView.MenuListData myContentsListData, int position) {

            }

            @Override
            public void onScrollLastPosition() {
                // Reaching the last row loads the next page, which is derived from the current row
                // count.
                requestContentsHistoryList();
            }

            @Override
            public void onClickItem(MenuListView.MenuListData menuListData) {
                if (mConfigContentsHistoryFragmentListener != null) {
                    mConfigContentsHistoryFragmentListener.onClickItem(menuListData.mContentsListInfo);
                }
            }
        });
    }

    public void setConfigContentsHistoryFragmentListener(ConfigContentsHistoryFragmentListener configContentsHistoryFragmentListener){
        this.mConfigContentsHistoryFragmentListener = configContentsHistoryFragmentListener;
    }

    private void requestContentsHistoryList() {
        // Worked example: with 120 rows loaded the request is for page 120 / 50 + 1 = 3; if one of
        // 100 loaded rows is deleted, 99 / 50 + 1 = 2, so page 2 is fetched again.
        UserHistoryRequest.SelectUserHistoryInfo selectUserHistoryInfo = new UserHistoryRequest.SelectUserHistoryInfo();
        // next page number is derived from the items already loaded, 50 per page; after a delete
        // it can be the page already loaded, whose shown rows are skipped below
        selectUserHistoryInfo.initialize(mMenuListView.getListCount() / 50 + 1, 50,
                MyInfo.getInstance().getLoginUserInfo().getmUserID(), false);
        UserHistoryRequest.executeSelectUserHistory(selectUserHistoryInfo, (isError, isSuccess, response, byPassData) -> {
            try {
                // A transport error or an unsuccessful reply shows the load-error dialog and
                // leaves the current rows untouched.
                if (!isSuccess || isError) {
                    if (getLifecycleActivity() != null) {
                        CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list));
                        dialog.showMessage();
                    }
                    return;
                }

                List<MenuListView.MenuListData> list = new ArrayList<>();
                Element elem = CommonXmlLib.getXmlRootNodeFromString(response);
                // The total count read from the "total" element is stored on each row as
                // mListMaxCount and is also passed into each history entry.
                int totalCount = CommonXmlLib.getElementsTextContentByInteger(elem, "total");
                // Each "uhis" element becomes one row, in document order.
                NodeList nodeList = elem.getElementsByTagName("uhis");
                int length = nodeList.getLength();
                for (int i = 0; i < length; i++) {
                    UserHistoryInfo userHistoryInfo = new UserHistoryInfo();
                    userHistoryInfo.loadFromXml(nodeList.item(i), totalCount);
                    MenuListView.MenuListData item = new MenuListView.MenuListData();
                    // Copies the parsed history fields into the list row and attaches a
                    // ContentsListInfo built from the same entry, used for taps and bookmarks.
                    item.mListMaxCount = totalCount;
                    item.mMgmtId = userHistoryInfo.getHistoryID();
                    item.mUserID = userHistoryInfo.getUserID();
                    item.mTitle = userHistoryInfo.getTitle();
                    item.mDate = userHistoryInfo.getCreateDate(getLifecycleActivity());
                    item.mImgURL = userHistoryInfo.getThumbnailURL();
                    ContentsListInfo contentsListInfo = new ContentsListInfo();
                    contentsListInfo.loadFromHistoryInfo(userHistoryInfo);
                    item.mContentsListInfo = contentsListInfo;

                    // A row deleted since the last page moves the later rows up, so the page
                    // asked for again can hold rows that are already shown; those are skipped.
                    boolean isShown = false;
                    if (mMenuListView.getList() != null) {
                        // Compares the new row's history id against each row already shown; one
                        // match is enough to drop it.
                        for (MenuListView.MenuListData shown : mMenuListView.getList()) {
                            isShown |= item.mMgmtId.equals(shown.mMgmtId);
                        }
                    }
                    if (!isShown) {
                        list.add(item);
                    }
                }

                // An empty result, including one where every row was already shown, adds nothing;
                // the empty-history text appears only when the list has no rows at all.
                if (list.size() <= 0) {
                    if (mMenuListView.getListCount() <= 0) {
                        mMenuListView.showNoResultTextView(getString(R.string.contents_history_nothing_data));
                    }
                    return;
                }

                // New rows are appended, and then the delete-all button is refreshed for the new
                // count.
                mMenuListView.addList(list, true);
                setEnableAllDeleteButton();
            } catch (Exception e) {
                // Any exception during parsing or list building, such as malformed XML, shows the
                // load-error dialog.
                if (getLifecycleActivity() != null) {
                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_init_list));
                    dialog.showMessage();
                }
            }
        });
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // This fragment has no inner mode to step back from, so back is passed straight to the
        // activity.
        getLifecycleActivity().onBackPressed();
    }
}
