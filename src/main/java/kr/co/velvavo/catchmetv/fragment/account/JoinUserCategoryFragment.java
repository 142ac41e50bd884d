/*
 * Lets the user pick interest categories from a server-provided list. On view creation it finds a
 * child tag fragment and requests the category list. When the list arrives, the tags switch to
 * multi-select and the pre-selected ones are marked. Leaving through the navigator back button
 * works in one of two ways. In update mode it saves the selection to the server and to the
 * logged-in user's cached info. Otherwise it hands the selection to the listener. Either way it
 * then asks the listener to finish. setEnableCtegoryList must be called before the list arrives to
 * take effect, and categoryUpdate before back is pressed.
 */
package kr.co.velvavo.catchmetv.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.fragment.recommend.RecommandTagSelectFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class JoinUserCategoryFragment extends NavigatorFragment {

    public interface JoinUserCategoryFragmenttListener {
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... menus);

        void onSaveButtonClick(LinkedHashMap<String, RecommandCategoryInfo> categoryList);

        void onFinish();
    }

    private JoinUserCategoryFragmenttListener mJoinUserCategoryFragmenttListener;

    private RecommandTagSelectFragment mRecommandTagSelectFragment;

    /**
     * A caller-supplied selection to apply once, in place of the logged-in user's saved
     * categories; mIsInitEnableCategoryList marks whether it is still pending.
     */
    private LinkedHashMap<String, RecommandCategoryInfo> mEnableCategoryList;

    private boolean mIsInitEnableCategoryList = false;
    /**
     * Chooses what the back button does. True saves to the server and requires at least one
     * category; false just passes the selection to the listener.
     */
    private boolean mIsUpdateMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_category, container, false);

        initializeWidget();

        if (mJoinUserCategoryFragmenttListener != null) {
            mJoinUserCategoryFragmenttListener.onCreateView(this, getString(R.string.config_subtitle_category), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    public void setJoinUserCategoryFragmenttListener(JoinUserCategoryFragmenttListener joinUserCategoryFragmenttListener) {
        mJoinUserCategoryFragmenttListener = joinUserCategoryFragmenttListener;
    }

    public void categoryUpdate(boolean isUpdateMode) {
        mIsUpdateMode = isUpdateMode;
    }

    /**
     * Forwards to the child tag fragment, which is only assigned in onCreateView, so this must not
     * be called earlier.
     */
    public void hideInfo2() {
        mRecommandTagSelectFragment.hideInfo2();
    }

    private void initializeWidget() {

        mRecommandTagSelectFragment = (RecommandTagSelectFragment)getChildFragmentManager().findFragmentById(R.id.fragment_recommand_tag_select);

        RecommandCategoryRequest.RequestRecommandCategoryListInfo requestRecommandCategoryListInfo = new RecommandCategoryRequest.RequestRecommandCategoryListInfo();
        // The response may come after the view is gone, so the dialogs check isAdded first. Any
        // exception while filling the tags, such as a missing child fragment or login info, also
        // ends in the generic error message.
        RecommandCategoryRequest.executeList(requestRecommandCategoryListInfo, (categoryList, isSuccess) -> {

            try {
                if (isSuccess == false) {
                    if (isAdded()) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request)).showMessage();
                    }
                } else {
                    mRecommandTagSelectFragment.setMultiSelectMode();
                    mRecommandTagSelectFragment.initialize(categoryList);

                    // A list set through setEnableCtegoryList wins once and the flag is then
                    // cleared, so a later reload falls back to the logged-in user's stored
                    // categories.
                    if (mIsInitEnableCategoryList) {
                        setCategoryEnable(mEnableCategoryList);
                        mIsInitEnableCategoryList = false;
                    } else {
                        setCategoryEnable(MyInfo.getInstance().getLoginUserInfo().getUserCategoryList());
                    }
                }
            } catch (Exception ex) {
                if (isAdded()) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request)).showMessage();
                }
            }
        });
    }

    /**
     * Takes effect only on the next category load. If the list has already arrived, the selection
     * shown does not change until another load.
     */
    public void setEnableCtegoryList(LinkedHashMap<String, RecommandCategoryInfo> categoryList) {
        mIsInitEnableCategoryList = true;
        mEnableCategoryList = categoryList;
    }

    /**
     * Clears every tag first, so the result matches the given list exactly. A null list leaves all
     * tags unselected, and only the map keys, the category ids, are used.
     */
    private void setCategoryEnable(LinkedHashMap<String, RecommandCategoryInfo> categoryList) {

        mRecommandTagSelectFragment.deSelectAllTags();

        if (categoryList != null) {
            for (String categoryID : categoryList.keySet()) {
                mRecommandTagSelectFragment.selectTag(categoryID);
            }
        }
    }

    @Override
    public void onNavigatorBackButtonPressed() {

        LinkedHashMap<String, RecommandCategoryInfo> recommandCategoryInfoList = mRecommandTagSelectFragment.getSelectedRecommandCategoryInfoList();

        // In update mode an empty or null selection stops here with the explanatory message and
        // the screen stays; in the other mode an empty selection is allowed.
        if (mIsUpdateMode && (recommandCategoryInfoList == null || recommandCategoryInfoList.size() <= 0)) {

            if (getLifecycleActivity() != null) {
                new CommonMessageDialog(getLifecycleActivity(), getString(R.string.config_description_category)).showMessage();
            }
        } else {

            // 카테고리 수정 모드일 경우 서버에 업데이트, 아니면 callback 을 부른다.
            if (mIsUpdateMode) {

                RecommandCategoryRequest.RequestRecommandCategoryUpdateInfo requestRecommandCategoryUpdateInfo = new RecommandCategoryRequest.RequestRecommandCategoryUpdateInfo();
                requestRecommandCategoryUpdateInfo.mUserId = MyInfo.getInstance().getLoginUserInfo().getmUserID();
                requestRecommandCategoryUpdateInfo.mRecommandCategoryList = recommandCategoryInfoList;

                RecommandCategoryRequest.executeUpdate(requestRecommandCategoryUpdateInfo, (isSuccess, returnMessage) -> {
                    if (isSuccess == false) {
                        if (getLifecycleActivity() != null) {
                            if (isAdded()) {
                                if (returnMessage != null && !returnMessage.equals("")) {
                                    new CommonMessageDialog(getLifecycleActivity(), returnMessage).showMessage();
                                } else {
                                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request)).showMessage();
                                }
                            }
                        }
                    } else {
                        // The cached login info is updated only after the server reports success,
                        // so a failed update leaves the local copy unchanged.
                        MyInfo.getInstance().getLoginUserInfo().setmUserCategory(recommandCategoryInfoList);

                        if (getLifecycleActivity() != null && isAdded()) {
                            if (mJoinUserCategoryFragmenttListener != null) {
                                mJoinUserCategoryFragmenttListener.onFinish();
                            }
                        }
                    }
                });
            } else {

                // In the non-update mode nothing is sent to the server. The listener receives the
                // selection as is, possibly empty, and onFinish follows straight after.
                mJoinUserCategoryFragmenttListener.onSaveButtonClick(recommandCategoryInfoList);
                if (getLifecycleActivity() != null && isAdded()) {
                    if (mJoinUserCategoryFragmenttListener != null) {
                        mJoinUserCategoryFragmenttListener.onFinish();
                    }
                }
            }
        }
    }
}
