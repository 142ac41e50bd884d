/*
 * Holds direct references to the views of the fragment_gps_point_map layout, so callers can reach
 * its buttons, layouts, list and text views without searching the tree again. Both inflate methods
 * end in bind, and callers may also call bind on a tree they inflated themselves. bind looks up
 * every required id in a fixed order and only then calls the private constructor, so a built
 * binding has no null field. A missing id aborts the whole bind with a NullPointerException naming
 * that id.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentGpsPointMapBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the passed view to RelativeLayout only after all child
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final, set once in the constructor, and only set after bind found
   * it under the root, so callers can use these views without null checks.
   */
  @NonNull
  public final ImageButton btContentsResize;

  @NonNull
  public final ImageButton btCurrentLocation;

  @NonNull
  public final ImageButton btPointDropdown;

  @NonNull
  public final ImageButton btPointEquip;

  @NonNull
  public final ImageButton btPointEtc;

  @NonNull
  public final ImageButton btPointFish;

  @NonNull
  public final ImageButton btPointLodge;

  @NonNull
  public final ImageButton btPointPerformance;

  @NonNull
  public final ImageButton btPointRestaurant;

  @NonNull
  public final ImageButton btPointShop;

  @NonNull
  public final ImageButton btPointUsed;

  @NonNull
  public final ImageButton btPointVideo;

  @NonNull
  public final LinearLayout llContents;

  @NonNull
  public final LinearLayout llContentsParent;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPointKind;

  @NonNull
  public final LinearLayout llPointMenu;

  @NonNull
  public final LinearLayout llPointMenuParent;

  @NonNull
  public final ListView lvContents;

  @NonNull
  public final RelativeLayout rlWhiteSpace;

  @NonNull
  public final TextView tvCurrentAddress;

  @NonNull
  public final TextView tvInterestLocation;

  @NonNull
  public final TextView tvLocationContents;

  @NonNull
  public final TextView tvMapType;

  @NonNull
  public final View vBlank;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private FragmentGpsPointMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btContentsResize, @NonNull ImageButton btCurrentLocation,
      @NonNull ImageButton btPointDropdown, @NonNull ImageButton btPointEquip,
      @NonNull ImageButton btPointEtc, @NonNull ImageButton btPointFish,
      @NonNull ImageButton btPointLodge, @NonNull ImageButton btPointPerformance,
      @NonNull ImageButton btPointRestaurant, @NonNull ImageButton btPointShop,
      @NonNull ImageButton btPointUsed, @NonNull ImageButton btPointVideo,
      @NonNull LinearLayout llContents, @NonNull LinearLayout llContentsParent,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llPointKind,
      @NonNull LinearLayout llPointMenu, @NonNull LinearLayout llPointMenuParent,
      @NonNull ListView lvContents, @NonNull RelativeLayout rlWhiteSpace,
      @NonNull TextView tvCurrentAddress, @NonNull TextView tvInterestLocation,
      @NonNull TextView tvLocationContents, @NonNull TextView tvMapType, @NonNull View vBlank) {
    this.rootView = rootView;
    this.btContentsResize = btContentsResize;
    this.btCurrentLocation = btCurrentLocation;
    this.btPointDropdown = btPointDropdown;
    this.btPointEquip = btPointEquip;
    this.btPointEtc = btPointEtc;
    this.btPointFish = btPointFish;
    this.btPointLodge = btPointLodge;
    this.btPointPerformance = btPointPerformance;
    this.btPointRestaurant = btPointRestaurant;
    this.btPointShop = btPointShop;
    this.btPointUsed = btPointUsed;
    this.btPointVideo = btPointVideo;
    this.llContents = llContents;
    this.llContentsParent = llContentsParent;
    this.llLocation = llLocation;
    this.llPointKind = llPointKind;
    this.llPointMenu = llPointMenu;
    this.llPointMenuParent = llPointMenuParent;
    this.lvContents = lvContents;
    this.rlWhiteSpace = rlWhiteSpace;
    this.tvCurrentAddress = tvCurrentAddress;
    this.tvInterestLocation = tvInterestLocation;
    this.tvLocationContents = tvLocationContents;
    this.tvMapType = tvMapType;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsPointMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's layout attributes
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsPointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToRoot stays false so the call
    // returns the layout root itself, which is what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_gps_point_map, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; whenever attachToParent is true the parent must
      // be non-null, or this call throws NullPointerException.
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing an id fails exactly as a direct bind
    // would.
    return bind(root);
  }

  @NonNull
  public static FragmentGpsPointMapBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; after a break it still holds the failing id, which
    // the error message below reports.
    int id;
    // Labeled block used as a single failure exit: each null check breaks out of it and skips the
    // constructor, while a full pass returns from inside. Because lookups run in this order, if
    // both bt_point_fish and tv_map_type were absent only bt_point_fish would be reported.
    missingId: {
      id = R.id.bt_contents_resize;
      // findViewById searches the root and its descendants; assigning the result to ImageButton
      // casts it, so a view with this id of another type throws ClassCastException instead of
      // reaching the null check.
      ImageButton btContentsResize = rootView.findViewById(id);
      if (btContentsResize == null) {
        break missingId;
      }

      id = R.id.bt_current_location;
      ImageButton btCurrentLocation = rootView.findViewById(id);
      if (btCurrentLocation == null) {
        break missingId;
      }

      id = R.id.bt_point_dropdown;
      ImageButton btPointDropdown = rootView.findViewById(id);
      if (btPointDropdown == null) {
        break missingId;
      }

      id = R.id.bt_point_equip;
      ImageButton btPointEquip = rootView.findViewById(id);
      if (btPointEquip == null) {
        break missingId;
      }

      id = R.id.bt_point_etc;
      ImageButton btPointEtc = rootView.findViewById(id);
      if (btPointEtc == null) {
        break missingId;
      }

      id = R.id.bt_point_fish;
      ImageButton btPointFish = rootView.findViewById(id);
      if (btPointFish == null) {
        break missingId;
      }

      id = R.id.bt_point_lodge;
      ImageButton btPointLodge = rootView.findViewById(id);
      if (btPointLodge == null) {
        break missingId;
      }

      id = R.id.bt_point_performance;
      ImageButton btPointPerformance = rootView.findViewById(id);
      if (btPointPerformance == null) {
        break missingId;
      }

      id = R.id.bt_point_restaurant;
      ImageButton btPointRestaurant = rootView.findViewById(id);
      if (btPointRestaurant == null) {
        break missingId;
      }

      id = R.id.bt_point_shop;
      ImageButton btPointShop = rootView.findViewById(id);
      if (btPointShop == null) {
        break missingId;
      }

      id = R.id.bt_point_used;
      ImageButton btPointUsed = rootView.findViewById(id);
      if (btPointUsed == null) {
        break missingId;
      }

      id = R.id.bt_point_video;
      ImageButton btPointVideo = rootView.findViewById(id);
      if (btPointVideo == null) {
        break missingId;
      }

      id = R.id.ll_contents;
      LinearLayout llContents = rootView.findViewById(id);
      if (llContents == null) {
        break missingId;
      }

      id = R.id.ll_contents_parent;
      LinearLayout llContentsParent = rootView.findViewById(id);
      if (llContentsParent == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_point_kind;
      LinearLayout llPointKind = rootView.findViewById(id);
      if (llPointKind == null) {
        break missingId;
      }

      id = R.id.ll_point_menu;
      LinearLayout llPointMenu = rootView.findViewById(id);
      if (llPointMenu == null) {
        break missingId;
      }

      id = R.id.ll_point_menu_parent;
      LinearLayout llPointMenuParent = rootView.findViewById(id);
      if (llPointMenuParent == null) {
        break missingId;
      }

      id = R.id.lv_contents;
      ListView lvContents = rootView.findViewById(id);
      if (lvContents == null) {
        break missingId;
      }

      id = R.id.rl_white_space;
      RelativeLayout rlWhiteSpace = rootView.findViewById(id);
      if (rlWhiteSpace == null) {
        break missingId;
      }

      id = R.id.tv_current_address;
      TextView tvCurrentAddress = rootView.findViewById(id);
      if (tvCurrentAddress == null) {
        break missingId;
      }

      id = R.id.tv_interest_location;
      TextView tvInterestLocation = rootView.findViewById(id);
      if (tvInterestLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_contents;
      TextView tvLocationContents = rootView.findViewById(id);
      if (tvLocationContents == null) {
        break missingId;
      }

      id = R.id.tv_map_type;
      TextView tvMapType = rootView.findViewById(id);
      if (tvMapType == null) {
        break missingId;
      }

      id = R.id.v_blank;
      // Typed as plain View, so any view type carrying this id passes; the other lookups also
      // require their declared type.
      View vBlank = rootView.findViewById(id);
      if (vBlank == null) {
        break missingId;
      }

      // Only reached when every lookup found its view.
      return new FragmentGpsPointMapBinding((RelativeLayout) rootView, btContentsResize,
          btCurrentLocation, btPointDropdown, btPointEquip, btPointEtc, btPointFish, btPointLodge,
          btPointPerformance, btPointRestaurant, btPointShop, btPointUsed, btPointVideo,
          llContents, llContentsParent, llLocation, llPointKind, llPointMenu, llPointMenuParent,
          lvContents, rlWhiteSpace, tvCurrentAddress, tvInterestLocation, tvLocationContents,
          tvMapType, vBlank);
    }
    // Converts the numeric id into its resource name, so a missing tv_map_type is reported by that
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
