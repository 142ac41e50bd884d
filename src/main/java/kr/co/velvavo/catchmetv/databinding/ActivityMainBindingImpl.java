/*
 * Builds the main screen's binding by collecting seven views into an index array and passing six
 * of them, cast to their declared types, to the base class. The root FrameLayout is kept here. The
 * dirty-bit machinery runs, but no binding expressions exist. A binding pass only clears the
 * flags, and setting the MainActivity variable only stores it. The views are never changed by this
 * class.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The six id-addressed views take slots 1 to 6; slot 0 is the root, giving the array size
        // of 7 passed to mapBindings.
        sViewsWithIds.put(R.id.activity_parent, 1);
        sViewsWithIds.put(R.id.fl_navigator_fragment_container, 2);
        sViewsWithIds.put(R.id.vp_contents, 3);
        sViewsWithIds.put(R.id.fl_parent_fragment_contents_search_container, 4);
        sViewsWithIds.put(R.id.tfl_gnb, 5);
        sViewsWithIds.put(R.id.tl_gnb, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast here throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (kr.co.velvavo.catchmetv.component.FrameTranslateLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (kr.co.velvavo.catchmetv.component.FrameTranslateLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (kr.co.velvavo.catchmetv.component.CatchmeViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, so hasPendingBindings reports true until the next
                // pass.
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
        // Only variable id 10 is handled; other ids return false and leave the binding unchanged.
        if (10 == variableId) {
            setMainActivity((kr.co.velvavo.catchmetv.activity.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainActivity(@Nullable kr.co.velvavo.catchmetv.activity.MainActivity MainActivity) {
        // Only stores the reference: no flag is set and no rebind is requested, since
        // executeBindings reads no variable.
        this.mMainActivity = MainActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): MainActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
