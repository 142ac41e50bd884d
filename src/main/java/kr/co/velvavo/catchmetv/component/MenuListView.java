/*
 * Shows one scrolling list of MenuListData, either as image rows or as text rows, with a centered
 * message when there is nothing to show. A caller fills it with initializeImageList or
 * initializeTextList, appends pages with addList, and turns on optional row buttons with the show
 * methods. Both adapters read the same relatedList field, so whichever adapter is attached renders
 * the current contents. While binding rows, each adapter compares the loaded count with
 * mListMaxCount and asks the listener for the next page near the end. Deletions edit the list in
 * place and fall back to the message when the list empties.
 */
package kr.co.velvavo.catchmetv.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.adapter.ViewHolderClass;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;

/**
 * 메뉴 리스트를 보여주기 위한 클래스( 다른 메뉴와 연관없는 리스트로 구성 )
 */
public class MenuListView extends FrameLayout {

    private Context mContext;
    /**
     * Public so callers can reach the ListView directly; getListCount reads its count, which comes
     * from the attached adapter.
     */
    public ListView mLvContents;

    private TextView mTvNoResult;
    private MenuListViewListener mMenuListViewListener;
    private MenuListImageAdapter mMenuListImageAdapter;
    private MenuListTextAdapter mMenuListTextAdapter;
    /**
     * Holds the caller's list by reference once an initialize method runs, so removals here also
     * change that list. It is null until the first initialize or addList call, and until then both
     * adapters report zero rows.
     */
    private List<MenuListData> relatedList;
    /**
     * Total number of items the source can supply, read from the last item's mListMaxCount. Page
     * requests stop once the loaded count reaches it.
     */
    private int mListMaxCount;
    /**
     * Share of the loaded rows that lies past the page trigger. With 20 rows, 20 * 0.3 = 6, so the
     * request fires when row 13 (20 - 6 - 1) is bound.
     */
    private final float LAST_POSITION_RATIO = 0.3f;
    /**
     * Row options read at bind time. The show methods only ever set them to true, so they take
     * effect for rows bound after the call.
     */
    private boolean mIsDeleteEnableImg = false;
    private boolean mIsSelectEnableImg = false;
    private boolean mIsDeleteEnableText = false;
    private boolean mDateEnableText = false;


    public int getListCount() {
        return mLvContents.getCount();
    }

    public MenuListView(Context context) {
        this(context, null);
    }

    public MenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initializeWidget();
    }

    public void setMenuListViewListener(MenuListViewListener menuListViewListener) {
        mMenuListViewListener = menuListViewListener;
    }

    /**
     * The list is added before the message, so in this FrameLayout the message draws on top of it,
     * centered, and starts hidden.
     */
    private void initializeWidget() {
        mLvContents = new ListView(mContext);
        mLvContents.setDivider(null);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLvContents.setLayoutParams(layoutParams);
        this.addView(mLvContents);

        mTvNoResult = new TextView(mContext);
        DataManager.getInstance().setTextFontSize(mTvNoResult, 16.0f);
        mTvNoResult.setText(mContext.getString(R.string.nothing_data));
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mTvNoResult.setLayoutParams(layoutParams);
        mTvNoResult.setVisibility(View.GONE);
        this.addView(mTvNoResult);
    }

    public void showNoResultTextView(String msg) {
        // A null or empty msg keeps the current text, which starts as the nothing_data string.
        if (msg != null && !msg.equals("")) {
            mTvNoResult.setText(msg);
        }

        mTvNoResult.setVisibility(View.VISIBLE);
    }

    public List<MenuListData> getList() {
        return relatedList;
    }

    public void initializeTextList(List<MenuListData> initMenuList) {

        mTvNoResult.setVisibility(View.GONE);

        this.relatedList = initMenuList;

        int relatedListSize = relatedList.size();
        // The newest page's total wins because it is read from the last item. An empty list gives
        // 0, which turns off page requests.
        if (relatedListSize > 0) {
            mListMaxCount = relatedList.get(relatedListSize - 1).mListMaxCount;
        } else {
            mListMaxCount = 0;
        }

        if (mMenuListTextAdapter == null) {
            mMenuListTextAdapter = new MenuListTextAdapter();
        }

        // setAdapter runs on every call, so this switches the view to text rows even if image rows
        // were showing.
        mLvContents.setAdapter(mMenuListTextAdapter);

        mMenuListTextAdapter.notifyDataSetChanged();
    }

    public void initializeImageList(List<MenuListData> initMenuList) {
        this.relatedList = initMenuList;

        if (initMenuList.size() > 0) {
            mListMaxCount = initMenuList.get(initMenuList.size() - 1).mListMaxCount;
        } else {
            mListMaxCount = 0;
        }

        if (mMenuListImageAdapter == null) {

            mMenuListImageAdapter = new MenuListImageAdapter();
        }

        mLvContents.setAdapter(mMenuListImageAdapter);
        mMenuListImageAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a page to the current list, first creating an empty list if none was given.
     */
    public void addList(List<MenuListData> menuList, boolean isImageList) {
        mTvNoResult.setVisibility(View.GONE);

        if (this.relatedList == null) {
            this.relatedList = new ArrayList<>();
        }

        this.relatedList.addAll(menuList);

        int relatedListSize = relatedList.size();
        if (relatedListSize > 0) {
            mListMaxCount = relatedList.get(relatedListSize - 1).mListMaxCount;
        } else {
            mListMaxCount = 0;
        }

        // setAdapter runs only when the adapter is created here. If it already exists, the call
        // only notifies it, so that adapter must still be the one attached to the ListView.
        if (isImageList) {
            if (mMenuListImageAdapter == null) {
                mMenuListImageAdapter = new MenuListImageAdapter();
                mLvContents.setAdapter(mMenuListImageAdapter);
            }

            mMenuListImageAdapter.notifyDataSetChanged();
        } else {
            if (mMenuListTextAdapter == null) {
                mMenuListTextAdapter = new MenuListTextAdapter();
                mLvContents.setAdapter(mMenuListTextAdapter);
            }

            mMenuListTextAdapter.notifyDataSetChanged();
        }
    }

    public void showDeleteButtonImg() {
        mIsDeleteEnableImg = true;
    }

    public void showSelectButtonImg() {
        mIsSelectEnableImg = true;
    }

    public void showDeleteButtonText() {
        mIsDeleteEnableText = true;
    }

    public void showNewDateButtonText() {
        mDateEnableText = true;
    }

    /**
     * Clears the list in place and needs the image adapter to exist already, from
     * initializeImageList or from addList with isImageList true. With no list it does nothing.
     */
    public void deleteMenuImageItemsAll(String msg) {
        if (relatedList != null) {
            relatedList.clear();

            mListMaxCount = 0;

            mMenuListImageAdapter.notifyDataSetChanged();

            showNoResultTextView(msg);
        }
    }

    /**
     * position indexes relatedList, as passed back by onDeleteButtonClick. Lowering the total too
     * keeps paging in step: with 20 of 20 loaded, deleting one leaves 19 of 19, so no page request
     * follows.
     */
    public void deleteMenuImageItem(int position, String msg) {

        relatedList.remove(position);
        mListMaxCount -=1;

        mMenuListImageAdapter.notifyDataSetChanged();

        if(relatedList.size() <= 0){
            // 리스트가 아무 값도 없을 때 결과 택스트 표시
            showNoResultTextView(msg);
        }
    }

    /**
     * Same steps as deleteMenuImageItem, but it notifies the text adapter, which must already
     * exist.
     */
    public void deleteMenuTextItem(int position, String msg) {

        relatedList.remove(position);
        mListMaxCount -=1;

        mMenuListTextAdapter.notifyDataSetChanged();

        if(relatedList.size() <= 0){
            // 리스트가 아무 값도 없을 때 결과 택스트 표시
            showNoResultTextView(msg);
        }
    }

    private class MenuListImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            if (relatedList != null) {
                return relatedList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return relatedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;

            if (convertView == null) {
                convertView = new BaseLayoutInflater(mContext).inflate(R.layout.adapter_menu_list_image, parent, false);
                vh = createViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
                // Clearing the recycled row's bitmap keeps the previous item's image from showing
                // while Glide loads the new one.
                vh.mIvMenuImage.setImageBitmap(null);
            }


            setViewHolderItems(vh, position);

            return convertView;
        }


        private void setViewHolderItems(ViewHolder vh, final int position) {
            // Listeners are set again on every bind because rows are recycled. These handlers look
            // the item up by position at click time.
            vh.mLlParent.setOnClickListener(view -> {
                if (mMenuListViewListener != null) {
                    mMenuListViewListener.onClickItem(relatedList.get(position));
                }
            });

            MenuListData menuListData = relatedList.get(position);
            // Both buttons are hidden first and then shown according to the flags; the date text
            // is written only when one of them is enabled.
            hideMenu(vh);
            if(mIsDeleteEnableImg){
                vh.mBtMenuClose.setVisibility(View.VISIBLE);
                vh.mTvMenuDate.setText(menuListData.mDate);
            }
            else{
                vh.mBtMenuClose.setVisibility(View.GONE);
            }

            if(mIsSelectEnableImg){
                vh.mBtMenuSelect.setVisibility(View.VISIBLE);
                vh.mTvMenuDate.setText(menuListData.mDate);
            }
            else{
                vh.mBtMenuSelect.setVisibility(View.GONE);
            }

            vh.mBtMenuClose.setOnClickListener(view -> {
                if (mMenuListViewListener != null) {
                    mMenuListViewListener.onDeleteButtonClick(relatedList.get(position), position);
                }
            });

            vh.mBtMenuSelect.setOnClickListener(view -> {
                if (mMenuListViewListener != null) {
                    mMenuListViewListener.onSelectButtonClick(relatedList.get(position), position);
                }
            });

            vh.mTvMenuText.setText(menuListData.mTitle);

            Glide.with(mContext).load(menuListData.mImgURL).transition(DrawableTransitionOptions.withCrossFade(200)).placeholder(R.color.transparent).into(vh.mIvMenuImage);

            // The page check runs only with a listener and only while fewer items are loaded than
            // the total. It fires at the row 30% from the end and again at the last row; with 10
            // rows that is positions 6 (10 - 3 - 1) and 9. Because getView runs each time a row is
            // rebound, the listener can be called several times for the same list size and must
            // tolerate repeats.
            if (mMenuListViewListener != null) {
                int localListSize = this.getCount();

                if (localListSize > position && localListSize < mListMaxCount) {
                    if (position == localListSize - (int) (localListSize * LAST_POSITION_RATIO) - 1) {
                        mMenuListViewListener.onScrollLastPosition();
                    } else if (position == localListSize - 1) { // 마지막 항목에서도 다음 리스트를 요청
                        mMenuListViewListener.onScrollLastPosition();
                    }
                }
            }
        }

        private ViewHolder createViewHolder(View view) {
            ViewHolder vh = new ViewHolder();

            vh.mLlParent = (LinearLayout) view.findViewById(R.id.ll_parent);
            vh.mTvMenuText = (TextView) view.findViewById(R.id.tv_menu_list_text);
            vh.mTvMenuDate = (TextView) view.findViewById(R.id.tv_menu_list_date);
            vh.mIvMenuImage = (ImageView) view.findViewById(R.id.iv_menu_list_image);
            vh.mBtMenuClose = (ImageButton) view.findViewById(R.id.bt_menu_list_close);
            vh.mBtMenuSelect = (ImageButton) view.findViewById(R.id.bt_menu_list_select);

            // Resizing happens once, when a row is inflated; recycled rows keep the already
            // resized layout.
            DataManager.getInstance().setResizeViewFromDeviceScale(vh.mLlParent);

            return vh;
        }

        private class ViewHolder extends ViewHolderClass {

            private LinearLayout mLlParent;
            private TextView mTvMenuText;
            private TextView mTvMenuDate;
            private ImageView mIvMenuImage;
            private ImageButton mBtMenuClose;
            private ImageButton mBtMenuSelect;
        }

        private void hideMenu(ViewHolder vh) {
            vh.mBtMenuClose.setVisibility(View.GONE);
            vh.mBtMenuSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Binds text rows: the title, an optional delete button and an optional new marker, with the
     * same page check as the image adapter.
     */
    private class MenuListTextAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            if (relatedList != null) {
                return relatedList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return relatedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;

            if (convertView == null) {
                convertView = new BaseLayoutInflater(mContext).inflate(R.layout.adapter_menu_list_text, parent, false);
                vh = createViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            setViewHolderItems(vh, position);

            return convertView;
        }

        private void setViewHolderItems(ViewHolder vh, final int position) {

            // Resetting before the flags are applied stops a recycled row from keeping the buttons
            // of its previous item.
            hideMenu(vh);

            MenuListData menuListData = relatedList.get(position);
            String title = menuListData.mTitle;
            vh.mTvMenuText.setText(title);

            if(mIsDeleteEnableText){
                vh.mBtMenuClose.setVisibility(View.VISIBLE);
            }
            else{
                vh.mBtMenuClose.setVisibility(View.GONE);
            }
            if(mDateEnableText){
                vh.mIvMenuNew.setVisibility(View.VISIBLE);
            }
            else{
                vh.mIvMenuNew.setVisibility(View.GONE);
            }

            // Unlike the image adapter, these handlers capture the item bound here instead of
            // looking it up at click time.
            vh.mBtMenuClose.setOnClickListener(view -> {
                if (mMenuListViewListener != null) {
                    mMenuListViewListener.onDeleteButtonClick(menuListData, position);
                }
            });

            // A click anywhere on the row layout is reported as onDateNewClick, not onClickItem.
            vh.mLlMenuLayout.setOnClickListener(view -> {
                if (mMenuListViewListener != null) {
                    mMenuListViewListener.onDateNewClick(menuListData, position);
                }
            });

            if (mMenuListViewListener != null) {
                int localListSize = this.getCount();

                if (localListSize > position && localListSize < mListMaxCount) {
                    if (position == localListSize - (int) (localListSize * LAST_POSITION_RATIO) - 1) {
                        mMenuListViewListener.onScrollLastPosition();
                    } else if (position == localListSize - 1) { // 마지막 항목에서도 다음 리스트를 요청
                        mMenuListViewListener.onScrollLastPosition();
                    }
                }
            }
        }

        private ViewHolder createViewHolder(View view) {
            ViewHolder vh = new ViewHolder();

            vh.mTvMenuText = (TextView) view.findViewById(R.id.tv_menu_list_text);
            vh.mBtMenuClose = (ImageButton) view.findViewById(R.id.bt_menu_list_close);
            vh.mIvMenuNew = (ImageView) view.findViewById(R.id.iv_menu_list_text_new);
            vh.mLlMenuLayout = (LinearLayout) view.findViewById(R.id.ll_menu_list_text);

            DataManager.getInstance().setResizeViewFromDeviceScale(vh.mLlMenuLayout);

            return vh;
        }

        private class ViewHolder {

            private LinearLayout mLlMenuLayout;
            private TextView mTvMenuText;
            private ImageButton mBtMenuClose;
            private ImageView mIvMenuNew;
        }

        private void hideMenu(ViewHolder vh) {
            vh.mBtMenuClose.setVisibility(View.GONE);
            vh.mIvMenuNew.setVisibility(View.GONE);
        }
    }

    /**
     * Position arguments are indexes into getList() at bind time, in the form deleteMenuImageItem
     * and deleteMenuTextItem expect.
     */
    public interface MenuListViewListener {
        void onClickItem(MenuListData data);

        void onDeleteButtonClick(MenuListData data, int position);

        void onSelectButtonClick(MenuListData data, int position);

        void onDateNewClick(MenuListData data, int position);

        void onScrollLastPosition();
    }

    /**
     * Plain row data shared by both adapters. The text adapter reads only mTitle, the image
     * adapter also reads mImgURL and mDate, and mListMaxCount is read only from the last item of a
     * list.
     */
    public static class MenuListData
    {
        public String mTitle;
        public String mImgURL;
        public String mLocId;
        public String mMgmtId;
        public String mUserID;
        public String mDate;
        public int mListMaxCount;

        public ContentsListInfo mContentsListInfo;
    }
}
