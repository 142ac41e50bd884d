/*
 * Gives typed access to the five views of fragment_talk_list and to one TalkListFragment variable.
 * The five views are two progress bars, a SwipeRefreshLayout, the app's TouchRecyclerView and a
 * text view. Every static inflate and bind method ends in the data binding library's
 * inflateInternal or bind call with that layout id, and the overloads without a component pass
 * DataBindingUtil's default one. A concrete subclass locates the views and passes them into the
 * constructor, and it also supplies setTalkListFragment.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.TouchRecyclerView;
import kr.co.velvavo.catchmetv.fragment.contents.TalkListFragment;

public abstract class FragmentTalkListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbContentsInitialize;

  @NonNull
  public final ProgressBar pbContentsLoading;

  @NonNull
  public final SwipeRefreshLayout srlParent;

  @NonNull
  public final TouchRecyclerView trvContents;

  @NonNull
  public final TextView tvNoSearch;

  /**
   * Only the subclass setter writes this field, and getTalkListFragment returns it as stored, so
   * it is null until a fragment is set.
   */
  @Bindable
  protected TalkListFragment mTalkListFragment;

  /**
   * The views come in already found in the inflated tree, so each final field is fixed for the
   * life of the binding. The two ProgressBar parameters are told apart only by their order.
   */
  protected FragmentTalkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbContentsInitialize, ProgressBar pbContentsLoading, SwipeRefreshLayout srlParent,
      TouchRecyclerView trvContents, TextView tvNoSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbContentsInitialize = pbContentsInitialize;
    this.pbContentsLoading = pbContentsLoading;
    this.srlParent = srlParent;
    this.trvContents = trvContents;
    this.tvNoSearch = tvNoSearch;
  }

  public abstract void setTalkListFragment(@Nullable TalkListFragment talkListFragment);

  @Nullable
  public TalkListFragment getTalkListFragment() {
    return mTalkListFragment;
  }

  @NonNull
  public static FragmentTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. A null root inflates the layout without
    // a parent's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalkListBinding>inflateInternal(inflater, R.layout.fragment_talk_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<FragmentTalkListBinding>inflateInternal(inflater, R.layout.fragment_talk_list, null, false, component);
  }

  public static FragmentTalkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalkListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_talk_list, the layout id passed here, or the
    // cast cannot succeed.
    return (FragmentTalkListBinding)bind(component, view, R.layout.fragment_talk_list);
  }
}
