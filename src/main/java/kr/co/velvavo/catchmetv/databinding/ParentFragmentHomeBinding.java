/*
 * Declares typed handles to thirteen views of parent_fragment_home, plus the bindable
 * ParentFragmentHome variable. The views cover the sort icons and labels, the category menu parts,
 * the auto play button and the contents fragment container. Instances come from the static inflate
 * and bind methods, which pass R.layout.parent_fragment_home to ViewDataBinding. The concrete
 * subclass stores the variable and wires the clicks.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import kr.co.velvavo.catchmetv.component.HorizontalScrollMenu;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentHome;

/**
 * The three clickable sort rows have no field here; the subclass keeps them privately as
 * mboundView1 to mboundView3.
 */
public abstract class ParentFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btAutoPlay;

  @NonNull
  public final FrameLayout flContentsFragmentContainer;

  /**
   * HorizontalScrollMenu is an app view, so the layout must use that exact class at this id for
   * the subclass's cast to succeed.
   */
  @NonNull
  public final HorizontalScrollMenu hsmCategoryMenu;

  @NonNull
  public final ImageView ivOpenCategory;

  @NonNull
  public final ImageView ivSortDate;

  @NonNull
  public final ImageView ivSortNew;

  @NonNull
  public final ImageView ivSortPopular;

  @NonNull
  public final LinearLayout llCategoryMenu;

  @NonNull
  public final LinearLayout llOpenCategory;

  @NonNull
  public final TextView tvOpenCategory;

  @NonNull
  public final TextView tvSortDate;

  @NonNull
  public final TextView tvSortNew;

  @NonNull
  public final TextView tvSortPopular;

  /**
   * Only setParentFragmentHome in the subclass writes this field, and that setter also reports the
   * change with notifyPropertyChanged.
   */
  @Bindable
  protected ParentFragmentHome mParentFragmentHome;

  /**
   * The parameter order must match the order of the casts in the subclass constructor, which
   * passes each bindings slot positionally.
   */
  protected ParentFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btAutoPlay, FrameLayout flContentsFragmentContainer,
      HorizontalScrollMenu hsmCategoryMenu, ImageView ivOpenCategory, ImageView ivSortDate,
      ImageView ivSortNew, ImageView ivSortPopular, LinearLayout llCategoryMenu,
      LinearLayout llOpenCategory, TextView tvOpenCategory, TextView tvSortDate,
      TextView tvSortNew, TextView tvSortPopular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAutoPlay = btAutoPlay;
    this.flContentsFragmentContainer = flContentsFragmentContainer;
    this.hsmCategoryMenu = hsmCategoryMenu;
    this.ivOpenCategory = ivOpenCategory;
    this.ivSortDate = ivSortDate;
    this.ivSortNew = ivSortNew;
    this.ivSortPopular = ivSortPopular;
    this.llCategoryMenu = llCategoryMenu;
    this.llOpenCategory = llOpenCategory;
    this.tvOpenCategory = tvOpenCategory;
    this.tvSortDate = tvSortDate;
    this.tvSortNew = tvSortNew;
    this.tvSortPopular = tvSortPopular;
  }

  /**
   * Null is accepted. Clicks then do nothing, because the subclass checks the handler before each
   * call.
   */
  public abstract void setParentFragmentHome(@Nullable ParentFragmentHome parentFragmentHome);

  @Nullable
  public ParentFragmentHome getParentFragmentHome() {
    return mParentFragmentHome;
  }

  @NonNull
  public static ParentFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. The returned
    // binding still refers to the inflated layout, not to root.
    return ViewDataBinding.<ParentFragmentHomeBinding>inflateInternal(inflater, R.layout.parent_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static ParentFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<ParentFragmentHomeBinding>inflateInternal(inflater, R.layout.parent_fragment_home, null, false, component);
  }

  @NonNull
  public static ParentFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a parent_fragment_home layout; the layout id selects the
    // binding class to create.
    return (ParentFragmentHomeBinding)bind(component, view, R.layout.parent_fragment_home);
  }
}
