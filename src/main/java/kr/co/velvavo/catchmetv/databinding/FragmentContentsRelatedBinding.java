/*
 * Exposes the views of fragment_contents_related (btMoreReply, pbContentsLoading, the rcvRelated
 * RecyclerView and tvNoRelatedContents) and holds a bindable ContentsRelatedFragment. A subclass
 * fills the view fields through the constructor and implements the fragment setter, while the
 * getter here only returns the stored value. inflate builds R.layout.fragment_contents_related and
 * bind wraps an existing tree. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.contents.ContentsRelatedFragment;

public abstract class FragmentContentsRelatedBinding extends ViewDataBinding {
  @NonNull
  public final Button btMoreReply;

  @NonNull
  public final ProgressBar pbContentsLoading;

  @NonNull
  public final RecyclerView rcvRelated;

  @NonNull
  public final TextView tvNoRelatedContents;

  /**
   * Stays null until the setter runs. The getter returns whatever was stored, including null.
   */
  @Bindable
  protected ContentsRelatedFragment mContentsRelatedFragment;

  protected FragmentContentsRelatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btMoreReply, ProgressBar pbContentsLoading,
      RecyclerView rcvRelated, TextView tvNoRelatedContents) {
    // _localFieldCount goes to ViewDataBinding unchanged, and the fragment field starts out null.
    super(_bindingComponent, _root, _localFieldCount);
    this.btMoreReply = btMoreReply;
    this.pbContentsLoading = pbContentsLoading;
    this.rcvRelated = rcvRelated;
    this.tvNoRelatedContents = tvNoRelatedContents;
  }

  /**
   * Left to the subclass, which decides how storing the fragment leads to a rebind.
   */
  public abstract void setContentsRelatedFragment(@Nullable ContentsRelatedFragment contentsRelatedFragment);

  @Nullable
  public ContentsRelatedFragment getContentsRelatedFragment() {
    return mContentsRelatedFragment;
  }

  @NonNull
  public static FragmentContentsRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload. With attachToRoot true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_contents_related and returns its binding, using the given
    // component.
    return ViewDataBinding.<FragmentContentsRelatedBinding>inflateInternal(inflater, R.layout.fragment_contents_related, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentsRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<FragmentContentsRelatedBinding>inflateInternal(inflater, R.layout.fragment_contents_related, null, false, component);
  }

  public static FragmentContentsRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentsRelatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by fragment_contents_related, so view must come from that layout for the
    // cast to hold.
    return (FragmentContentsRelatedBinding)bind(component, view, R.layout.fragment_contents_related);
  }
}
