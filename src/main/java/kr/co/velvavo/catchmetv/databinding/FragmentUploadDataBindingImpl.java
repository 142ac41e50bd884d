/*
 * Wires the views of the upload-data fragment layout into the fields of FragmentUploadDataBinding
 * and holds one UploadDataFragment variable for it. The public constructor has mapBindings walk
 * the view tree into a 41-slot array and hands each slot, cast to its widget type, to the
 * superclass. It then tags the root and calls invalidateAll, which sets a dirty bit and asks for a
 * rebind. Pending work is tracked in the mDirtyFlags long under a lock on this instance.
 * executeBindings only clears those flags and writes no view values.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentUploadDataBindingImpl extends FragmentUploadDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // which is not listed, so slots run from 1 to 40 and the array needs 41 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_point_type_parent, 1);
        sViewsWithIds.put(R.id.ll_point_type_video, 2);
        sViewsWithIds.put(R.id.bt_point_type_video, 3);
        sViewsWithIds.put(R.id.ll_point_type_used, 4);
        sViewsWithIds.put(R.id.bt_point_type_used, 5);
        sViewsWithIds.put(R.id.ll_point_type_point, 6);
        sViewsWithIds.put(R.id.bt_point_type_point, 7);
        sViewsWithIds.put(R.id.ll_point_type_shop, 8);
        sViewsWithIds.put(R.id.bt_point_type_shop, 9);
        sViewsWithIds.put(R.id.ll_point_type_restaurant, 10);
        sViewsWithIds.put(R.id.bt_point_type_restaurant, 11);
        sViewsWithIds.put(R.id.ll_point_type_lodge, 12);
        sViewsWithIds.put(R.id.bt_point_type_lodge, 13);
        sViewsWithIds.put(R.id.ll_point_type_equip, 14);
        sViewsWithIds.put(R.id.bt_point_type_equip, 15);
        sViewsWithIds.put(R.id.ll_point_type_performance, 16);
        sViewsWithIds.put(R.id.bt_point_type_performance, 17);
        sViewsWithIds.put(R.id.ll_point_type_etc, 18);
        sViewsWithIds.put(R.id.bt_point_type_etc, 19);
        sViewsWithIds.put(R.id.ll_recommand_tag, 20);
        sViewsWithIds.put(R.id.et_recommand_tag, 21);
        sViewsWithIds.put(R.id.ll_point, 22);
        sViewsWithIds.put(R.id.et_point, 23);
        sViewsWithIds.put(R.id.ll_datetime, 24);
        sViewsWithIds.put(R.id.et_datetime, 25);
        sViewsWithIds.put(R.id.ll_weather, 26);
        sViewsWithIds.put(R.id.et_weather, 27);
        sViewsWithIds.put(R.id.ll_fish, 28);
        sViewsWithIds.put(R.id.actv_fish, 29);
        sViewsWithIds.put(R.id.ll_arrangements, 30);
        sViewsWithIds.put(R.id.actv_arrangements, 31);
        sViewsWithIds.put(R.id.ll_title, 32);
        sViewsWithIds.put(R.id.et_title, 33);
        sViewsWithIds.put(R.id.ll_description, 34);
        sViewsWithIds.put(R.id.et_description, 35);
        sViewsWithIds.put(R.id.et_tag, 36);
        sViewsWithIds.put(R.id.ll_angler, 37);
        sViewsWithIds.put(R.id.et_angler, 38);
        sViewsWithIds.put(R.id.tv_select_following, 39);
        sViewsWithIds.put(R.id.tv_select_follower, 40);
    }

    /**
     * Before the private constructor runs, mapBindings returns the array of views with every slot
     * placed by sViewsWithIds.
     */
    public FragmentUploadDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentUploadDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the table above. For example, bindings[31] is
        // actv_arrangements (mapped to 31) and bindings[0] is the root LinearLayout, which the
        // superclass holds as llParent. The 0 is the count of observed local fields, which fits
        // onFieldChange never reacting to anything.
        super(bindingComponent, root, 0
            , (android.widget.MultiAutoCompleteTextView) bindings[31]
            , (android.widget.MultiAutoCompleteTextView) bindings[29]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[27]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            );
        // Clears the tag that mapBindings read from the root view. setRootTag then links the root
        // to this binding.
        this.llParent.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind only happens once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, because the flag is read and written from more than
        // one method.
        synchronized(this) {
                // Replaces any earlier value with just the 0x2 bit, so hasPendingBindings reports
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings through the base class instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work. This includes the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 belongs to this layout. Any other id returns false, telling the
        // caller this binding ignores that variable.
        if (8 == variableId) {
            setFragmentUploadData((kr.co.velvavo.catchmetv.fragment.upload.UploadDataFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentUploadData(@Nullable kr.co.velvavo.catchmetv.fragment.upload.UploadDataFragment FragmentUploadData) {
        // Only stores the reference. No dirty bit is set and no rebind is requested here.
        this.mFragmentUploadData = FragmentUploadData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the binding pass does, because no view value depends on
            // the variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
