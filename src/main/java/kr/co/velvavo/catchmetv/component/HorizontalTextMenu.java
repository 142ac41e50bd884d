/*
 * Builds a white horizontal strip of text items, where the selected item is drawn in the menu
 * color and the rest in grey. Callers add items in order with addMenuItem and pass isFirst only
 * for the first one; each later item is preceded by a thin grey divider. Clicking an item recolors
 * the strip through setMenuEnable and then calls that item's own listener. clearMenuItems empties
 * the strip before a rebuild.
 */
package kr.co.velvavo.catchmetv.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.DataManager;

public class HorizontalTextMenu extends LinearLayout {

    private Context mContext;

    /**
     * Fired after the clicked item is highlighted. It carries no argument, so the listener
     * instance given to each item is what tells the caller which item was chosen.
     */
    public interface HorizontalTextMenuListener{
        void onButtonClick();
    }

    public HorizontalTextMenu(Context context) {
        this(context, null);
    }

    public HorizontalTextMenu(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HorizontalTextMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        this.setOrientation(HORIZONTAL);

        this.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));

    }

    public void clearMenuItems(){
        this.removeAllViews();
    }

    /**
     * Items are told apart by tag, which setMenuEnable compares with equals, so tags should be
     * unique within the strip.
     */
    public void addMenuItem(final String tag, String title, boolean isFirst
            , final HorizontalTextMenuListener horizontalTextMenuListener){

        if(!isFirst){
            ImageView ivLine = new ImageView(mContext);
            // The divider is 1 by 12 units with 15 units of top and bottom margin, each converted
            // by DataManager using the display metrics; the width variable is reused for the
            // margin.
            int viewWidthValue =
                    (int) DataManager.getInstance().getResizeValueFromDeviceScale(1, getResources().getDisplayMetrics());
            int viewHeightValue =
                    (int) DataManager.getInstance().getResizeValueFromDeviceScale(12, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidthValue, viewHeightValue);
            viewWidthValue =
                    (int) DataManager.getInstance().getResizeValueFromDeviceScale(15, getResources().getDisplayMetrics());
            params.bottomMargin = params.topMargin = viewWidthValue;
            ivLine.setLayoutParams(params);
            ivLine.setBackgroundColor(ContextCompat.getColor(mContext,R.color.grey_b4));
            this.addView(ivLine);
        }

        TextView textView = new TextView(mContext);
        // A 50-pixel base width plus weight 1 gives every text item an equal share of the space
        // left over after the dividers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        textView.setLayoutParams(layoutParams);

        textView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        textView.setTag(tag);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        DataManager.getInstance().setTextFontSize(textView, 13.0f);
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.grey_b4));
        textView.setText(title);
        this.addView(textView);

        // Highlighting here only recolors views already added; later items start grey, so the
        // first item stays the selected one.
        if(isFirst){
            setMenuEnable(tag);
        }

        textView.setOnClickListener(view -> {
            setMenuEnable((String) view.getTag());
            horizontalTextMenuListener.onButtonClick();
        });

    }

    public void setMenuEnable(String tag){
        // Dividers are ImageViews, not TextViews, so the instanceof check skips them and leaves
        // their grey alone.
        for(int i=0; i<this.getChildCount(); i++){
            if(getChildAt(i) instanceof TextView){
                TextView view = (TextView) getChildAt(i);

                if(view.getTag().equals(tag)){
                    view.setTextColor(ContextCompat.getColor(mContext,R.color.main_menu_color));
                }
                else {
                    view.setTextColor(ContextCompat.getColor(mContext,R.color.grey_b4));
                }
            }
        }
    }
}
