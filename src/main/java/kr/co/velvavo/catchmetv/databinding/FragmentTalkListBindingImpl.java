/*
 * Concrete binding for fragment_talk_list. The constructor maps the inflated tree into a six-slot
 * array by id, hands five of the views to the parent and keeps the root FrameLayout. Rebind state
 * is mDirtyFlags, guarded by this object's lock. invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports any set flag, and executeBindings only clears them. No view is
 * updated from the fragment variable.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentTalkListBindingImpl extends FragmentTalkListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. These five ids fill slots 1 to 5, and the private constructor reads
        // each slot by that number, so both places must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_parent, 1);
        sViewsWithIds.put(R.id.trv_contents, 2);
        sViewsWithIds.put(R.id.tv_no_search, 3);
        sViewsWithIds.put(R.id.pb_contents_initialize, 4);
        sViewsWithIds.put(R.id.pb_contents_loading, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTalkListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTalkListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the ids put into sViewsWithIds. Slots 4 and 5 become the initialize and
        // loading progress bars, 1 the swipe layout, 2 the TouchRecyclerView and 3 the no-search
        // text.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (kr.co.velvavo.catchmetv.component.TouchRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's tag and then calling setRootTag lets the library find this binding
        // again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, the flag the mapping below lists for no variable, and
                // this replaces the initial all-ones value.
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
        // Only this variable id is accepted. Any other id returns false to tell the caller the
        // variable was not set here.
        if (17 == variableId) {
            setTalkListFragment((kr.co.velvavo.catchmetv.fragment.contents.TalkListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTalkListFragment(@Nullable kr.co.velvavo.catchmetv.fragment.contents.TalkListFragment TalkListFragment) {
        // Keeps the reference only. It sets no dirty flag and requests no rebind, and
        // executeBindings reads no variable.
        this.mTalkListFragment = TalkListFragment;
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
        flag 0 (0x1L): talkListFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
