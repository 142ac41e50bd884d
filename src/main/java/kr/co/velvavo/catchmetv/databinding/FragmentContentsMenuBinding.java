/*
 * Exposes the views of fragment_contents_menu (two dividers and five text views) and holds the
 * ContentsMenuFragment whose methods the layout's click targets call. The fragment is a bindable
 * variable: the subclass setter stores it and requests a rebind, and the getter returns the stored
 * value. inflate builds R.layout.fragment_contents_menu, bind wraps an existing tree, and
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.menu.ContentsMenuFragment;

public abstract class FragmentContentsMenuBinding extends ViewDataBinding {
  @NonNull
  public final View dividerKeyframe;

  @NonNull
  public final View dividerRelatedContents;

  @NonNull
  public final TextView tvKeyframe;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvRelatedContents;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyCount;

  /**
   * Stays null until setContentsMenuFragment runs. While it is null, clicks on the menu do
   * nothing, because each click handler checks it first.
   */
  @Bindable
  protected ContentsMenuFragment mContentsMenuFragment;

  protected FragmentContentsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerKeyframe, View dividerRelatedContents, TextView tvKeyframe, TextView tvMap,
      TextView tvRelatedContents, TextView tvReply, TextView tvReplyCount) {
    // _localFieldCount is passed through unchanged, and the menu fragment field is left null here.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerKeyframe = dividerKeyframe;
    this.dividerRelatedContents = dividerRelatedContents;
    this.tvKeyframe = tvKeyframe;
    this.tvMap = tvMap;
    this.tvRelatedContents = tvRelatedContents;
    this.tvReply = tvReply;
    this.tvReplyCount = tvReplyCount;
  }

  /**
   * The subclass implementation also marks the binding dirty and notifies property listeners with
   * id 3.
   */
  public abstract void setContentsMenuFragment(@Nullable ContentsMenuFragment contentsMenuFragment);

  @Nullable
  public ContentsMenuFragment getContentsMenuFragment() {
    return mContentsMenuFragment;
  }

  @NonNull
  public static FragmentContentsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root gives layout parameters, and attachToRoot decides
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentsMenuBinding>inflateInternal(inflater, R.layout.fragment_contents_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no container layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentContentsMenuBinding>inflateInternal(inflater, R.layout.fragment_contents_menu, null, false, component);
  }

  public static FragmentContentsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by fragment_contents_menu, so view must come from that layout for the
    // cast to hold.
    return (FragmentContentsMenuBinding)bind(component, view, R.layout.fragment_contents_menu);
  }
}
