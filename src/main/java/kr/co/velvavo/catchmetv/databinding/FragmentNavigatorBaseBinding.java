/*
 * Declares the abstract binding for the fragment_navigator_base layout. It exposes the layout's
 * views as final fields and a bindable NavigatorBaseFragment variable that receives click events.
 * The static inflate and bind methods all pass R.layout.fragment_navigator_base to
 * ViewDataBinding, which creates the concrete subclass, such as FragmentNavigatorBaseBindingImpl.
 * That subclass finds the views, hands them to this constructor, and implements
 * setFragmentNavigatorBase. Callers normally inflate or bind, then set the fragment so that clicks
 * can reach it.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

public abstract class FragmentNavigatorBaseBinding extends ViewDataBinding {
/**
 * Written by the subclass setter and read when a click arrives. It is null until set, and while it
 * is null, clicks do nothing.
 */
@Bindable
protected NavigatorBaseFragment mFragmentNavigatorBase;

@NonNull
public final AutoCompleteTextView actvSearchAddress;

@NonNull
public final ImageButton btAdd;

@NonNull
public final ImageButton btBack;

@NonNull
public final ImageButton btClose;

@NonNull
public final ImageButton btCloseSearch;

@NonNull
public final ImageButton btComplete;

@NonNull
public final ImageButton btConfig;

@NonNull
public final ImageButton btDeleteCheck;

@NonNull
public final ImageButton btMoreMenu;

@NonNull
public final ImageButton btReply;

@NonNull
public final ImageButton btSearch;

@NonNull
public final ImageButton btSend;

@NonNull
public final ImageButton btSlideMenu;

@NonNull
public final ImageButton btUpload;

@NonNull
public final EditText etSearch;

@NonNull
public final FrameLayout flDelete;

@NonNull
public final FrameLayout flParent;

@NonNull
public final ImageView ivTitle;

@NonNull
public final LinearLayout llSearchAddressParent;

@NonNull
public final LinearLayout llTitle;

@NonNull
public final RelativeLayout rlSearchInput;

@NonNull
public final RelativeLayout rlSearchParent;

@NonNull
public final TextView tvDeleteTitle;

@NonNull
public final TextView tvKeyword;

@NonNull
public final TextView tvTagSeparator;

@NonNull
public final TextView tvTitle;

@NonNull
public final TextView tvTitleHighlight;

/**
 * _localFieldCount is the number of observable fields the base class tracks. The view arguments
 * arrive already looked up and must match this parameter order, because each one is assigned to
 * the field of the same name.
 */
protected FragmentNavigatorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
    AutoCompleteTextView actvSearchAddress, ImageButton btAdd, ImageButton btBack,
    ImageButton btClose, ImageButton btCloseSearch, ImageButton btComplete, ImageButton btConfig,
    ImageButton btDeleteCheck, ImageButton btMoreMenu, ImageButton btReply, ImageButton btSearch,
    ImageButton btSend, ImageButton btSlideMenu, ImageButton btUpload, EditText etSearch,
    FrameLayout flDelete, FrameLayout flParent, ImageView ivTitle,
    LinearLayout llSearchAddressParent, LinearLayout llTitle, RelativeLayout rlSearchInput,
    RelativeLayout rlSearchParent, TextView tvDeleteTitle, TextView tvKeyword,
    TextView tvTagSeparator, TextView tvTitle, TextView tvTitleHighlight) {
  super(_bindingComponent, _root, _localFieldCount);
  this.actvSearchAddress = actvSearchAddress;
  this.btAdd = btAdd;
  this.btBack = btBack;
  this.btClose = btClose;
  this.btCloseSearch = btCloseSearch;
  this.btComplete = btComplete;
  this.btConfig = btConfig;
  this.btDeleteCheck = btDeleteCheck;
  this.btMoreMenu = btMoreMenu;
  this.btReply = btReply;
  this.btSearch = btSearch;
  this.btSend = btSend;
  this.btSlideMenu = btSlideMenu;
  this.btUpload = btUpload;
  this.etSearch = etSearch;
  this.flDelete = flDelete;
  this.flParent = flParent;
  this.ivTitle = ivTitle;
  this.llSearchAddressParent = llSearchAddressParent;
  this.llTitle = llTitle;
  this.rlSearchInput = rlSearchInput;
  this.rlSearchParent = rlSearchParent;
  this.tvDeleteTitle = tvDeleteTitle;
  this.tvKeyword = tvKeyword;
  this.tvTagSeparator = tvTagSeparator;
  this.tvTitle = tvTitle;
  this.tvTitleHighlight = tvTitleHighlight;
}

/**
 * The implementation stores the fragment, marks it dirty and schedules a rebind. Passing null
 * detaches the handler without removing any listeners.
 */
public abstract void setFragmentNavigatorBase(@Nullable NavigatorBaseFragment FragmentNavigatorBase);

@Nullable
public NavigatorBaseFragment getFragmentNavigatorBase() {
  return mFragmentNavigatorBase;
}

@NonNull
public static FragmentNavigatorBaseBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
  // Uses the app-wide DataBindingComponent from DataBindingUtil, which is null unless one has been
  // set.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static FragmentNavigatorBaseBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
  // inflateInternal inflates the layout and binds it in one step. When attachToRoot is true, root
  // must be the parent that receives the view.
  return ViewDataBinding.<FragmentNavigatorBaseBinding>inflateInternal(inflater, R.layout.fragment_navigator_base, root, attachToRoot, component);
}

@NonNull
public static FragmentNavigatorBaseBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates without a parent, so the result is neither attached nor given a parent's layout
  // params.
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static FragmentNavigatorBaseBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
  // The null root and false together mean the view is created detached.
  return ViewDataBinding.<FragmentNavigatorBaseBinding>inflateInternal(inflater, R.layout.fragment_navigator_base, null, false, component);
}

@NonNull
public static FragmentNavigatorBaseBinding bind(@NonNull View view) {
  // Binds an already inflated view tree instead of inflating a new one.
  return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static FragmentNavigatorBaseBinding bind(@NonNull View view, @Nullable Object component) {
  // The cast is needed because the ViewDataBinding helper returns its general type; the view must
  // come from this layout for a matching binding.
  return (FragmentNavigatorBaseBinding)bind(component, view, R.layout.fragment_navigator_base);
}
}
