/*
 * Gives typed, final references to the six views of the fragment_contents_list layout: the
 * swipe-refresh parent, the TouchRecyclerView, the no-search panel with its text, and two progress
 * bars. The inflate methods build that layout, and the bind methods wrap a view tree that already
 * exists. Both paths pass the layout id to ViewDataBinding, which returns the concrete binding.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.TouchRecyclerView;

/**
 * Abstract so that a concrete subclass finds the views. Callers only see these fields, which are
 * set once and refer to a single inflated tree.
 */
public abstract class FragmentContentsListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoSearch;

  @NonNull
  public final ProgressBar pbContentsInitialize;

  @NonNull
  public final ProgressBar pbContentsLoading;

  @NonNull
  public final SwipeRefreshLayout srlParent;

  @NonNull
  public final TouchRecyclerView trvContents;

  @NonNull
  public final TextView tvNoSearchMenu;

  protected FragmentContentsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNoSearch, ProgressBar pbContentsInitialize, ProgressBar pbContentsLoading,
      SwipeRefreshLayout srlParent, TouchRecyclerView trvContents, TextView tvNoSearchMenu) {
    // _localFieldCount goes to ViewDataBinding unchanged, and the view fields are assigned after
    // that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoSearch = llNoSearch;
    this.pbContentsInitialize = pbContentsInitialize;
    this.pbContentsLoading = pbContentsLoading;
    this.srlParent = srlParent;
    this.trvContents = trvContents;
    this.tvNoSearchMenu = tvNoSearchMenu;
  }

  @NonNull
  public static FragmentContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. With true, the new view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentsListBinding>inflateInternal(inflater, R.layout.fragment_contents_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentContentsListBinding>inflateInternal(inflater, R.layout.fragment_contents_list, null, false, component);
  }

  public static FragmentContentsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by fragment_contents_list, so view must come from that layout for the
    // cast to succeed.
    return (FragmentContentsListBinding)bind(component, view, R.layout.fragment_contents_list);
  }
}
