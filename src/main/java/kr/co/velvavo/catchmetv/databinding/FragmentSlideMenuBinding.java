/*
 * Declares the data-binding holder for the slide menu layout: eight non-null view fields plus a
 * bindable SlideMenuFragment variable that layout expressions can read. The class is abstract and
 * setFragmentSlideMeu has no body here, so a concrete binding subclass supplies it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the fragment_slide_menu layout, and both
 * bind overloads end in ViewDataBinding.bind. Where no component is given, the default one from
 * DataBindingUtil is filled in.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.menu.SlideMenuFragment;

public abstract class FragmentSlideMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btAlarm;

  @NonNull
  public final ImageButton btConfig;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivUserType;

  @NonNull
  public final LinearLayout llMenuParent;

  @NonNull
  public final LinearLayout llUserProfile;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final View vBlack;

  /**
   * Starts as null, and getFragmentSlideMeu returns it as is, so callers must handle a null
   * fragment.
   */
  @Bindable
  protected SlideMenuFragment mFragmentSlideMeu;

  /**
   * The component, root and _localFieldCount go to ViewDataBinding; the view references are stored
   * as given, with no checks here.
   */
  protected FragmentSlideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageButton btAlarm, @NonNull ImageButton btConfig, @NonNull ImageView ivProfile,
      @NonNull ImageView ivUserType, @NonNull LinearLayout llMenuParent,
      @NonNull LinearLayout llUserProfile, @NonNull TextView tvUserNickname, @NonNull View vBlack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAlarm = btAlarm;
    this.btConfig = btConfig;
    this.ivProfile = ivProfile;
    this.ivUserType = ivUserType;
    this.llMenuParent = llMenuParent;
    this.llUserProfile = llUserProfile;
    this.tvUserNickname = tvUserNickname;
    this.vBlack = vBlack;
  }

  public abstract void setFragmentSlideMeu(@Nullable SlideMenuFragment fragmentSlideMeu);

  @Nullable
  public SlideMenuFragment getFragmentSlideMeu() {
    return mFragmentSlideMeu;
  }

  @NonNull
  public static FragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflation and view lookup are left to the data-binding library, keyed by the layout ID,
    // instead of findViewById calls in this class.
    return ViewDataBinding.<FragmentSlideMenuBinding>inflateInternal(inflater, R.layout.fragment_slide_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSlideMenuBinding>inflateInternal(inflater, R.layout.fragment_slide_menu, null, false, component);
  }

  /**
   * Uses the default component, the same one the non-deprecated inflate overloads supply.
   */
  public static FragmentSlideMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSlideMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout ID mapping to this binding type.
    return (FragmentSlideMenuBinding)bind(component, view, R.layout.fragment_slide_menu);
  }
}
