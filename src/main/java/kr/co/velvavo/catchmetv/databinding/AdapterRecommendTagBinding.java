/*
 * Declares the data-binding class for the adapter_recommend_tag layout. Its root is a
 * RelativeLayout named flParent that holds a thumbnail ImageView and tag and title text views,
 * plus a nullable pager-adapter variable. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those call
 * ViewDataBinding.inflateInternal or bind with the adapter_recommend_tag id.
 * AdapterRecommendTagBindingImpl implements the abstract setter.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.RecommendContentsViewPager;

public abstract class AdapterRecommendTagBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flParent;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setter and read back unchanged by the getter; it is null until set.
   */
  @Bindable
  protected RecommendContentsViewPager.RecommendContentsViewPagerAdapter mRecommendContentsViewPagerAdapter;

  /**
   * _localFieldCount passes through to ViewDataBinding, which sizes its observed-field slots from
   * it. The subclass passes 0.
   */
  protected AdapterRecommendTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flParent, ImageView ivThumbnail, TextView tvTag, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
    this.ivThumbnail = ivThumbnail;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  public abstract void setRecommendContentsViewPagerAdapter(
      @Nullable RecommendContentsViewPager.RecommendContentsViewPagerAdapter recommendContentsViewPagerAdapter);

  @Nullable
  public RecommendContentsViewPager.RecommendContentsViewPagerAdapter getRecommendContentsViewPagerAdapter() {
    return mRecommendContentsViewPagerAdapter;
  }

  @NonNull
  public static AdapterRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AdapterRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null and the inflated row is added to it.
    return ViewDataBinding.<AdapterRecommendTagBinding>inflateInternal(inflater, R.layout.adapter_recommend_tag, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRecommendTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AdapterRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row's root layout parameters take effect only once it is
    // added to a container.
    return ViewDataBinding.<AdapterRecommendTagBinding>inflateInternal(inflater, R.layout.adapter_recommend_tag, null, false, component);
  }

  public static AdapterRecommendTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AdapterRecommendTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding built for a view inflated from adapter_recommend_tag. The cast expects
    // that layout.
    return (AdapterRecommendTagBinding)bind(component, view, R.layout.adapter_recommend_tag);
  }
}
