/*
 * Builds a tag picker from the recommended categories returned by a server request. initialize()
 * fetches the list, and initialize(List) groups the entries by category group. It then lays out
 * each single-select group under its own titled divider, four tiles per row, followed by all
 * multi-select groups under one shared divider. Every tile it creates is recorded by category id
 * in mMenuItemList, and the current picks are kept in mSelectedMenuItemList. Tapping a tile
 * toggles it; outside multi-select mode, picking a single-select tag first clears every other
 * single-select tag. The complete button sends the picks to the listener, with the chosen single
 * tag's group entry placed first.
 */
package kr.co.velvavo.catchmetv.fragment.recommend;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest;
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class RecommandTagSelectFragment extends BaseFragment {
    private LinearLayout mLlParent;
    private View mVBackground;
    private TextView mTvCategoryTitle;
    private TextView mTvCategoryInfo1;
    private TextView mTvCategoryInfo2;

    private LinearLayout mLlRecommandTagParent;

    /**
     * Holds every tile built by addMenuItem, keyed by category id and kept in layout order.
     * initialize(List) does not clear it, so an id seen again on a later build is overwritten in
     * place.
     */
    private LinkedHashMap<String, CommonConst.RecommandTagMenuItem> mMenuItemList;
    /**
     * Holds the currently selected tiles, keyed by category id and kept in the order they were
     * selected.
     */
    private LinkedHashMap<String, CommonConst.RecommandTagMenuItem> mSelectedMenuItemList;

    private LinearLayout mLlButton;
    private Button mBtSelectComplete;
    private Button mBtClose;

    /**
     * When true, picking a single-select tag no longer clears other tags. initialize(List) also
     * leaves the title and help texts alone. The flag must be set before initialize(List) for the
     * text part to take effect.
     */
    private boolean mIsMultiSelectMode = false;

    private RecommandTagSelectFragmentListener mRecommandTagSelectFragmentListener;
    /**
     * onSelectRecommandTags is called from the complete button. onClose is called from the close
     * button and from a tap on the background.
     */
    public interface RecommandTagSelectFragmentListener {
        void onSelectRecommandTags(LinkedHashMap<String, CommonConst.RecommandTagMenuItem> selectedRecommandTagList);
        void onClose();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommand_tag_select, container, false);

        // Both maps are created here, so selectTag, initialize(List) and the other helpers that
        // read them only work after onCreateView has run.
        mMenuItemList = new LinkedHashMap<>();
        mSelectedMenuItemList = new LinkedHashMap<>();

        initializeWidget(rootView);

        return rootView;
    }

    public void setRecommandTagSelectFragmentListener(RecommandTagSelectFragmentListener recommandTagSelectFragmentListener) {
        mRecommandTagSelectFragmentListener = recommandTagSelectFragmentListener;
    }

    private void initializeWidget(View rootView) {
        mLlParent = (LinearLayout) rootView.findViewById(R.id.ll_parent);

        mVBackground = (View) rootView.findViewById(R.id.v_background);
        // A tap on the background reuses the close button's handler. mBtClose is assigned further
        // down this method, but the lambda reads it only when the click happens.
        mVBackground.setOnClickListener((v) -> mBtClose.performClick());

        mTvCategoryTitle = (TextView) rootView.findViewById(R.id.tv_category_title);
        mTvCategoryInfo1 = (TextView) rootView.findViewById(R.id.tv_category_info1);
        mTvCategoryInfo2 = (TextView) rootView.findViewById(R.id.tv_category_info2);

        mLlRecommandTagParent = (LinearLayout) rootView.findViewById(R.id.ll_recommand_tag_parent);

        mLlButton = (LinearLayout) rootView.findViewById(R.id.ll_button);

        mBtSelectComplete = (Button) rootView.findViewById(R.id.bt_select_complete);
        mBtSelectComplete.setOnClickListener((v) -> {
            if(mRecommandTagSelectFragmentListener != null) {
                // Builds the result map, or does nothing when no listener is set. For example, if
                // tag "A1" of group "A" is selected, the result is {"A": group tile, "A1": tile}.
                // If "A" itself is also selected, putting it again keeps its first position.
                LinkedHashMap<String, CommonConst.RecommandTagMenuItem> selectedMenuList = new LinkedHashMap<>();

                CommonConst.RecommandTagMenuItem parentMenuItem = getSelectedSingleTagGroupInfo();
                if(parentMenuItem != null) selectedMenuList.put(parentMenuItem.mKey, parentMenuItem);

                // The loop walks the keys of mMenuItemList instead of the selection map, so picked
                // tags come out in layout order rather than tap order.
                Set<String> selectedMenuIDSet = mMenuItemList.keySet();
                for(String menuID : selectedMenuIDSet) {
                    if(mSelectedMenuItemList.containsKey(menuID)) {
                        selectedMenuList.put(menuID, mSelectedMenuItemList.get(menuID));
                    }
                }

                mRecommandTagSelectFragmentListener.onSelectRecommandTags(selectedMenuList);
            }
        });

        mBtClose = (Button) rootView.findViewById(R.id.bt_close);
        mBtClose.setOnClickListener((v) -> {
            if (mRecommandTagSelectFragmentListener != null) {
                mRecommandTagSelectFragmentListener.onClose();
            }
        });
    }

    public void initialize() {
        RecommandCategoryRequest.RequestRecommandCategoryListInfo requestRecommandCategoryListInfo = new RecommandCategoryRequest.RequestRecommandCategoryListInfo();
        // On failure, and for any exception thrown while building the tiles, the user sees the
        // same request-error dialog.
        RecommandCategoryRequest.executeList(requestRecommandCategoryListInfo, (recommandCategoryInfoList, isSuccess) -> {
            try {
                if (isSuccess == false) {
                    CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                    commonMessageDialog.showMessage();
                } else {
                    initialize(recommandCategoryInfoList);
                }
            } catch (Exception e) {
                CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                commonMessageDialog.showMessage();
            }
        });
    }

    /**
     * A category whose id equals its group id is that group's own entry: its name becomes the
     * group title, and its multi-select flag decides the group's section. A group without such an
     * entry is grouped but never laid out. Views are cleared first, so calling this again rebuilds
     * the tiles.
     */
    public void initialize(List<RecommandCategoryInfo> recommandCategoryInfoList) {
        mLlRecommandTagParent.removeAllViews();

        LinkedHashMap<String, String> menuTitleList = new LinkedHashMap<>();
        LinkedHashMap<String, String> multiSelectMenuTitleList = new LinkedHashMap<>();

        // Entries are grouped in a HashMap by group id, and each group's list keeps the order of
        // the input.
        HashMap<String, List<RecommandCategoryInfo>> menuItemList = new HashMap<>();
        for(RecommandCategoryInfo recommandCategoryInfo : recommandCategoryInfoList) {
            String menuKey = recommandCategoryInfo.getCategoryGroupID();

            if(menuItemList.get(menuKey) == null) {
                List<RecommandCategoryInfo> subMenuList = new ArrayList<>();
                subMenuList.add(recommandCategoryInfo);
                menuItemList.put(menuKey, subMenuList);
            } else {
                List<RecommandCategoryInfo> subMenuList = menuItemList.get(menuKey);
                subMenuList.add(recommandCategoryInfo);
            }

            if(menuKey.equals(recommandCategoryInfo.getCategoryId())) {
                if(recommandCategoryInfo.isMultiSelect() == true) {
                    multiSelectMenuTitleList.put(menuKey, recommandCategoryInfo.getCategoryNm());
                } else {
                    menuTitleList.put(menuKey, recommandCategoryInfo.getCategoryNm());
                }
            }
        }

        // Move each single-select group's own entry to the end of its list
        Set<String> menuTitleListKeySet = menuTitleList.keySet();
        for(String parentMenuKey : menuTitleListKeySet) {
            List<RecommandCategoryInfo> subMenuList = menuItemList.get(parentMenuKey);

            Iterator<RecommandCategoryInfo> subMenuIterator = subMenuList.iterator();
            while(subMenuIterator.hasNext() == true) {
                RecommandCategoryInfo currRecommandCategoryInfo = subMenuIterator.next();
                // The entry is removed through the iterator and appended, and the loop then stops
                // at once. Calling next() after the list has been changed would throw
                // ConcurrentModificationException. For example, [A, A1, A2] becomes [A1, A2, A],
                // so the group's own tile, which is labelled with the "etc" string, ends up last.
                if(currRecommandCategoryInfo.getCategoryId().equals(currRecommandCategoryInfo.getCategoryGroupID()) == true) {
                    subMenuIterator.remove();
                    subMenuList.add(currRecommandCategoryInfo);
                    break;
                }
            }
        }

        if(mIsMultiSelectMode == false) {
            // Joins the single-select group titles for the help text, for example "Food, Travel".
            // A separator goes before every title except the first, because a separator is only
            // added once the builder is non-empty.
            StringBuilder menuTextBuilder = new StringBuilder();
            Collection<String> menuTitleValueSet = menuTitleList.values();
            for (String menuTitle : menuTitleValueSet) {
                if(menuTextBuilder.toString().equals("") == false) menuTextBuilder.append(", ");
                menuTextBuilder.append(menuTitle);
            }

            mTvCategoryTitle.setText(getString(R.string.upload_category_title));
            mTvCategoryInfo1.setText(getString(R.string.upload_category_help1));
            mTvCategoryInfo2.setText(getString(R.string.upload_category_help2, new Object[] {menuTextBuilder.toString()}));
        }

        Set<String> menuIDSet = menuTitleList.keySet();
        for(String menuID : menuIDSet) {
            String menuName = menuTitleList.get(menuID);

            List<RecommandCategoryInfo> subMenuList = menuItemList.get(menuID);
            // At i == 0 the loop adds a divider with the group title and a fresh row. After that,
            // every fourth index starts a new row, and other items join the last child, which is
            // always the current row. For example, 6 tiles give rows of 4 and 2.
            for (int i = 0; i < subMenuList.size(); i++) {
                RecommandCategoryInfo currRecommandCategoryInfo = subMenuList.get(i);

                LinearLayout currMenuParent;
                if (i == 0) {
                    addDivisionLine(menuName);
                    currMenuParent = addMenuLayout();
                } else {
                    if (i % 4 == 0) {
                        currMenuParent = addMenuLayout();
                    } else {
                        currMenuParent = (LinearLayout) mLlRecommandTagParent.getChildAt(mLlRecommandTagParent.getChildCount() - 1);
                    }
                }

                addMenuItem(currMenuParent, currRecommandCategoryInfo);
            }
        }

        // One shared divider comes before all multi-select groups, and it is added even when there
        // are none.
        addDivisionLine(getString(R.string.etc));

        // multiIndex runs across all multi-select groups, so they share rows: groups of 3 and 2
        // tiles fill a row of 4 and a row of 1. Their own entries keep their original position,
        // since only single-select groups were reordered. Index 0 always opens a new row, so
        // getChildAt never returns the divider.
        int multiIndex = 0;
        menuIDSet = multiSelectMenuTitleList.keySet();
        for(String menuID : menuIDSet) {
            List<RecommandCategoryInfo> subMenuList = menuItemList.get(menuID);
            for (int i = 0; i < subMenuList.size(); i++) {
                RecommandCategoryInfo currRecommandCategoryInfo = subMenuList.get(i);

                LinearLayout currMenuParent;
                if(multiIndex % 4 == 0) {
                    currMenuParent = addMenuLayout();
                } else {
                    currMenuParent = (LinearLayout) mLlRecommandTagParent.getChildAt(mLlRecommandTagParent.getChildCount() - 1);
                }

                addMenuItem(currMenuParent, currRecommandCategoryInfo);
                multiIndex++;
            }
        }
    }

    /**
     * Adds a padded frame with a thin grey line centred across it. When a title is given, a bold
     * white label on a rounded grey background is centred over the line. A null or empty title
     * gives only the line. Sizes are scaled for the device through DataManager.
     */
    private void addDivisionLine(String title) {
        FrameLayout flParent = new FrameLayout(getLifecycleActivity());
        flParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int padding = DataManager.getInstance().getResizeValueFromDeviceScale(8.0f, getResources().getDisplayMetrics());
        flParent.setPadding(padding, padding, padding, padding);
        mLlRecommandTagParent.addView(flParent);

        View vLine = new View(getLifecycleActivity());
        int lineHeight = DataManager.getInstance().getResizeValueFromDeviceScale(1.5f, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lineHeight);
        layoutParams.gravity = Gravity.CENTER;
        vLine.setLayoutParams(layoutParams);
        vLine.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_ee));
        flParent.addView(vLine);

        if(title == null || title.equals("") == true) return;

        TextView tvTitle = new TextView(getLifecycleActivity());
        int paddingLeft = DataManager.getInstance().getResizeValueFromDeviceScale(17.0f, getResources().getDisplayMetrics());
        int paddingTop = DataManager.getInstance().getResizeValueFromDeviceScale(3.0f, getResources().getDisplayMetrics());
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tvTitle.setLayoutParams(layoutParams);
        tvTitle.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        tvTitle.setText(title);
        tvTitle.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        tvTitle.setBackground(getResources().getDrawable(R.drawable.round_rect_gray33, null));
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        DataManager.getInstance().setTextFontSize(tvTitle, 13.0f);
        flParent.addView(tvTitle);
    }

    /**
     * Adds a horizontal row with a weight sum of 4. Each tile has weight 1, so a tile always takes
     * a quarter of the width, even when the row is only partly filled.
     */
    private LinearLayout addMenuLayout() {
        LinearLayout currMenuParent = new LinearLayout(getLifecycleActivity());
        currMenuParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        currMenuParent.setOrientation(LinearLayout.HORIZONTAL);
        currMenuParent.setWeightSum(4.0f);
        int paddingLeftRight = DataManager.getInstance().getResizeValueFromDeviceScale(16.0f, getResources().getDisplayMetrics());
        currMenuParent.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        mLlRecommandTagParent.addView(currMenuParent);

        return currMenuParent;
    }

    /**
     * Registers the tile in mMenuItemList and builds its views. The icon and the selection marker
     * are stacked in one FrameLayout, with the label below them. The click listener captures the
     * tile, so a toggle updates that tile's own views.
     */
    private void addMenuItem(LinearLayout currMenuParent, final RecommandCategoryInfo recommandCategoryInfo) {
        final CommonConst.RecommandTagMenuItem currItem = new CommonConst.RecommandTagMenuItem();
        currItem.mKey = recommandCategoryInfo.getCategoryId();
        currItem.mName = recommandCategoryInfo.getCategoryNm();
        currItem.mIconImageURL = recommandCategoryInfo.getImage1();
        currItem.mRecommandCategoryInfo = recommandCategoryInfo;

        mMenuItemList.put(currItem.mKey, currItem);

        FrameLayout flMenuItem = new FrameLayout(getLifecycleActivity());
        int menuItemHeight = DataManager.getInstance().getResizeValueFromDeviceScale(66.0f, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, menuItemHeight);
        layoutParams.weight = 1.0f;
        flMenuItem.setLayoutParams(layoutParams);
        currMenuParent.addView(flMenuItem);

        LinearLayout llMenuParent = new LinearLayout(getLifecycleActivity());
        llMenuParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        llMenuParent.setOrientation(LinearLayout.VERTICAL);
        llMenuParent.setGravity(Gravity.CENTER);
        flMenuItem.addView(llMenuParent);

        FrameLayout flIconParent = new FrameLayout(getLifecycleActivity());
        int iconParentHeight = DataManager.getInstance().getResizeValueFromDeviceScale(44.0f, getResources().getDisplayMetrics());
        flIconParent.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, iconParentHeight));
        llMenuParent.addView(flIconParent);

        currItem.mIvMenu = new ImageView(getLifecycleActivity());
        currItem.mIvMenu.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        int iconSidePadding = DataManager.getInstance().getResizeValueFromDeviceScale(8.0f, getResources().getDisplayMetrics());
        currItem.mIvMenu.setPadding(iconSidePadding, iconSidePadding, iconSidePadding, iconSidePadding);
        currItem.mIvMenu.setAdjustViewBounds(true);
        flIconParent.addView(currItem.mIvMenu);

        currItem.mIvSelectedIcon = new ImageView(getLifecycleActivity());
        currItem.mIvSelectedIcon.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, iconParentHeight));
        currItem.mIvSelectedIcon.setAdjustViewBounds(true);
        Glide.with(getLifecycleActivity()).load(R.drawable.ctg_select).into(currItem.mIvSelectedIcon);
        // The selection marker stays hidden until selectTag shows it.
        currItem.mIvSelectedIcon.setVisibility(View.INVISIBLE);
        flIconParent.addView(currItem.mIvSelectedIcon);

        currItem.mTvMenu = new TextView(getLifecycleActivity());
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1.0f;
        currItem.mTvMenu.setLayoutParams(layoutParams);
        currItem.mTvMenu.setPadding(0, DataManager.getInstance().getResizeValueFromDeviceScale(4.0f, getResources().getDisplayMetrics()), 0, 0);
        currItem.mTvMenu.setGravity(Gravity.CENTER_HORIZONTAL);
        // The own entry of a single-select group is labelled with the "etc" string instead of its
        // name.
        if(recommandCategoryInfo.getCategoryId().equals(recommandCategoryInfo.getCategoryGroupID()) == true && recommandCategoryInfo.isMultiSelect() == false) {
            currItem.mTvMenu.setText(getString(R.string.etc));
        } else {
            currItem.mTvMenu.setText(currItem.mName);
        }
        DataManager.getInstance().setTextFontSize(currItem.mTvMenu, 10.0f);
        llMenuParent.addView(currItem.mTvMenu);

        // A nonzero resource id takes precedence. Otherwise Glide loads the icon from the
        // category's image URL, and the label starts in the grey used for unselected tiles.
        if(currItem.mIconImageResID != 0) {
            currItem.mIvMenu.setImageResource(currItem.mIconImageResID);
        } else {
            Glide.with(getLifecycleActivity()).load(recommandCategoryInfo.getImage1()).into(currItem.mIvMenu);
            currItem.mTvMenu.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_a4));
        }

        llMenuParent.setOnClickListener((v) -> {
            // Tapping a selected tile deselects it. An unselected single-select tag outside
            // multi-select mode first clears every single-select tag, so at most one stays
            // selected; multi-select tags simply add up.
            if(mSelectedMenuItemList.get(currItem.mKey) != null) {
                mSelectedMenuItemList.remove(currItem.mKey);
                currItem.mTvMenu.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_a4));
                currItem.mIvSelectedIcon.setVisibility(View.INVISIBLE);
            } else {
                if(mIsMultiSelectMode == false && recommandCategoryInfo.isMultiSelect() == false) {
                    deSelectAllSingleTags();
                }

                selectTag(currItem.mKey);
            }
        });
    }

    /**
     * Returns the category info of every selected tile, keyed by category id and kept in selection
     * order.
     */
    public LinkedHashMap<String, RecommandCategoryInfo> getSelectedRecommandCategoryInfoList() {
        LinkedHashMap<String, RecommandCategoryInfo> selectedRecommandTagList = new LinkedHashMap<>();
        for(CommonConst.RecommandTagMenuItem recommandTagMenuItem : mSelectedMenuItemList.values()) {
            selectedRecommandTagList.put(recommandTagMenuItem.mRecommandCategoryInfo.getCategoryId(), recommandTagMenuItem.mRecommandCategoryInfo);
        }

        return selectedRecommandTagList;
    }

    /**
     * Switches to multi-select mode. The switch is one-way, because nothing here sets the flag
     * back to false.
     */
    public void setMultiSelectMode() {
        this.mIsMultiSelectMode = true;
    }

    public void hideInfo2() {
        mTvCategoryInfo2.setVisibility(View.GONE);
    }

    /**
     * Turns the view into a card with a shadow, side margins and a top margin, and shows the
     * background overlay, the title and the buttons. FrameLayout params are used, so the parent of
     * mLlParent is expected to be a FrameLayout.
     */
    public void setPopupMode() {
        mLlParent.setBackgroundResource(R.drawable.shadow_popup);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int paddingLeftRight = DataManager.getInstance().getResizeValueFromDeviceScale(16.0f, getResources().getDisplayMetrics());
        layoutParams.topMargin = DataManager.getInstance().getResizeValueFromDeviceScale(42.0f, getResources().getDisplayMetrics());
        layoutParams.leftMargin = paddingLeftRight;
        layoutParams.rightMargin = paddingLeftRight;
        mLlParent.setLayoutParams(layoutParams);

        mVBackground.setVisibility(View.VISIBLE);

        mTvCategoryTitle.setVisibility(View.VISIBLE);
        mLlButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the title and the buttons, without the card styling or the background overlay.
     */
    public void setFullScreenPopupMode() {
        mTvCategoryTitle.setVisibility(View.VISIBLE);
        mLlButton.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores keys that have no tile, and selecting twice has no further effect. Unlike a tap,
     * this does not clear other single-select tags.
     */
    public void selectTag(String tagKey) {
        CommonConst.RecommandTagMenuItem currItem = mMenuItemList.get(tagKey);
        if(currItem != null) {
            mSelectedMenuItemList.put(currItem.mKey, currItem);
            currItem.mTvMenu.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            currItem.mIvSelectedIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the look of every selected tile, then empties the selection map.
     */
    public void deSelectAllTags() {
        for (CommonConst.RecommandTagMenuItem currItem : mSelectedMenuItemList.values()) {
            if(currItem.mIvMenu == null || currItem.mTvMenu == null) continue;

            currItem.mTvMenu.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_a4));
            currItem.mIvSelectedIcon.setVisibility(View.INVISIBLE);
        }

        mSelectedMenuItemList.clear();
    }

    private void deSelectAllSingleTags() {
        // Walks every tile, not only the selected ones, and drops each single-select one from the
        // selection. Only the other map is changed, so iterating this key set is not affected.
        Set<String> menuKeySet = mMenuItemList.keySet();
        for(String menuKey : menuKeySet) {
            CommonConst.RecommandTagMenuItem currItem = mMenuItemList.get(menuKey);
            if(currItem.mRecommandCategoryInfo.isMultiSelect() == true) continue;

            if(currItem.mIvMenu != null && currItem.mTvMenu != null) {
                currItem.mTvMenu.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_a4));
                currItem.mIvSelectedIcon.setVisibility(View.INVISIBLE);
            }

            mSelectedMenuItemList.remove(menuKey);
        }
    }

    /**
     * Finds the first selected single-select tag that is not a group's own entry, and returns the
     * tile of its group entry. For example, a selection of "A1" returns tile "A". When nothing
     * qualifies, for example when only "A" itself is selected, it returns null.
     */
    public CommonConst.RecommandTagMenuItem getSelectedSingleTagGroupInfo() {
        String selectedSingleTagGroupID = "";

        for (CommonConst.RecommandTagMenuItem selectedMenuItem : mSelectedMenuItemList.values()) {
            RecommandCategoryInfo selectedRecommandCategoryInfo = selectedMenuItem.mRecommandCategoryInfo;
            if(selectedRecommandCategoryInfo.isMultiSelect() == false && selectedRecommandCategoryInfo.getCategoryId().equals(selectedRecommandCategoryInfo.getCategoryGroupID()) == false) {
                selectedSingleTagGroupID = selectedMenuItem.mRecommandCategoryInfo.getCategoryGroupID();
                break;
            }
        }

        if(selectedSingleTagGroupID.equals("") == false) {
            CommonConst.RecommandTagMenuItem recommandTagMenuItem = mMenuItemList.get(selectedSingleTagGroupID);
            return recommandTagMenuItem;
        }

        return null;
    }
}
