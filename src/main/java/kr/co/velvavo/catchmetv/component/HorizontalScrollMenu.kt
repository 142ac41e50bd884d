/*
 * Builds a horizontally scrolling row of tappable tag items and tracks which of them are selected,
 * keyed by each item's mKey. addMenuItem builds each item as a vertical LinearLayout with an
 * optional icon and a name, tags it with its RecommandTagMenuItem, and wires a click handler. The
 * click handler calls setMenuEnable, which walks every item in the row, recolors its icon and
 * text, and updates the selection map. Without setMultiSelectMode, a tap selects that item and
 * clears the rest; after it, non-single items toggle independently while a single item clears the
 * others. The result goes to the click listener, or to the unselected-all listener when the map
 * becomes empty.
 */
package kr.co.velvavo.catchmetv.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonConst.RecommandTagMenuItem
import kr.co.velvavo.catchmetv.data.DataManager

class HorizontalScrollMenu : HorizontalScrollView {
    private val mContext: Context = context
    private val mLlParent = LinearLayout(mContext)
    /**
     * Being a HashMap, it gives getSelectedMenuItemNames and the click listener the items in hash
     * order rather than row order.
     */
    private val mSelectedMenuItemList = HashMap<String, CommonConst.RecommandTagMenuItem>()
    private var mIsMultiSelect = false
    /**
     * Holds the group id of the last added item that had one; items with a null group id leave it
     * unchanged, and any change between grouped items calls addDivisionLine.
     */
    private var mLastItemGroupID = ""
    private var mHorizontalScrollMenuUnselectedAllListener: HorizontalScrollMenuUnselectedAllListener? = null
    /**
     * Item width and icon height, converted from 64 and 30 by DataManager's device-scale
     * conversion once, at construction.
     */
    private val menuItemSize = DataManager.getInstance().getResizeValueFromDeviceScale(64f, resources.displayMetrics)
    private val imageItemSize = DataManager.getInstance().getResizeValueFromDeviceScale(30f, resources.displayMetrics)

    /**
     * False both for an empty selection and for several selections, even when each of those is
     * flagged single.
     */
    fun isSingleMenuSelected(): Boolean {
        return mSelectedMenuItemList.size == 1 && mSelectedMenuItemList.values.all { it.mIsSingleMenu }
    }

    /**
     * Nothing turns multi-select off again, and the listener passed here is the only source of the
     * unselected-all callback.
     */
    fun setMultiSelectMode(horizontalScrollMenuUnselectedAllListener: HorizontalScrollMenuUnselectedAllListener) {
        mIsMultiSelect = true
        this.mHorizontalScrollMenuUnselectedAllListener = horizontalScrollMenuUnselectedAllListener
    }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * A HorizontalScrollView holds one child, so every item goes into mLlParent rather than into
     * this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        val rootParent = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        mLlParent.layoutParams = rootParent
        mLlParent.orientation = LinearLayout.HORIZONTAL
        this.addView(mLlParent)
    }

    /**
     * Only views are removed; the selection map, selectedLastMenuItem and mLastItemGroupID are
     * kept, so pair this with clearSelectedItems to reset the selection.
     */
    fun clearMenuItems() {
        mLlParent.removeAllViews()
    }

    /**
     * With "A" and "B" selected and divider ", ", this yields "A, B" (in map order); an empty
     * selection gives an empty string.
     */
    fun getSelectedMenuItemNames(divider: String): String {
        val itemNames = StringBuilder()
        for (value in mSelectedMenuItemList.values) {
            if (itemNames.toString() != "") {
                itemNames.append(divider)
            }
            itemNames.append(value.mName)
        }
        return itemNames.toString()
    }

    /**
     * If isFirstItem and isLastItem are both true, only the left margin is set; isFirstSelection
     * runs setMenuEnable right away, which then sees only the items added so far.
     */
    fun addMenuItem(menuItemObject: RecommandTagMenuItem, isFirstItem: Boolean, isLastItem: Boolean, isFirstSelection: Boolean, horizontalScrollMenuClickListener: HorizontalScrollMenuClickListener?) {
        if (menuItemObject.mGroupID != null) {
            if (mLastItemGroupID != menuItemObject.mGroupID) {
                addDivisionLine()
                mLastItemGroupID = menuItemObject.mGroupID!!
            }
        }

        val llMenuItemParent = LinearLayout(mContext)

        val menuItemParent = LinearLayout.LayoutParams(menuItemSize, LinearLayout.LayoutParams.MATCH_PARENT)
        if (isFirstItem) {
            menuItemParent.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(4f, resources.displayMetrics)
        } else if (isLastItem) {
            menuItemParent.rightMargin = DataManager.getInstance().getResizeValueFromDeviceScale(4f, resources.displayMetrics)
        }

        llMenuItemParent.layoutParams = menuItemParent
        llMenuItemParent.orientation = LinearLayout.VERTICAL
        // The stored layout lets scrollSelectedLastItem find the item's position, and the tag lets
        // setMenuEnable map each child view back to its item.
        menuItemObject.mLlMenuLayout = llMenuItemParent
        llMenuItemParent.tag = menuItemObject
        val selectedPadding = DataManager.getInstance().getResizeValueFromDeviceScale(4f, resources.displayMetrics)
        llMenuItemParent.setPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding)
        llMenuItemParent.setBackgroundResource(0)
        mLlParent.addView(llMenuItemParent)

        // The icon view exists only when an icon is given, so the name TextView may be child 0
        // rather than 1. setMenuEnable takes the name as the last child.
        if (menuItemObject.mIconImageURL != null || menuItemObject.mIconImageResID != 0) {
            val ivMenuIcon = ImageView(mContext)
            ivMenuIcon.adjustViewBounds = true
            val iconParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, imageItemSize)
            iconParams.gravity = Gravity.CENTER_HORIZONTAL
            ivMenuIcon.layoutParams = iconParams

            val padding = DataManager.getInstance().getResizeValueFromDeviceScale(5f, resources.displayMetrics)
            // The bottom padding is half the other sides, keeping the icon closer to the name
            // below it.
            ivMenuIcon.setPadding(padding, padding, padding, padding / 2)
            ivMenuIcon.setBackgroundResource(0)
            ivMenuIcon.alpha = 0.8f
            llMenuItemParent.addView(ivMenuIcon)
            // When both a resource id and a URL are given, the resource id wins; SIZE_ORIGINAL has
            // Glide load the image at its own size instead of the view's.
            if (menuItemObject.mIconImageResID != 0) {
                Glide.with(mContext).load(menuItemObject.mIconImageResID).override(Target.SIZE_ORIGINAL).into(ivMenuIcon)
            } else {
                Glide.with(mContext).load(menuItemObject.mIconImageURL).override(Target.SIZE_ORIGINAL).into(ivMenuIcon)
            }
        }

        val tvMenuName = TextView(mContext)
        val tvMenuNameLP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        tvMenuNameLP.bottomMargin = DataManager.getInstance().getResizeValueFromDeviceScale(3f, resources.displayMetrics)
        tvMenuName.layoutParams = tvMenuNameLP
        tvMenuName.setSingleLine()
        tvMenuName.gravity = Gravity.CENTER
        DataManager.getInstance().setTextFontSize(tvMenuName, 12f)
        // The grey stays until setMenuEnable repaints this item black or main_theme_red.
        tvMenuName.setTextColor(ContextCompat.getColor(mContext, R.color.grey_a4))
        tvMenuName.text = menuItemObject.mName
        llMenuItemParent.addView(tvMenuName)

        if (isFirstSelection) {
            setMenuEnable(menuItemObject)
        }

        // A tap can empty the map only in multi-select mode, by deselecting the last selected
        // item; otherwise the listener gets the live map, not a copy.
        llMenuItemParent.setOnClickListener {
            setMenuEnable(menuItemObject)
            if (mSelectedMenuItemList.size <= 0) {
                mHorizontalScrollMenuUnselectedAllListener?.onUnselectedAllMenu()
            } else {
                horizontalScrollMenuClickListener?.onClick(mSelectedMenuItemList)
            }
        }
    }

    /**
     * Set only when an item becomes selected, never on deselect, and clearSelectedItems does not
     * reset it.
     */
    private var selectedLastMenuItem: RecommandTagMenuItem? = null
    /**
     * Needs layout to have run, since left is 0 before then; for example, left 300 with padding 8
     * scrolls to 292, so the item's padding stays visible.
     */
    fun scrollSelectedLastItem() {
        selectedLastMenuItem?.apply {
            val selectedPadding = DataManager.getInstance().getResizeValueFromDeviceScale(4f, resources.displayMetrics)
            this@HorizontalScrollMenu.scrollTo(mLlMenuLayout.left - selectedPadding, 0)
        }
    }

    /**
     * Icon and text colors are not reset here, so previously selected items keep their red until
     * the next setMenuEnable pass.
     */
    fun clearSelectedItems() {
        val childCount = mLlParent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                if (mLlParent.getChildAt(i) is LinearLayout) {
                    val menuLayout = mLlParent.getChildAt(i) as LinearLayout
                    menuLayout.setBackgroundResource(0)
                }
            }
        }

        mSelectedMenuItemList.clear()
    }

    private fun setMenuEnable(selectedHorizontalScrollMenuItem: RecommandTagMenuItem) {
        val childCount = mLlParent.childCount

        if (childCount > 0) {
            for (i in 0 until childCount) {
                if (mLlParent.getChildAt(i) is LinearLayout) {
                    val menuLayout = mLlParent.getChildAt(i) as LinearLayout

                    val ivMenuIcon = menuLayout.getChildAt(0) as? ImageView
                    // The name is the last child (see the note in addMenuItem), and child 0 is not
                    // an ImageView when there is no icon, so ivMenuIcon is then null.
                    val tvMenuName = menuLayout.getChildAt(menuLayout.childCount - 1) as? TextView
                    // The hard cast requires every LinearLayout child of mLlParent to carry a
                    // RecommandTagMenuItem tag; because items are matched by mKey, items sharing a
                    // key get the same treatment.
                    val tagMenuObject = menuLayout.tag as RecommandTagMenuItem
                    if (tagMenuObject.mKey == selectedHorizontalScrollMenuItem.mKey) {
                        // A tapped item is deselected only in multi-select mode, only if it is not
                        // single and is already selected; in every other case, tapping reselects
                        // it.
                        if (mIsMultiSelect && !selectedHorizontalScrollMenuItem.mIsSingleMenu && mSelectedMenuItemList[selectedHorizontalScrollMenuItem.mKey] != null) {
                            ContextCompat.getColor(mContext, R.color.black).apply {
                                ivMenuIcon?.setColorFilter(this)
                                tvMenuName?.setTextColor(this)
                            }
                            mSelectedMenuItemList.remove(selectedHorizontalScrollMenuItem.mKey)
                        } else {
                            ContextCompat.getColor(mContext, R.color.main_theme_red).apply {
                                ivMenuIcon?.setColorFilter(this)
                                tvMenuName?.setTextColor(this)
                            }
                            mSelectedMenuItemList[selectedHorizontalScrollMenuItem.mKey] = selectedHorizontalScrollMenuItem
                            selectedLastMenuItem = selectedHorizontalScrollMenuItem
                        }
                    } else {
                        // In multi-select mode, this other item keeps its state when both it and
                        // the tapped item are non-single; otherwise it is deselected, so a single
                        // item clears all others and tapping a normal item clears a selected
                        // single item.
                        if (mIsMultiSelect && !selectedHorizontalScrollMenuItem.mIsSingleMenu && !tagMenuObject.mIsSingleMenu) {
                        } else {
                            ContextCompat.getColor(mContext, R.color.black).apply {
                                ivMenuIcon?.setColorFilter(this)
                                tvMenuName?.setTextColor(this)
                            }
                            mSelectedMenuItemList.remove(tagMenuObject.mKey)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the live selection map, which later taps keep changing.
     */
    interface HorizontalScrollMenuClickListener {
        fun onClick(selectedMenuItemList: HashMap<String, RecommandTagMenuItem>?)
    }

    interface HorizontalScrollMenuUnselectedAllListener {
        fun onUnselectedAllMenu()
    }

    private fun addDivisionLine() {

    }

}
