/*
 * Provides the menu panel for describing a GPS point. Three top buttons switch between an address
 * editor, a kind picker and a feature editor; the two editors share one detail EditText and its
 * complete button. mPointMenu records which editor currently owns that input, so the complete
 * button saves the text into mAddress or mFeature and reports it through the listener. The top
 * icons show whether each value is filled, with the active one forced on. Picking a kind
 * highlights one of seven buttons, stores it and reports it. Widgets are bound in onCreateView, so
 * the public methods need the view to exist first.
 */
package kr.co.velvavo.catchmetv.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;

public class GPSPointMenuFragment extends BaseFragment {
    /**
     * pkNone means no kind is chosen. setMenuEnable shows the kind icon as off for it, and
     * selectPointKindMenu leaves every kind button off for it.
     */
    public enum PointKind {
        pkNone,
        pkPoint,
        pkFishingShop,
        pkRestaurant,
        pkLodge,
        pkEquip,
        pkPerformance,
        pkEtc;

        PointKind(){ };
    }

    /**
     * Tracks which top menu is active. pmNone and pmKind make the complete button only hide the
     * detail input.
     */
    private enum PointMenu {
        pmNone,
        pmAddress,
        pmKind,
        pmFeature;

        PointMenu(){ };
    }

    public interface GPSPointMenuFragmentListener {
        void onWriteAddress(String address);

        void onSelectKind(PointKind pointKind);

        void onWriteFeature(String feature);
    }

    private ImageButton mBtAddress, mBtKind, mBtFeature, mBtPoint, mBtFishingShop, mBtRestaurant, mBtLodge, mBtEquip, mBtPerformance, mBtEtc, mBtDetailInputComplete;
    private LinearLayout mLlKindMenu, mLlDetailInput;
    private PointMenu mPointMenu = PointMenu.pmNone;
    private PointKind mPointKind = PointKind.pkNone;
    private EditText mEtDetailInput;
    private GPSPointMenuFragmentListener mGPSPointMenuFragmentListener;
    /**
     * Both values start empty, so the address and feature icons start in the off state.
     */
    private String mAddress = "";
    private String mFeature = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_gps_point_menu, container, false);

        initializeWidget(v);

        return v;
    }

    /**
     * Any listener, or none, may be set; every callback below is null-checked before use.
     */
    public void setUploadMenuFragmentListener(GPSPointMenuFragmentListener listener){
        mGPSPointMenuFragmentListener = listener;
    }

    private void initializeWidget(View v){
        mBtAddress = (ImageButton)v.findViewById(R.id.bt_address);
        mBtAddress.setOnClickListener(v5 -> enableAddressMenu());

        mBtKind = (ImageButton)v.findViewById(R.id.bt_kind);
        mBtKind.setOnClickListener(v4 -> enableKindMenu());

        mBtFeature = (ImageButton)v.findViewById(R.id.bt_feature);
        mBtFeature.setOnClickListener(v3 -> enableFeatureMenu());

        mBtPoint = (ImageButton)v.findViewById(R.id.bt_point);
        mBtPoint.setOnClickListener(v11 -> selectPointKindMenu(PointKind.pkPoint));

        mBtFishingShop = (ImageButton)v.findViewById(R.id.bt_fishing_shop);
        mBtFishingShop.setOnClickListener(v10 -> selectPointKindMenu(PointKind.pkFishingShop));

        mBtRestaurant = (ImageButton)v.findViewById(R.id.bt_restaurant);
        mBtRestaurant.setOnClickListener(v9 -> selectPointKindMenu(PointKind.pkRestaurant));

        mBtLodge = (ImageButton)v.findViewById(R.id.bt_lodge);
        mBtLodge.setOnClickListener(v8 -> selectPointKindMenu(PointKind.pkLodge));

        mBtEquip = (ImageButton)v.findViewById(R.id.bt_equip);
        mBtEquip.setOnClickListener(v7 -> selectPointKindMenu(PointKind.pkEquip));

        mBtPerformance = (ImageButton)v.findViewById(R.id.bt_performance);
        mBtPerformance.setOnClickListener(v6 -> selectPointKindMenu(PointKind.pkPerformance));

        mBtEtc = (ImageButton)v.findViewById(R.id.bt_etc);
        mBtEtc.setOnClickListener(v5 -> selectPointKindMenu(PointKind.pkEtc));

        mEtDetailInput = (EditText)v.findViewById(R.id.et_detail_input);
        mBtDetailInputComplete = (ImageButton)v.findViewById(R.id.bt_detail_input_complete);
        // The text is only stored and reported when the address or feature editor is active. The
        // address path goes through setAddress, which also rewrites the EditText with the same
        // text.
        mBtDetailInputComplete.setOnClickListener(v4 -> {
            if(mPointMenu.equals(PointMenu.pmAddress)) {
                setAddress(mEtDetailInput.getText().toString());
                if(mGPSPointMenuFragmentListener != null) {
                    mGPSPointMenuFragmentListener.onWriteAddress(mAddress);
                }
            }else if(mPointMenu.equals(PointMenu.pmFeature)){
                mFeature = mEtDetailInput.getText().toString();
                if(mGPSPointMenuFragmentListener != null) {
                    mGPSPointMenuFragmentListener.onWriteFeature(mFeature);
                }
            }
            hideDetailInput();
        });

        mLlKindMenu = (LinearLayout)v.findViewById(R.id.ll_kind_menu);
        mLlDetailInput = (LinearLayout)v.findViewById(R.id.ll_detail_input);
    }

    /**
     * Resets all seven icons to off, then turns on the one matching pointKind; pkNone leaves all
     * of them off. The kind is stored and reported even when it equals the current one.
     */
    private void selectPointKindMenu(PointKind pointKind){
        mBtPoint.setImageResource(R.drawable.poi_point_off_m);
        mBtFishingShop.setImageResource(R.drawable.poi_fishingstore_off_m);
        mBtRestaurant.setImageResource(R.drawable.poi_restaurant_off_m);
        mBtLodge.setImageResource(R.drawable.poi_hotel_off_m);
        mBtEquip.setImageResource(R.drawable.poi_equipment_off_m);
        mBtPerformance.setImageResource(R.drawable.poi_performance_off_m);
        mBtEtc.setImageResource(R.drawable.poi_etc_off_m);

        if(pointKind.equals(PointKind.pkPoint)){
            mBtPoint.setImageResource(R.drawable.poi_point_on_m);
        }else if(pointKind.equals(PointKind.pkFishingShop)){
            mBtFishingShop.setImageResource(R.drawable.poi_fishingstore_on_m);
        }else if(pointKind.equals(PointKind.pkRestaurant)){
            mBtRestaurant.setImageResource(R.drawable.poi_restaurant_on_m);
        }else if(pointKind.equals(PointKind.pkLodge)){
            mBtLodge.setImageResource(R.drawable.poi_hotel_on_m);
        }else if(pointKind.equals(PointKind.pkEquip)){
            mBtEquip.setImageResource(R.drawable.poi_equipment_on_m);
        }else if(pointKind.equals(PointKind.pkPerformance)){
            mBtPerformance.setImageResource(R.drawable.poi_performance_on_m);
        }else if(pointKind.equals(PointKind.pkEtc)){
            mBtEtc.setImageResource(R.drawable.poi_etc_on_m);
        }

        mPointKind = pointKind;
        if(mGPSPointMenuFragmentListener != null){
            mGPSPointMenuFragmentListener.onSelectKind(pointKind);
        }
    }

    /**
     * The order matters. setMenuEnable first paints all three icons from the stored values, then
     * the address icon is forced on. With mAddress "", for example, it is first set off and then
     * set on here.
     */
    public void enableAddressMenu(){
        mPointMenu = PointMenu.pmAddress;
        setMenuEnable();
        mBtAddress.setImageResource(R.drawable.btn_gps_adress_on);
        hidePointKindMenu();
        mEtDetailInput.setHint(R.string.hint_input_address);
        // Loads the stored address so editing resumes from the last saved text, not from whatever
        // the feature editor left behind.
        mEtDetailInput.setText(mAddress);
        showDetailInput();
    }

    public void enableKindMenu(){
        mPointMenu = PointMenu.pmKind;
        setMenuEnable();
        mBtKind.setImageResource(R.drawable.btn_gps_type_on);
        // The kind picker and the detail input are never shown together; each enable method hides
        // the other panel.
        hideDetailInput();
        showPointKindMenu();
    }

    public void enableFeatureMenu(){
        mPointMenu = PointMenu.pmFeature;
        setMenuEnable();
        mBtFeature.setImageResource(R.drawable.btn_gps_feature_on);
        hidePointKindMenu();
        mEtDetailInput.setHint(R.string.hint_input_feature);
        // Restores the saved feature text into the shared input, replacing any address text left
        // in it.
        mEtDetailInput.setText(mFeature);
        showDetailInput();
    }

    private void showDetailInput(){
        mLlDetailInput.setVisibility(View.VISIBLE);
    }

    private void hideDetailInput(){
        // INVISIBLE keeps the panel's layout space, unlike GONE, so surrounding views do not shift
        // when it toggles.
        mLlDetailInput.setVisibility(View.INVISIBLE);
    }

    private void showPointKindMenu(){
        mLlKindMenu.setVisibility(View.VISIBLE);
    }

    private void hidePointKindMenu(){
        mLlKindMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * Each icon reflects only whether its value is filled, without regard to which menu is active;
     * callers then override the active one.
     */
    private void setMenuEnable(){
        if(mAddress.equals("")){
            mBtAddress.setImageResource(R.drawable.btn_gps_adress_off);
        }else {
            mBtAddress.setImageResource(R.drawable.btn_gps_adress_on);
        }

        if(mPointKind.equals(PointKind.pkNone)){
            mBtKind.setImageResource(R.drawable.btn_gps_type_off);
        }else {
            mBtKind.setImageResource(R.drawable.btn_gps_type_on);
        }

        if(mFeature.equals("")){
            mBtFeature.setImageResource(R.drawable.btn_gps_feature_off);
        }else {
            mBtFeature.setImageResource(R.drawable.btn_gps_feature_on);
        }
    }

    /**
     * Updates the stored address and refreshes the editor only while the address menu is active.
     * It neither notifies the listener nor repaints the address icon.
     */
    public void setAddress(String address){
        mAddress = address;
        if(mPointMenu.equals(PointMenu.pmAddress)) {
            mEtDetailInput.setText(mAddress);
        }
    }

    /**
     * Calling with no kinds passes an empty, non-null array, so all seven buttons are hidden. For
     * example, setDefaultKind(pkLodge, pkLodge, pkRestaurant) shows only the lodge and restaurant
     * buttons. A selected kind outside the list is still stored and reported even though its
     * button is hidden.
     */
    public void setDefaultKind(PointKind selectedPointKind, PointKind... pointKindArray){
        if(pointKindArray != null) {
            mBtPoint.setVisibility(View.GONE);
            mBtFishingShop.setVisibility(View.GONE);
            mBtRestaurant.setVisibility(View.GONE);
            mBtLodge.setVisibility(View.GONE);
            mBtEquip.setVisibility(View.GONE);
            mBtPerformance.setVisibility(View.GONE);
            mBtEtc.setVisibility(View.GONE);

            for (int i = 0; i < pointKindArray.length; i++) {
                if (pointKindArray[i].equals(PointKind.pkPoint)) {
                    mBtPoint.setVisibility(View.VISIBLE);
                }else if (pointKindArray[i].equals(PointKind.pkFishingShop)) {
                    mBtFishingShop.setVisibility(View.VISIBLE);
                } else if (pointKindArray[i].equals(PointKind.pkRestaurant)) {
                    mBtRestaurant.setVisibility(View.VISIBLE);
                } else if (pointKindArray[i].equals(PointKind.pkLodge)) {
                    mBtLodge.setVisibility(View.VISIBLE);
                } else if (pointKindArray[i].equals(PointKind.pkEquip)) {
                    mBtEquip.setVisibility(View.VISIBLE);
                } else if (pointKindArray[i].equals(PointKind.pkPerformance)) {
                    mBtPerformance.setVisibility(View.VISIBLE);
                } else if (pointKindArray[i].equals(PointKind.pkEtc)) {
                    mBtEtc.setVisibility(View.VISIBLE);
                }
            }
        }
        // Always runs the selection, so the listener receives selectedPointKind even when only the
        // defaults are being set up.
        selectPointKindMenu(selectedPointKind);
    }
}
