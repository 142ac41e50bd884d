/*
 * Declares the data-binding type for the parent_fragment_used_sale layout. It holds the layout's
 * FrameLayout container and a bindable ParentFragmentUsedSale variable, and offers static
 * factories that either inflate that layout or bind an already inflated view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout id, and each bind overload
 * ends in the inherited bind lookup. Callers therefore receive a concrete subclass that implements
 * setParentFragmentUsedSale. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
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
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUsedSale;

public abstract class ParentFragmentUsedSaleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentsFragmentContainer;

  /**
   * Backing field for the bindable variable; subclasses write it in setParentFragmentUsedSale, and
   * getParentFragmentUsedSale returns it, which is null until it has been set.
   */
  @Bindable
  protected ParentFragmentUsedSale mParentFragmentUsedSale;

  protected ParentFragmentUsedSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentsFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentsFragmentContainer = flContentsFragmentContainer;
  }

  public abstract void setParentFragmentUsedSale(@Nullable ParentFragmentUsedSale parentFragmentUsedSale);

  @Nullable
  public ParentFragmentUsedSale getParentFragmentUsedSale() {
    return mParentFragmentUsedSale;
  }

  @NonNull
  public static ParentFragmentUsedSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentUsedSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to parent_fragment_used_sale; with attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<ParentFragmentUsedSaleBinding>inflateInternal(inflater, R.layout.parent_fragment_used_sale, root, attachToRoot, component);
  }

  @NonNull
  public static ParentFragmentUsedSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentUsedSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root gets no layout params from a parent and is
    // left unattached.
    return ViewDataBinding.<ParentFragmentUsedSaleBinding>inflateInternal(inflater, R.layout.parent_fragment_used_sale, null, false, component);
  }

  public static ParentFragmentUsedSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParentFragmentUsedSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from parent_fragment_used_sale, since the
    // inherited bind chooses the binding class by that layout id.
    return (ParentFragmentUsedSaleBinding)bind(component, view, R.layout.parent_fragment_used_sale);
  }
}
