/*
 * Describes the logo screen's layout for data binding: it holds final references to its login
 * images, SDK login buttons, layouts, progress bar, visit text and tutorial pager, plus the
 * bindable LogoActivity variable. The static factories inflate or bind R.layout.activity_logo
 * through ViewDataBinding and cast the result to this type. A subclass must supply
 * setLogoActivity. Callers then read the view fields directly and hand the activity to the
 * binding, which getLogoActivity returns.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.activity.LogoActivity;
import kr.co.velvavo.catchmetv.component.TutorialViewPager;

public abstract class ActivityLogoBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton facebookLogin;

  @NonNull
  public final ImageView ivLoginFacebook;

  @NonNull
  public final ImageView ivLoginGoogle;

  @NonNull
  public final ImageView ivLoginKakao;

  @NonNull
  public final ImageView ivLoginNaver;

  @NonNull
  public final com.kakao.usermgmt.LoginButton kakaoLogin;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCatchmeJoin;

  @NonNull
  public final LinearLayout llCatchmeLogin;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoginVisit;

  @NonNull
  public final TutorialViewPager vpTutorial;

  /**
   * Only the subclass's setLogoActivity writes this field; it stays null until set, and
   * getLogoActivity returns it unchanged.
   */
  @Bindable
  protected LogoActivity mLogoActivity;

  /**
   * The view arguments are stored once in final fields, so a binding never re-points to other
   * views; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton facebookLogin, ImageView ivLoginFacebook, ImageView ivLoginGoogle,
      ImageView ivLoginKakao, ImageView ivLoginNaver, com.kakao.usermgmt.LoginButton kakaoLogin,
      LinearLayout llAccount, LinearLayout llCatchmeJoin, LinearLayout llCatchmeLogin,
      ProgressBar pbLoading, TextView tvLoginVisit, TutorialViewPager vpTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLogin = facebookLogin;
    this.ivLoginFacebook = ivLoginFacebook;
    this.ivLoginGoogle = ivLoginGoogle;
    this.ivLoginKakao = ivLoginKakao;
    this.ivLoginNaver = ivLoginNaver;
    this.kakaoLogin = kakaoLogin;
    this.llAccount = llAccount;
    this.llCatchmeJoin = llCatchmeJoin;
    this.llCatchmeLogin = llCatchmeLogin;
    this.pbLoading = pbLoading;
    this.tvLoginVisit = tvLoginVisit;
    this.vpTutorial = vpTutorial;
  }

  public abstract void setLogoActivity(@Nullable LogoActivity logoActivity);

  @Nullable
  public LogoActivity getLogoActivity() {
    return mLogoActivity;
  }

  /**
   * Uses the process-wide default binding component, so most callers need only inflater, parent
   * and attach flag.
   */
  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLogoBinding>inflateInternal(inflater, R.layout.activity_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form passes null root and false, so the layout is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoBinding>inflateInternal(inflater, R.layout.activity_logo, null, false, component);
  }

  public static ActivityLogoBinding bind(@NonNull View view) {
    // Binds an already inflated activity_logo view with the default component instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to activity_logo.
    return (ActivityLogoBinding)bind(component, view, R.layout.activity_logo);
  }
}
