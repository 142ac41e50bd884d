/*
 * Declares typed handles to six views of the parent_fragment_contents layout, plus the bindable
 * ParentFragmentContents variable and the static factories that build the binding. Each inflate
 * overload funnels into ViewDataBinding.inflateInternal with R.layout.parent_fragment_contents.
 * Each bind overload funnels into the base bind with the same layout id, so instances come from
 * the data binding runtime. Storing the variable and reacting to it is left to the concrete
 * subclass through the abstract setter.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentContents;

/**
 * The view fields are final and set once in the constructor, so they keep pointing at the same
 * views for the life of the binding.
 */
public abstract class ParentFragmentContentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btMapLock;

  @NonNull
  public final FrameLayout flPointMap;

  @NonNull
  public final FrameLayout flVideoPlayer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NestedScrollView scvContentsInfo;

  @NonNull
  public final View vMapTouchPanel;

  @Bindable
  protected ParentFragmentContents mParentFragmentContents;

  /**
   * _localFieldCount is passed to the base class as the number of observable fields it tracks for
   * this binding.
   */
  protected ParentFragmentContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btMapLock, FrameLayout flPointMap, FrameLayout flVideoPlayer,
      LinearLayout llParent, NestedScrollView scvContentsInfo, View vMapTouchPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btMapLock = btMapLock;
    this.flPointMap = flPointMap;
    this.flVideoPlayer = flVideoPlayer;
    this.llParent = llParent;
    this.scvContentsInfo = scvContentsInfo;
    this.vMapTouchPanel = vMapTouchPanel;
  }

  /**
   * Implementations store the handler and schedule a rebind. Null is accepted, and in the subclass
   * it turns the map lock click into a no-op.
   */
  public abstract void setParentFragmentContents(@Nullable ParentFragmentContents parentFragmentContents);

  @Nullable
  public ParentFragmentContents getParentFragmentContents() {
    return mParentFragmentContents;
  }

  @NonNull
  public static ParentFragmentContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, using whatever component DataBindingUtil holds as
    // its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParentFragmentContentsBinding>inflateInternal(inflater, R.layout.parent_fragment_contents, root, attachToRoot, component);
  }

  @NonNull
  public static ParentFragmentContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach off returns the layout detached, with no container to supply
    // layout params.
    return ViewDataBinding.<ParentFragmentContentsBinding>inflateInternal(inflater, R.layout.parent_fragment_contents, null, false, component);
  }

  @NonNull
  public static ParentFragmentContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentFragmentContentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to create for the given view.
    return (ParentFragmentContentsBinding)bind(component, view, R.layout.parent_fragment_contents);
  }
}
