/*
 * Keeps direct references to the views of the fragment_gps_point_menu layout, a LinearLayout root
 * holding image buttons, one text input and two inner layouts. Both inflate methods end in bind,
 * which can also be called on an existing tree; it finds each required id in turn and passes the
 * results to the private constructor. If any id is absent, bind throws a NullPointerException
 * naming the first missing id in lookup order, so a built binding has every field set.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentGpsPointMenuBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout only after all children were
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btAddress;

  @NonNull
  public final ImageButton btDetailInputComplete;

  @NonNull
  public final ImageButton btEquip;

  @NonNull
  public final ImageButton btEtc;

  @NonNull
  public final ImageButton btFeature;

  @NonNull
  public final ImageButton btFishingShop;

  @NonNull
  public final ImageButton btKind;

  @NonNull
  public final ImageButton btLodge;

  @NonNull
  public final ImageButton btPerformance;

  @NonNull
  public final ImageButton btPoint;

  @NonNull
  public final ImageButton btRestaurant;

  /**
   * The binding stores only the EditText, not its text, so the current input has to be read from
   * this view each time it is needed.
   */
  @NonNull
  public final EditText etDetailInput;

  @NonNull
  public final LinearLayout llDetailInput;

  @NonNull
  public final LinearLayout llKindMenu;

  /**
   * Private, so every instance comes from bind with all arguments already checked for null.
   */
  private FragmentGpsPointMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btAddress, @NonNull ImageButton btDetailInputComplete,
      @NonNull ImageButton btEquip, @NonNull ImageButton btEtc, @NonNull ImageButton btFeature,
      @NonNull ImageButton btFishingShop, @NonNull ImageButton btKind, @NonNull ImageButton btLodge,
      @NonNull ImageButton btPerformance, @NonNull ImageButton btPoint,
      @NonNull ImageButton btRestaurant, @NonNull EditText etDetailInput,
      @NonNull LinearLayout llDetailInput, @NonNull LinearLayout llKindMenu) {
    this.rootView = rootView;
    this.btAddress = btAddress;
    this.btDetailInputComplete = btDetailInputComplete;
    this.btEquip = btEquip;
    this.btEtc = btEtc;
    this.btFeature = btFeature;
    this.btFishingShop = btFishingShop;
    this.btKind = btKind;
    this.btLodge = btLodge;
    this.btPerformance = btPerformance;
    this.btPoint = btPoint;
    this.btRestaurant = btRestaurant;
    this.etDetailInput = etDetailInput;
    this.llDetailInput = llDetailInput;
    this.llKindMenu = llKindMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsPointMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsPointMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind expects; a non-null
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_gps_point_menu, parent, false);
    if (attachToParent) {
      // Attaches by hand; parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsPointMenuBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Each failed check leaves this block at once, so lookups stop at the first absent id and
    // later ones are never tried.
    missingId: {
      id = R.id.bt_address;
      ImageButton btAddress = rootView.findViewById(id);
      if (btAddress == null) {
        break missingId;
      }

      id = R.id.bt_detail_input_complete;
      ImageButton btDetailInputComplete = rootView.findViewById(id);
      if (btDetailInputComplete == null) {
        break missingId;
      }

      id = R.id.bt_equip;
      ImageButton btEquip = rootView.findViewById(id);
      if (btEquip == null) {
        break missingId;
      }

      id = R.id.bt_etc;
      ImageButton btEtc = rootView.findViewById(id);
      if (btEtc == null) {
        break missingId;
      }

      id = R.id.bt_feature;
      ImageButton btFeature = rootView.findViewById(id);
      if (btFeature == null) {
        break missingId;
      }

      id = R.id.bt_fishing_shop;
      ImageButton btFishingShop = rootView.findViewById(id);
      if (btFishingShop == null) {
        break missingId;
      }

      id = R.id.bt_kind;
      ImageButton btKind = rootView.findViewById(id);
      if (btKind == null) {
        break missingId;
      }

      id = R.id.bt_lodge;
      ImageButton btLodge = rootView.findViewById(id);
      if (btLodge == null) {
        break missingId;
      }

      id = R.id.bt_performance;
      ImageButton btPerformance = rootView.findViewById(id);
      if (btPerformance == null) {
        break missingId;
      }

      id = R.id.bt_point;
      ImageButton btPoint = rootView.findViewById(id);
      if (btPoint == null) {
        break missingId;
      }

      id = R.id.bt_restaurant;
      ImageButton btRestaurant = rootView.findViewById(id);
      if (btRestaurant == null) {
        break missingId;
      }

      id = R.id.et_detail_input;
      // Assigning to EditText casts the result, so a view with this id of another type throws
      // ClassCastException rather than reaching the null check.
      EditText etDetailInput = rootView.findViewById(id);
      if (etDetailInput == null) {
        break missingId;
      }

      id = R.id.ll_detail_input;
      LinearLayout llDetailInput = rootView.findViewById(id);
      if (llDetailInput == null) {
        break missingId;
      }

      id = R.id.ll_kind_menu;
      LinearLayout llKindMenu = rootView.findViewById(id);
      if (llKindMenu == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new FragmentGpsPointMenuBinding((LinearLayout) rootView, btAddress,
          btDetailInputComplete, btEquip, btEtc, btFeature, btFishingShop, btKind, btLodge,
          btPerformance, btPoint, btRestaurant, etDetailInput, llDetailInput, llKindMenu);
    }
    // Turns the failing id into its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
