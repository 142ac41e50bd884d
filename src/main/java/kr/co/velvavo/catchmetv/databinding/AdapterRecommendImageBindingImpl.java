/*
 * Concrete binding for adapter_recommend_image. It maps the root and thumbnail views into the base
 * class's fields, stores the pager-adapter variable, and tracks pending work in a dirty-flag word
 * guarded by the instance lock. Construction marks the binding dirty and requests a rebind.
 * executeBindings only clears the flags, so the variable is not written to any view.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.RecommendContentsViewPager;

public class AdapterRecommendImageBindingImpl extends AdapterRecommendImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is the root and iv_thumbnail goes to slot 1. That is why
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.iv_thumbnail, 1);
    }

    public AdapterRecommendImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterRecommendImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the root's plain tag, then records this binding on the root view.
        this.flParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer runs right after super returns, so this value replaces the
                // all-ones start. Any nonzero value makes hasPendingBindings report true until
                // executeBindings resets it to 0.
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
        // Only variable id 15 is accepted. Any other id returns false, so the caller learns the
        // layout has no such variable.
        if (15 == variableId) {
            setRecommendContentsViewPagerAdapter((RecommendContentsViewPager.RecommendContentsViewPagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendContentsViewPagerAdapter(@Nullable RecommendContentsViewPager.RecommendContentsViewPagerAdapter RecommendContentsViewPagerAdapter) {
        this.mRecommendContentsViewPagerAdapter = RecommendContentsViewPagerAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
