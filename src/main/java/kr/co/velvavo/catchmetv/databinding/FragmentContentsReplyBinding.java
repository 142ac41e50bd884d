/*
 * Declares the view fields and static factories for the contents reply layout and shares them with
 * its generated Impl subclass. The constructor receives every view already resolved and stores
 * each one in a final field. mContentsReplyFragment holds the bound fragment, which the subclass
 * sets through setContentsReplyFragment. Every inflate and bind overload passes the reply layout
 * resource to the data binding library, which creates the concrete binding. The overloads without
 * a component use DataBindingUtil's default component.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.ScrollableEditText;
import kr.co.velvavo.catchmetv.fragment.contents.ContentsReplyFragment;

public abstract class FragmentContentsReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btExpandLayout;

  @NonNull
  public final Button btMoreReply;

  @NonNull
  public final Button btSendReply;

  @NonNull
  public final ScrollableEditText etInputReply;

  @NonNull
  public final LinearLayout llInputReply;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView rcvReply;

  @NonNull
  public final SwipeRefreshLayout srlReplyList;

  @NonNull
  public final TextView tvNoReply;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ContentsReplyFragment mContentsReplyFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the Impl passes
   * 0.
   */
  protected FragmentContentsReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btExpandLayout, Button btMoreReply, Button btSendReply,
      ScrollableEditText etInputReply, LinearLayout llInputReply, LinearLayout llParent,
      RecyclerView rcvReply, SwipeRefreshLayout srlReplyList, TextView tvNoReply, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btExpandLayout = btExpandLayout;
    this.btMoreReply = btMoreReply;
    this.btSendReply = btSendReply;
    this.etInputReply = etInputReply;
    this.llInputReply = llInputReply;
    this.llParent = llParent;
    this.rcvReply = rcvReply;
    this.srlReplyList = srlReplyList;
    this.tvNoReply = tvNoReply;
    this.tvTitle = tvTitle;
  }

  /**
   * The Impl stores the fragment and requests a rebind. Passing null clears it, after which the
   * click callbacks do nothing.
   */
  public abstract void setContentsReplyFragment(@Nullable ContentsReplyFragment contentsReplyFragment);

  @Nullable
  public ContentsReplyFragment getContentsReplyFragment() {
    return mContentsReplyFragment;
  }

  @NonNull
  public static FragmentContentsReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContentsReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_contents_reply and returns the binding the
    // library creates for it. When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<FragmentContentsReplyBinding>inflateInternal(inflater, R.layout.fragment_contents_reply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentContentsReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContentsReplyBinding>inflateInternal(inflater, R.layout.fragment_contents_reply, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated, instead of inflating a new one.
   */
  public static FragmentContentsReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentsReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view comes from fragment_contents_reply. The layout id is passed so
    // the library can build the matching binding.
    return (FragmentContentsReplyBinding)bind(component, view, R.layout.fragment_contents_reply);
  }
}
