/*
 * Renders a two-column area picker from a map of group names to area items: the left column lists
 * each key with its item count, and the right column lists the items of the selected key. The
 * column views are found in onCreateView, so initializeList must be called after that; it stores
 * the map, rebuilds the left column and selects the first key. Clicking a left row either hands
 * the key to the left-click listener, which then decides whether to call setRightAreaList, or
 * selects it directly. Clicking a right row passes its AreaListItem to the item listener, and the
 * selected left row is shown white while the others turn grey.
 */
package kr.co.velvavo.catchmetv.fragment.gps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;

public class AreaListFragment extends BaseFragment
{
    private LinearLayout mLlLeftMenu;
    private LinearLayout mLlRightMenu;
    private TextView mTvNoGPSAlarm;

    /**
     * LinkedHashMap iterates in insertion order, so the left rows follow that order and the first
     * inserted key is the one selected by default.
     */
    private LinkedHashMap<String, List<AreaListItem>> mAreaList;

    private AreaListFragmentLeftListClickListener mAreaListFragmentLeftListClickListener;
    private AreaListFragmentListener mAreaListFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_area_list, container, false);
        initializeWidget(root);
        return root;
    }

    /**
     * Both setters share a name and are told apart by the argument type; this one sets the
     * listener for clicks on right-column items.
     */
    public void setAreaListFragmentListener(AreaListFragmentListener areaListFragmentListener) {

        this.mAreaListFragmentListener = areaListFragmentListener;

    }

    /**
     * Setting this listener replaces the default left-row behaviour, so the receiver must call
     * setRightAreaList itself for the right column to change.
     */
    public void setAreaListFragmentListener(AreaListFragmentLeftListClickListener areaListFragmentLeftListClickListener) {
        this.mAreaListFragmentLeftListClickListener = areaListFragmentLeftListClickListener;
    }


    private void initializeWidget(View view)
    {
        mLlLeftMenu = view.findViewById(R.id.ll_menu_left);
        mLlRightMenu = view.findViewById(R.id.ll_menu_right);
        mTvNoGPSAlarm = view.findViewById(R.id.tv_no_gps_alarm);
    }

    public void initializeList(LinkedHashMap<String, List<AreaListItem>> areaList) {
        this.mAreaList = areaList;
        setLeftAreaList();
    }

    private void setLeftAreaList()
    {
        // A null or empty map empties both columns and shows the no-GPS notice.
        if(mAreaList == null || mAreaList.size() <= 0) {
            mLlLeftMenu.removeAllViews();
            mLlRightMenu.removeAllViews();
            mTvNoGPSAlarm.setVisibility(View.VISIBLE);
            return;
        }else
            mTvNoGPSAlarm.setVisibility(View.GONE);

        // A base of 12 converted by DataManager for this display, used as padding on all four
        // sides of each left row.
        int padding = DataManager.getInstance().getResizeValueFromDeviceScale(12, getResources().getDisplayMetrics());

        mLlLeftMenu.removeAllViews();

        for(final String key : mAreaList.keySet())
        {
            // Rows are built in code, one per key, after the old rows are removed so repeated
            // calls don't stack duplicates.
            LinearLayout row = new LinearLayout(getLifecycleActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            row.setLayoutParams(rowLayoutParams);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v-> {
                if (mAreaListFragmentLeftListClickListener != null) {
                    mAreaListFragmentLeftListClickListener.onListClick(key);
                } else {
                    setRightAreaList(key);
                }
            });

            // The key is stored as the tag so setRightAreaList can find and highlight this row by
            // comparing tags.
            row.setTag(key);
            mLlLeftMenu.addView(row);

            TextView tvName = new TextView(getLifecycleActivity());
            tvName.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            DataManager.getInstance().setTextFontSize(tvName, 15);
            tvName.setText(key);
            row.addView(tvName);

            // A key mapped to null shows a count of 0; a key with three items shows "3".
            List<AreaListItem> items = mAreaList.get(key);

            int cnt = 0;
            if(items != null)  cnt = items.size();

            TextView tvCount = new TextView(getLifecycleActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(4, getResources().getDisplayMetrics());
            tvCount.setLayoutParams(layoutParams);
            tvCount.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
            DataManager.getInstance().setTextFontSize(tvCount, 12);
            tvCount.setText(Integer.toString(cnt));
            row.addView(tvCount);
        }

        // The map is non-empty here, so at least one row exists and the first key's items fill the
        // right column without a click.
        LinearLayout firstRow = (LinearLayout)mLlLeftMenu.getChildAt(0);
        setRightAreaList((String)firstRow.getTag());
    }

    public void setRightAreaList(String key)
    {
        // An unknown key or a null list returns before anything changes, leaving the previous
        // highlight and right column as they were.
        List<AreaListItem> items = mAreaList.get(key);
        if(items == null) return;

        // Every left row is repainted, so exactly the row whose tag equals the key is white and
        // the rest are grey.
        for(int i=0; i<mLlLeftMenu.getChildCount(); i++)
        {
            LinearLayout row = (LinearLayout)mLlLeftMenu.getChildAt(i);
            if(row.getTag().equals(key)) {
                row.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
            }else {
                row.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_midium_light_grey));
            }
        }

        int padding = DataManager.getInstance().getResizeValueFromDeviceScale(12, getResources().getDisplayMetrics());

        mLlRightMenu.removeAllViews();
        for(AreaListItem item : items)
        {
            LinearLayout row = new LinearLayout(getLifecycleActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            row.setLayoutParams(rowLayoutParams);
            // Right rows get horizontal padding only; their vertical spacing comes from the name's
            // padding below.
            row.setPadding(padding, 0, padding, 0);
            row.setOnClickListener(v->{
                if(mAreaListFragmentListener != null) mAreaListFragmentListener.onItemClick(item);
            });

            mLlRightMenu.addView(row);

            LinearLayout titleRow = new LinearLayout(getLifecycleActivity());
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            // Height 0 with weight 1 lets the title row take the row's height left over after the
            // divider.
            LinearLayout.LayoutParams titleRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            titleRow.setLayoutParams(titleRowLayoutParams);
            rowLayoutParams = (LinearLayout.LayoutParams)titleRow.getLayoutParams();
            rowLayoutParams.weight = 1f;
            titleRow.setLayoutParams(rowLayoutParams);
            row.addView(titleRow);

            TextView tvName = new TextView(getLifecycleActivity());
            tvName.setPadding(0, padding, 0, padding);
            tvName.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            DataManager.getInstance().setTextFontSize(tvName, 15);
            tvName.setText(item.mAreaName);
            titleRow.addView(tvName);

            // The count badge appears only for a positive count; items keep the constructor's
            // default of 0 unless it is set.
            if(item.mCount > 0) {
                TextView tvCount = new TextView(getLifecycleActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(4, getResources().getDisplayMetrics());
                tvCount.setLayoutParams(layoutParams);
                tvCount.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
                DataManager.getInstance().setTextFontSize(tvCount, 12);
                tvCount.setText(Integer.toString(item.mCount));
                titleRow.addView(tvCount);
            }

            View divisionLine = new View(getLifecycleActivity());
            // The divider is 1 unit converted by DataManager for the display and closes every item
            // row.
            int height = DataManager.getInstance().getResizeValueFromDeviceScale(1, getResources().getDisplayMetrics());
            divisionLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            divisionLine.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.division_line));
            row.addView(divisionLine);
        }
    }

    public interface AreaListFragmentLeftListClickListener {
        void onListClick(String key);
    }

    public interface AreaListFragmentListener {
        void onItemClick(AreaListItem item);
    }

    /**
     * Plain holder for one area; this class reads only mAreaName and mCount, and the whole item is
     * passed on to the item listener.
     */
    public static class AreaListItem
    {
        public String mAreaKey;
        public String mAreaName;
        public double mLatitude;
        public double mLongtitude;
        public int mCount;
        public String mSeaCode;

        public AreaListItem() {
            mCount = 0;
        }
    }
}
