/*
 * Declares the data binding for the community parent fragment layout. It exposes two views with
 * ids, a FrameLayout container and a HorizontalScrollMenu, as final fields, plus one bindable
 * ParentFragmentCommunity variable. Every inflate overload leads to
 * ViewDataBinding.inflateInternal with the parent_fragment_community layout, and every bind leads
 * to ViewDataBinding.bind; both use the default component when none is given. A subclass supplies
 * the variable setter.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.HorizontalScrollMenu;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentCommunity;

public abstract class ParentFragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentsFragmentContainer;

  @NonNull
  public final HorizontalScrollMenu hsmCategory;

  /**
   * Assigned only through the subclass setter, and read back by getParentFragmentCommunity. It is
   * null until that setter runs.
   */
  @Bindable
  protected ParentFragmentCommunity mParentFragmentCommunity;

  /**
   * Protected, so instances come from a subclass that passes in the views it has already located
   * in the inflated tree.
   */
  protected ParentFragmentCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContentsFragmentContainer,
      HorizontalScrollMenu hsmCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentsFragmentContainer = flContentsFragmentContainer;
    this.hsmCategory = hsmCategory;
  }

  /**
   * Implementations store the fragment reference in mParentFragmentCommunity; a null argument
   * clears it.
   */
  public abstract void setParentFragmentCommunity(
      @Nullable ParentFragmentCommunity parentFragmentCommunity);

  @Nullable
  public ParentFragmentCommunity getParentFragmentCommunity() {
    return mParentFragmentCommunity;
  }

  @NonNull
  public static ParentFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so whether the view is attached is
    // decided by the data binding library here.
    return ViewDataBinding.<ParentFragmentCommunityBinding>inflateInternal(inflater, R.layout.parent_fragment_community, root, attachToRoot, component);
  }

  @NonNull
  public static ParentFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the binding for a detached layout.
    return ViewDataBinding.<ParentFragmentCommunityBinding>inflateInternal(inflater, R.layout.parent_fragment_community, null, false, component);
  }

  public static ParentFragmentCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParentFragmentCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library can pick the binding for it. The result is then cast
    // to this type.
    return (ParentFragmentCommunityBinding)bind(component, view, R.layout.parent_fragment_community);
  }
}
