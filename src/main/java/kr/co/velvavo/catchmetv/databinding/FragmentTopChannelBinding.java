/*
 * Declares the binding for the top channel layout: three view references and a bindable
 * TopChannelFragment variable. Its setter is abstract and is implemented by
 * FragmentTopChannelBindingImpl. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.fragment_top_channel, and both bind overloads reach ViewDataBinding.bind with the
 * same layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.recommend.TopChannelFragment;

public abstract class FragmentTopChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAllChannel;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llScrollviewParent;

  /**
   * This field is written only through the setter's implementation. It stays null until set, and
   * getTopChannelFragment returns it unchanged.
   */
  @Bindable
  protected TopChannelFragment mTopChannelFragment;

  /**
   * The subclass passes these views from its mapped bindings array, in this parameter order.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected FragmentTopChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAllChannel, LinearLayout llParent, LinearLayout llScrollviewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAllChannel = ivAllChannel;
    this.llParent = llParent;
    this.llScrollviewParent = llScrollviewParent;
  }

  public abstract void setTopChannelFragment(@Nullable TopChannelFragment topChannelFragment);

  @Nullable
  public TopChannelFragment getTopChannelFragment() {
    return mTopChannelFragment;
  }

  @NonNull
  public static FragmentTopChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentTopChannelBinding>inflateInternal(inflater, R.layout.fragment_top_channel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopChannelBinding>inflateInternal(inflater, R.layout.fragment_top_channel, null, false, component);
  }

  public static FragmentTopChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_top_channel, since the binding returned
    // is the one matched to that layout.
    return (FragmentTopChannelBinding)bind(component, view, R.layout.fragment_top_channel);
  }
}
