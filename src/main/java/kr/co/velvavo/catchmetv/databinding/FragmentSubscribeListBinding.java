/*
 * Gives typed access to the three views of fragment_subscribe_list and to one
 * SubscribeListFragment variable. Every static inflate and bind method ends in the data binding
 * library's inflateInternal or bind call with that layout id. The overloads without a component
 * pass DataBindingUtil's default one. The views are located by a concrete subclass and passed into
 * the constructor, and that subclass also supplies setSubscribeListFragment.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.channel.SubscribeListFragment;

public abstract class FragmentSubscribeListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbContentsInitialize;

  @NonNull
  public final RecyclerView rcvSubscribeList;

  @NonNull
  public final TextView tvSubscribeNoList;

  /**
   * Only the subclass setter writes this field, and getSubscribeListFragment returns it as stored,
   * so it stays null until a fragment is set.
   */
  @Bindable
  protected SubscribeListFragment mSubscribeListFragment;

  /**
   * The views arrive already found in the inflated tree, so these final fields are fixed for the
   * life of the binding.
   */
  protected FragmentSubscribeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbContentsInitialize, RecyclerView rcvSubscribeList,
      TextView tvSubscribeNoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbContentsInitialize = pbContentsInitialize;
    this.rcvSubscribeList = rcvSubscribeList;
    this.tvSubscribeNoList = tvSubscribeNoList;
  }

  public abstract void setSubscribeListFragment(@Nullable SubscribeListFragment subscribeListFragment);

  @Nullable
  public SubscribeListFragment getSubscribeListFragment() {
    return mSubscribeListFragment;
  }

  @NonNull
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. Root may be null, and then the layout is
    // inflated without a parent's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscribeListBinding>inflateInternal(inflater, R.layout.fragment_subscribe_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<FragmentSubscribeListBinding>inflateInternal(inflater, R.layout.fragment_subscribe_list, null, false, component);
  }

  public static FragmentSubscribeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscribeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_subscribe_list, the layout id passed here, or
    // the cast cannot succeed.
    return (FragmentSubscribeListBinding)bind(component, view, R.layout.fragment_subscribe_list);
  }
}
