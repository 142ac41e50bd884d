/*
 * Concrete binding for parent_fragment_used_sale that tracks pending work in one long of dirty
 * flags, always read and written inside synchronized(this). The constructor maps the root's views
 * into one slot, tags the root, and then calls invalidateAll, which sets a nonzero flag and
 * requests a rebind. executeBindings later resets the flags to zero, after which
 * hasPendingBindings returns false. The ParentFragmentUsedSale variable can be set directly or
 * through setVariable with its id.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUsedSale;

public class ParentFragmentUsedSaleBindingImpl extends ParentFragmentUsedSaleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ParentFragmentUsedSaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot with no includes and no id map; slot 0 holds the
        // FrameLayout that is passed on as the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ParentFragmentUsedSaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // Clears the tag that mapping used on this view, so it is not matched again as an unbound
        // tagged view.
        this.flContentsFragmentContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings is true right after construction
        // until executeBindings runs.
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
        // Any other id leaves the variable untouched and returns false, telling the caller that
        // the id does not belong to this layout.
        if (14 == variableId) {
            setParentFragmentUsedSale((ParentFragmentUsedSale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParentFragmentUsedSale(@Nullable ParentFragmentUsedSale ParentFragmentUsedSale) {
        this.mParentFragmentUsedSale = ParentFragmentUsedSale;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields, and no field change ever
        // marks this binding dirty.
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
