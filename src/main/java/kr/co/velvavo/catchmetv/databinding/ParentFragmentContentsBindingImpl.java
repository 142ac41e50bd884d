/*
 * Concrete binding for parent_fragment_contents that wires one click: the map lock button forwards
 * to ParentFragmentContents.onMapLockButtonClick. The constructor collects views into an array
 * through mapBindings, passes them to the base class, creates the click callback and calls
 * invalidateAll, which queues the first executeBindings pass. That pass attaches the callback.
 * Each later click reads mParentFragmentContents at that moment, so swapping the handler needs no
 * listener rewiring. mDirtyFlags, guarded by synchronized(this), is the state shared between the
 * setters and executeBindings.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.generated.callback.OnClickListener;

public class ParentFragmentContentsBindingImpl extends ParentFragmentContentsBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 5 of the bindings array. Slots 0 and 1 are the root and the
        // map lock button, which mapBindings finds by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_player, 2);
        sViewsWithIds.put(R.id.scv_contents_info, 3);
        sViewsWithIds.put(R.id.fl_point_map, 4);
        sViewsWithIds.put(R.id.v_map_touch_panel, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public ParentFragmentContentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, one past the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ParentFragmentContentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags on the two tagged views once they have been mapped.
        this.btMapLock.setTag(null);
        this.llParent.setTag(null);
        setRootTag(root);
        // The 1 is the callback's source id. _internalCallbackOnClick does not branch on sourceId
        // because this binding has only this one callback.
        mCallback57 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit. executeBindings attaches the listener only when it is
                // set, so a fresh or invalidated binding gets it while a plain variable change
                // does not.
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
        // Any other variable id returns false, telling the caller the variable does not belong to
        // this layout.
        if (12 == variableId) {
            setParentFragmentContents((kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentContents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentFragmentContents(@Nullable kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentContents ParentFragmentContents) {
        this.mParentFragmentContents = ParentFragmentContents;
        synchronized(this) {
            // 0x1 marks the variable as changed. executeBindings acts only on 0x2, so this bit
            // keeps hasPendingBindings true until the next pass without changing any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter that runs during the pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentContents parentFragmentContents = mParentFragmentContents;
        if ((dirtyFlags & 0x2L) != 0) {

            this.btMapLock.setOnClickListener(mCallback57);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean parentExecuteMapLockButtonOnClickJavaLangObjectNull = false;
        kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentContents parentFragmentContents = mParentFragmentContents;



        // A null handler, whether never set or set to null, makes the click do nothing.
        parentExecuteMapLockButtonOnClickJavaLangObjectNull = (parentFragmentContents) != (null);
        if (parentExecuteMapLockButtonOnClickJavaLangObjectNull) {




            parentFragmentContents.onMapLockButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
