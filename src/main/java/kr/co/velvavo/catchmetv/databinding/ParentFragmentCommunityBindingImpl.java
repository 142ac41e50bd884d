/*
 * Concrete data binding for the community parent fragment layout. A static table maps its two id'd
 * views to slots 1 and 2 of the array that mapBindings fills; slot 0 holds the LinearLayout kept
 * in mboundView0. The constructor hands those slots to the base class fields. A long of dirty
 * flags, guarded by synchronizing on the instance, marks pending work. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;

public class ParentFragmentCommunityBindingImpl extends ParentFragmentCommunityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the array filled by mapBindings, sized 3 in the constructor below: 1 for
    // hsm_category, 2 for fl_contents_fragment_container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hsm_category, 1);
    sViewsWithIds.put(R.id.fl_contents_fragment_container, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L sets every bit, so the binding counts as pending from the start. The constructor's
   * invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ParentFragmentCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ParentFragmentCommunityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 tells the base class this binding observes no local fields, which is why onFieldChange
    // has nothing to handle.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[2]
      , (kr.co.velvavo.catchmetv.component.HorizontalScrollMenu) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Only variable id 11 is accepted. Any other id returns false, so the caller learns the
    // variable does not belong to this binding.
    if (11 == variableId) {
      setParentFragmentCommunity((kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentCommunity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setParentFragmentCommunity(@Nullable kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentCommunity ParentFragmentCommunity) {
    // Stores the reference only. No dirty flag is set and no rebind is requested.
    this.mParentFragmentCommunity = ParentFragmentCommunity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since this binding registers no observed fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears every flag, so hasPendingBindings reports false afterwards. No view is written
        // from the variable here.
        mDirtyFlags = 0;
    }
  }
}
