/*
 * Declares the typed view holder for the fragment_contents_keyframe layout. Its fields are a
 * key-frame RecyclerView, a no-keyframe text view, three title thumbnail ImageViews, three loading
 * ProgressBars, and the container views around them. The static inflate and bind factories pass
 * the layout resource to ViewDataBinding, which returns the concrete subclass that fills these
 * fields through the protected constructor. A ContentsKeyFrameFragment is then handed to
 * setContentsKeyFrameFragment, and the subclass keeps it in mContentsKeyFrameFragment, where
 * getContentsKeyFrameFragment reads it back.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.contents.ContentsKeyFrameFragment;

/**
 * Abstract because the concrete subclass supplies the variable setter and the rebinding logic.
 */
public abstract class FragmentContentsKeyframeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btExpandLayout;

  @NonNull
  public final FrameLayout flExtand;

  @NonNull
  public final ImageView ivTitleThumbnail1;

  @NonNull
  public final ImageView ivTitleThumbnail2;

  @NonNull
  public final ImageView ivTitleThumbnail3;

  @NonNull
  public final LinearLayout llTitleThumbnail;

  /**
   * Numbered 1 to 3 like the thumbnail ImageViews; nothing in this type links a bar to an image.
   */
  @NonNull
  public final ProgressBar pbLoadingThumbnail1;

  @NonNull
  public final ProgressBar pbLoadingThumbnail2;

  @NonNull
  public final ProgressBar pbLoadingThumbnail3;

  /**
   * Only the view is held; it shows no items until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView rcvKeyFrame;

  @NonNull
  public final TextView tvNoKeyframe;

  @Bindable
  protected ContentsKeyFrameFragment mContentsKeyFrameFragment;

  /**
   * Views arrive in a fixed positional order that the subclass must match; three ImageView
   * parameters sit in a row, so swapping two of them would still compile.
   */
  protected FragmentContentsKeyframeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btExpandLayout, FrameLayout flExtand,
      ImageView ivTitleThumbnail1, ImageView ivTitleThumbnail2, ImageView ivTitleThumbnail3,
      LinearLayout llTitleThumbnail, ProgressBar pbLoadingThumbnail1,
      ProgressBar pbLoadingThumbnail2, ProgressBar pbLoadingThumbnail3, RecyclerView rcvKeyFrame,
      TextView tvNoKeyframe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btExpandLayout = btExpandLayout;
    this.flExtand = flExtand;
    this.ivTitleThumbnail1 = ivTitleThumbnail1;
    this.ivTitleThumbnail2 = ivTitleThumbnail2;
    this.ivTitleThumbnail3 = ivTitleThumbnail3;
    this.llTitleThumbnail = llTitleThumbnail;
    this.pbLoadingThumbnail1 = pbLoadingThumbnail1;
    this.pbLoadingThumbnail2 = pbLoadingThumbnail2;
    this.pbLoadingThumbnail3 = pbLoadingThumbnail3;
    this.rcvKeyFrame = rcvKeyFrame;
    this.tvNoKeyframe = tvNoKeyframe;
  }

  public abstract void setContentsKeyFrameFragment(@Nullable ContentsKeyFrameFragment contentsKeyFrameFragment);

  @Nullable
  public ContentsKeyFrameFragment getContentsKeyFrameFragment() {
    return mContentsKeyFrameFragment;
  }

  @NonNull
  public static FragmentContentsKeyframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil.setDefaultComponent, or
    // none if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsKeyframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed to the inflater unchanged.
    return ViewDataBinding.<FragmentContentsKeyframeBinding>inflateInternal(inflater, R.layout.fragment_contents_keyframe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentsKeyframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsKeyframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached.
    return ViewDataBinding.<FragmentContentsKeyframeBinding>inflateInternal(inflater, R.layout.fragment_contents_keyframe, null, false, component);
  }

  public static FragmentContentsKeyframeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentsKeyframeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for this layout over an already inflated view; the cast relies on the
    // layout id selecting a subclass of this type.
    return (FragmentContentsKeyframeBinding)bind(component, view, R.layout.fragment_contents_keyframe);
  }
}
