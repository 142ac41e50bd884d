/*
 * Declares the data-binding class for the adapter_recommend_image layout: a FrameLayout root with
 * one thumbnail ImageView, plus a nullable pager-adapter variable. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout id and a component. The
 * overloads without a component pass DataBindingUtil's default one.
 * AdapterRecommendImageBindingImpl implements the abstract setter and stores the value that this
 * class's getter returns.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.RecommendContentsViewPager;

public abstract class AdapterRecommendImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Written only by the subclass setter and returned unchanged by the getter; it is null until
   * set.
   */
  @Bindable
  protected RecommendContentsViewPager.RecommendContentsViewPagerAdapter mRecommendContentsViewPagerAdapter;

  protected AdapterRecommendImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flParent, ImageView ivThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
    this.ivThumbnail = ivThumbnail;
  }

  public abstract void setRecommendContentsViewPagerAdapter(
      @Nullable RecommendContentsViewPager.RecommendContentsViewPagerAdapter recommendContentsViewPagerAdapter);

  @Nullable
  public RecommendContentsViewPager.RecommendContentsViewPagerAdapter getRecommendContentsViewPagerAdapter() {
    return mRecommendContentsViewPagerAdapter;
  }

  @NonNull
  public static AdapterRecommendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AdapterRecommendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and builds the binding for it. When
    // attachToRoot is true the row is added to root, which must then be non-null.
    return ViewDataBinding.<AdapterRecommendImageBinding>inflateInternal(inflater, R.layout.adapter_recommend_image, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRecommendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AdapterRecommendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterRecommendImageBinding>inflateInternal(inflater, R.layout.adapter_recommend_image, null, false, component);
  }

  public static AdapterRecommendImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AdapterRecommendImageBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives the layout id to choose the matching binding. The cast therefore expects a
    // view inflated from adapter_recommend_image.
    return (AdapterRecommendImageBinding)bind(component, view, R.layout.adapter_recommend_image);
  }
}
