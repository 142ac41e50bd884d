/*
 * Declares the data-binding class for the adapter_recommend_title layout: a LinearLayout root with
 * a thumbnail ImageView, title and subtitle text views, and a nullable pager-adapter variable. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with the
 * adapter_recommend_title id. AdapterRecommendTitleBindingImpl supplies the setter and the binding
 * steps.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.RecommendContentsViewPager;

public abstract class AdapterRecommendTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass setter and returned unchanged by the getter; it is null until
   * set.
   */
  @Bindable
  protected RecommendContentsViewPager.RecommendContentsViewPagerAdapter mRecommendContentsViewPagerAdapter;

  /**
   * Arguments arrive in field order, not in the layout's slot order. The subclass reorders its
   * mapped array to match.
   */
  protected AdapterRecommendTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivThumbnail, LinearLayout llParent, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.llParent = llParent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which stores the value that the getter below reads back.
   */
  public abstract void setRecommendContentsViewPagerAdapter(
      @Nullable RecommendContentsViewPager.RecommendContentsViewPagerAdapter recommendContentsViewPagerAdapter);

  @Nullable
  public RecommendContentsViewPager.RecommendContentsViewPagerAdapter getRecommendContentsViewPagerAdapter() {
    return mRecommendContentsViewPagerAdapter;
  }

  @NonNull
  public static AdapterRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AdapterRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates adapter_recommend_title under root and builds its binding. When
    // attachToRoot is true, root must be non-null.
    return ViewDataBinding.<AdapterRecommendTitleBinding>inflateInternal(inflater, R.layout.adapter_recommend_title, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AdapterRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout parameters apply only once the row is added to a
    // container.
    return ViewDataBinding.<AdapterRecommendTitleBinding>inflateInternal(inflater, R.layout.adapter_recommend_title, null, false, component);
  }

  public static AdapterRecommendTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AdapterRecommendTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from adapter_recommend_title, whose id is passed to pick
    // the binding.
    return (AdapterRecommendTitleBinding)bind(component, view, R.layout.adapter_recommend_title);
  }
}
