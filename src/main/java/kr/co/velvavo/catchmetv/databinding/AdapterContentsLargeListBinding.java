/*
 * Declares the data-binding class for adapter_contents_large_list, a ConstraintLayout row with a
 * PlayerView, thumbnail, loading bar, equalizer icon and text fields. Unlike the plain view
 * holders it extends ViewDataBinding. Its static inflate and bind methods delegate to the data
 * binding runtime, which builds the concrete subclass and hands the resolved views to the
 * protected constructor. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.velvavo.catchmetv.R;

/**
 * Abstract, so the runtime returns a generated subclass while callers keep this type and its
 * public view fields.
 */
public abstract class AdapterContentsLargeListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivEqualizer;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivUserProfile;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTitle;

  protected AdapterContentsLargeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, ImageView ivEqualizer, ImageView ivThumbnail,
      ImageView ivUserProfile, LinearLayout llInfo, ProgressBar pbLoading, PlayerView playerView,
      TextView tvDate, TextView tvNickname, TextView tvPlayTime, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields it has to track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivEqualizer = ivEqualizer;
    this.ivThumbnail = ivThumbnail;
    this.ivUserProfile = ivUserProfile;
    this.llInfo = llInfo;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvPlayTime = tvPlayTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterContentsLargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so there is one inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterContentsLargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and creates the binding for this layout id;
    // with attachToRoot true the row is also added to root.
    return ViewDataBinding.<AdapterContentsLargeListBinding>inflateInternal(inflater, R.layout.adapter_contents_large_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterContentsLargeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parentless inflate, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterContentsLargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach create the row standalone, without container layout params.
    return ViewDataBinding.<AdapterContentsLargeListBinding>inflateInternal(inflater, R.layout.adapter_contents_large_list, null, false, component);
  }

  @NonNull
  public static AdapterContentsLargeListBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterContentsLargeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class's static bind resolves the binding for this layout id from the view; the cast
    // fixes the return type.
    return (AdapterContentsLargeListBinding)bind(component, view, R.layout.adapter_contents_large_list);
  }
}
