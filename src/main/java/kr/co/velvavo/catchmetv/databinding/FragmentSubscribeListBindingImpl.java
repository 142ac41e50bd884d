/*
 * Concrete binding for fragment_subscribe_list. The constructor maps the inflated tree into a
 * four-slot array by id, passes three views to the parent and keeps the root FrameLayout.
 * Rebinding state lives in mDirtyFlags and is guarded by this object's lock. invalidateAll sets a
 * flag and requests a rebind, hasPendingBindings reports any set flag, and executeBindings clears
 * them all. No view is written from the fragment variable.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentSubscribeListBindingImpl extends FragmentSubscribeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. These ids fill slots 1 to 3, which the private constructor casts to
        // their view types, so the numbers here and the casts there must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_subscribe_list, 1);
        sViewsWithIds.put(R.id.tv_subscribe_no_list, 2);
        sViewsWithIds.put(R.id.pb_contents_initialize, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSubscribeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 4: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's own tag and then calling setRootTag lets the library find this
        // binding again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial all-ones flags are replaced by the single 0x2 flag, so the first rebind runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id returns false, so the caller knows
        // the variable belongs elsewhere.
        if (16 == variableId) {
            setSubscribeListFragment((kr.co.velvavo.catchmetv.fragment.channel.SubscribeListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubscribeListFragment(@Nullable kr.co.velvavo.catchmetv.fragment.channel.SubscribeListFragment SubscribeListFragment) {
        // Stores the reference only. No dirty flag is set and no rebind is requested, and
        // executeBindings reads no variable in any case.
        this.mSubscribeListFragment = SubscribeListFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once cleared, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): subscribeListFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
