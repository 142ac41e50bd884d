/*
 * Declares the binding for the upload data layout: 41 view references (two
 * MultiAutoCompleteTextViews, nine ImageButtons, eight EditTexts, twenty LinearLayouts and two
 * TextViews) and a bindable UploadDataFragment variable. The fields are final and filled once by
 * the constructor, which a subclass calls with views it has already located. The setter for the
 * fragment is abstract, so this class only holds the value and returns it from
 * getFragmentUploadData. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_upload_data, and both bind overloads reach ViewDataBinding.bind with that
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.upload.UploadDataFragment;

public abstract class FragmentUploadDataBinding extends ViewDataBinding {
  /**
   * Every view field is declared NonNull and final. The subclass must pass a real view for each,
   * and the reference cannot change after construction.
   */
  @NonNull
  public final MultiAutoCompleteTextView actvArrangements;

  @NonNull
  public final MultiAutoCompleteTextView actvFish;

  @NonNull
  public final ImageButton btPointTypeEquip;

  @NonNull
  public final ImageButton btPointTypeEtc;

  @NonNull
  public final ImageButton btPointTypeLodge;

  @NonNull
  public final ImageButton btPointTypePerformance;

  /**
   * The nine btPointType buttons and the llPointType layouts share suffixes such as Equip, Lodge
   * and Video, but this class keeps them as separate, unrelated fields. Any pairing between them
   * is up to the code that reads the fields.
   */
  @NonNull
  public final ImageButton btPointTypePoint;

  @NonNull
  public final ImageButton btPointTypeRestaurant;

  @NonNull
  public final ImageButton btPointTypeShop;

  @NonNull
  public final ImageButton btPointTypeUsed;

  @NonNull
  public final ImageButton btPointTypeVideo;

  @NonNull
  public final EditText etAngler;

  @NonNull
  public final EditText etDatetime;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etPoint;

  @NonNull
  public final EditText etRecommandTag;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etWeather;

  @NonNull
  public final LinearLayout llAngler;

  @NonNull
  public final LinearLayout llArrangements;

  @NonNull
  public final LinearLayout llDatetime;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llFish;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llPointTypeEquip;

  @NonNull
  public final LinearLayout llPointTypeEtc;

  @NonNull
  public final LinearLayout llPointTypeLodge;

  @NonNull
  public final LinearLayout llPointTypeParent;

  @NonNull
  public final LinearLayout llPointTypePerformance;

  @NonNull
  public final LinearLayout llPointTypePoint;

  @NonNull
  public final LinearLayout llPointTypeRestaurant;

  @NonNull
  public final LinearLayout llPointTypeShop;

  @NonNull
  public final LinearLayout llPointTypeUsed;

  @NonNull
  public final LinearLayout llPointTypeVideo;

  @NonNull
  public final LinearLayout llRecommandTag;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final TextView tvSelectFollower;

  @NonNull
  public final TextView tvSelectFollowing;

  /**
   * The value is null until the subclass's setter stores one, and the getter returns it unchanged.
   */
  @Bindable
  protected UploadDataFragment mFragmentUploadData;

  /**
   * The parameters follow the fields in alphabetical order. Arguments of the same type, such as
   * the eight EditTexts or twenty LinearLayouts, can be swapped without a compile error. The
   * subclass must keep this order exactly, or fields will point at the wrong views.
   */
  protected FragmentUploadDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiAutoCompleteTextView actvArrangements, MultiAutoCompleteTextView actvFish,
      ImageButton btPointTypeEquip, ImageButton btPointTypeEtc, ImageButton btPointTypeLodge,
      ImageButton btPointTypePerformance, ImageButton btPointTypePoint,
      ImageButton btPointTypeRestaurant, ImageButton btPointTypeShop, ImageButton btPointTypeUsed,
      ImageButton btPointTypeVideo, EditText etAngler, EditText etDatetime, EditText etDescription,
      EditText etPoint, EditText etRecommandTag, EditText etTag, EditText etTitle,
      EditText etWeather, LinearLayout llAngler, LinearLayout llArrangements,
      LinearLayout llDatetime, LinearLayout llDescription, LinearLayout llFish,
      LinearLayout llParent, LinearLayout llPoint, LinearLayout llPointTypeEquip,
      LinearLayout llPointTypeEtc, LinearLayout llPointTypeLodge, LinearLayout llPointTypeParent,
      LinearLayout llPointTypePerformance, LinearLayout llPointTypePoint,
      LinearLayout llPointTypeRestaurant, LinearLayout llPointTypeShop,
      LinearLayout llPointTypeUsed, LinearLayout llPointTypeVideo, LinearLayout llRecommandTag,
      LinearLayout llTitle, LinearLayout llWeather, TextView tvSelectFollower,
      TextView tvSelectFollowing) {
    // The base class receives the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actvArrangements = actvArrangements;
    this.actvFish = actvFish;
    this.btPointTypeEquip = btPointTypeEquip;
    this.btPointTypeEtc = btPointTypeEtc;
    this.btPointTypeLodge = btPointTypeLodge;
    this.btPointTypePerformance = btPointTypePerformance;
    this.btPointTypePoint = btPointTypePoint;
    this.btPointTypeRestaurant = btPointTypeRestaurant;
    this.btPointTypeShop = btPointTypeShop;
    this.btPointTypeUsed = btPointTypeUsed;
    this.btPointTypeVideo = btPointTypeVideo;
    this.etAngler = etAngler;
    this.etDatetime = etDatetime;
    this.etDescription = etDescription;
    this.etPoint = etPoint;
    this.etRecommandTag = etRecommandTag;
    this.etTag = etTag;
    this.etTitle = etTitle;
    this.etWeather = etWeather;
    this.llAngler = llAngler;
    this.llArrangements = llArrangements;
    this.llDatetime = llDatetime;
    this.llDescription = llDescription;
    this.llFish = llFish;
    this.llParent = llParent;
    this.llPoint = llPoint;
    this.llPointTypeEquip = llPointTypeEquip;
    this.llPointTypeEtc = llPointTypeEtc;
    this.llPointTypeLodge = llPointTypeLodge;
    this.llPointTypeParent = llPointTypeParent;
    this.llPointTypePerformance = llPointTypePerformance;
    this.llPointTypePoint = llPointTypePoint;
    this.llPointTypeRestaurant = llPointTypeRestaurant;
    this.llPointTypeShop = llPointTypeShop;
    this.llPointTypeUsed = llPointTypeUsed;
    this.llPointTypeVideo = llPointTypeVideo;
    this.llRecommandTag = llRecommandTag;
    this.llTitle = llTitle;
    this.llWeather = llWeather;
    this.tvSelectFollower = tvSelectFollower;
    this.tvSelectFollowing = tvSelectFollowing;
  }

  /**
   * Only declared here. Storing the value into mFragmentUploadData and any rebinding are left to
   * the subclass that implements it.
   */
  public abstract void setFragmentUploadData(@Nullable UploadDataFragment fragmentUploadData);

  @Nullable
  public UploadDataFragment getFragmentUploadData() {
    return mFragmentUploadData;
  }

  @NonNull
  public static FragmentUploadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentUploadDataBinding>inflateInternal(inflater, R.layout.fragment_upload_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadDataBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always inflates detached, with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false means the inflated view has no parent and no layout params from one.
    return ViewDataBinding.<FragmentUploadDataBinding>inflateInternal(inflater, R.layout.fragment_upload_data, null, false, component);
  }

  public static FragmentUploadDataBinding bind(@NonNull View view) {
    // Binds to a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_upload_data, since the binding returned
    // is the one matched to that layout.
    return (FragmentUploadDataBinding)bind(component, view, R.layout.fragment_upload_data);
  }
}
