/*
 * Abstract data-binding class for the activity_main layout: it holds six of the layout's views as
 * final fields, plus one bindable MainActivity variable whose setter a concrete subclass provides.
 * The inflate overloads create the views and the binding together, and bind attaches to views that
 * are already inflated. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.component.CatchmeViewPager;
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityParent;

  @NonNull
  public final FrameTranslateLayout flNavigatorFragmentContainer;

  @NonNull
  public final FrameLayout flParentFragmentContentsSearchContainer;

  @NonNull
  public final FrameTranslateLayout tflGnb;

  @NonNull
  public final TabLayout tlGnb;

  @NonNull
  public final CatchmeViewPager vpContents;

  /**
   * getMainActivity returns this field as it stands, which is null until a subclass stores a
   * value.
   */
  @Bindable
  protected MainActivity mMainActivity;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityParent, FrameTranslateLayout flNavigatorFragmentContainer,
      FrameLayout flParentFragmentContentsSearchContainer, FrameTranslateLayout tflGnb,
      TabLayout tlGnb, CatchmeViewPager vpContents) {
    // The views arrive already found and cast, so the fields are final and are not looked up
    // again.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityParent = activityParent;
    this.flNavigatorFragmentContainer = flNavigatorFragmentContainer;
    this.flParentFragmentContentsSearchContainer = flParentFragmentContentsSearchContainer;
    this.tflGnb = tflGnb;
    this.tlGnb = tlGnb;
    this.vpContents = vpContents;
  }

  public abstract void setMainActivity(@Nullable MainActivity mainActivity);

  @Nullable
  public MainActivity getMainActivity() {
    return mMainActivity;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main through inflateInternal and returns the binding for it;
    // attachToRoot decides whether the views join root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller has to add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated activity_main view and casts it to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
