/*
 * Binds the related-contents fragment layout to a ContentsRelatedFragment using the data binding
 * library. The constructor maps the inflated views into an index array, passes them to the
 * generated base class and creates one click callback. The next executeBindings attaches that
 * callback to the more button, but only when flag 0x2 is set, as it is after invalidateAll. Clicks
 * arrive in _internalCallbackOnClick, which reads the fragment field at click time. A replaced
 * fragment therefore takes effect on the next click without any listener rewiring.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentContentsRelatedBindingImpl extends FragmentContentsRelatedBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 2 to 4 are found by id, while slots
        // 0 and 1 (the root layout and the button) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_related, 2);
        sViewsWithIds.put(R.id.tv_no_related_contents, 3);
        sViewsWithIds.put(R.id.pb_contents_loading, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentContentsRelatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 must cover every slot index used below, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContentsRelatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags on these views were used while the bindings were mapped, and clearing them
        // leaves them null once binding is set up.
        this.btMoreReply.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 1);
        // Marks the listener wiring dirty so that the first executeBindings attaches mCallback31.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops flag 0x1, which executeBindings never reads,
                // and keeps 0x2, the only flag that triggers listener wiring.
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
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (4 == variableId) {
            setContentsRelatedFragment((kr.co.velvavo.catchmetv.fragment.contents.ContentsRelatedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentsRelatedFragment(@Nullable kr.co.velvavo.catchmetv.fragment.contents.ContentsRelatedFragment ContentsRelatedFragment) {
        this.mContentsRelatedFragment = ContentsRelatedFragment;
        synchronized(this) {
            // This sets only flag 0x1, and executeBindings tests 0x2 alone, so a new fragment does
            // not rewire the button. The existing callback simply reads the new field on the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 4 that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change made during this pass
            // sets them again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.contents.ContentsRelatedFragment contentsRelatedFragment = mContentsRelatedFragment;
        // Example: after invalidateAll the flags are 0x2, so the listener is set. After only
        // setContentsRelatedFragment they are 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btMoreReply.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // contentsRelatedFragment != null
        boolean contentsRelatedFragmentJavaLangObjectNull = false;
        // contentsRelatedFragment
        kr.co.velvavo.catchmetv.fragment.contents.ContentsRelatedFragment contentsRelatedFragment = mContentsRelatedFragment;



        // The fragment is copied into a local before the null check, so the check and the call see
        // the same reference. A click while no fragment is set does nothing.
        contentsRelatedFragmentJavaLangObjectNull = (contentsRelatedFragment) != (null);
        if (contentsRelatedFragmentJavaLangObjectNull) {




            contentsRelatedFragment.onMoreButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentsRelatedFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
