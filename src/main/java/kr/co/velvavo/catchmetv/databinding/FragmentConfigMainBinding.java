/*
 * Exposes fourteen views of the fragment_config_main layout, whose root is a ScrollView: one
 * ImageView, eleven LinearLayout rows and two TextViews. Both inflate overloads read the layout
 * resource and pass the tree to bind. bind requires every one of the fourteen IDs to resolve
 * before it calls the private constructor. The result is a fixed set of final references a caller
 * can attach listeners to or fill with text. A layout change that removes or renames any of these
 * IDs makes bind throw at runtime rather than leaving a field null.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot typed as ScrollView, which narrows the View return
   * type declared by ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivConfigPdRequest;

  @NonNull
  public final LinearLayout llConfigAlarm;

  @NonNull
  public final LinearLayout llConfigCategory;

  @NonNull
  public final LinearLayout llConfigContents;

  @NonNull
  public final LinearLayout llConfigGps;

  @NonNull
  public final LinearLayout llConfigInformation;

  @NonNull
  public final LinearLayout llConfigNotice;

  @NonNull
  public final LinearLayout llConfigPdRequest;

  @NonNull
  public final LinearLayout llConfigProfile;

  @NonNull
  public final LinearLayout llConfigSaveData;

  @NonNull
  public final LinearLayout llConfigService;

  @NonNull
  public final LinearLayout llConfigVersion;

  @NonNull
  public final TextView tvConfigPdRequest;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters follow the alphabetical order of the field names, the same order bind looks them
   * up. Eleven of them share the LinearLayout type, so a swapped argument would still compile and
   * bind the wrong row.
   */
  private FragmentConfigMainBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivConfigPdRequest, @NonNull LinearLayout llConfigAlarm,
      @NonNull LinearLayout llConfigCategory, @NonNull LinearLayout llConfigContents,
      @NonNull LinearLayout llConfigGps, @NonNull LinearLayout llConfigInformation,
      @NonNull LinearLayout llConfigNotice, @NonNull LinearLayout llConfigPdRequest,
      @NonNull LinearLayout llConfigProfile, @NonNull LinearLayout llConfigSaveData,
      @NonNull LinearLayout llConfigService, @NonNull LinearLayout llConfigVersion,
      @NonNull TextView tvConfigPdRequest, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivConfigPdRequest = ivConfigPdRequest;
    this.llConfigAlarm = llConfigAlarm;
    this.llConfigCategory = llConfigCategory;
    this.llConfigContents = llConfigContents;
    this.llConfigGps = llConfigGps;
    this.llConfigInformation = llConfigInformation;
    this.llConfigNotice = llConfigNotice;
    this.llConfigPdRequest = llConfigPdRequest;
    this.llConfigProfile = llConfigProfile;
    this.llConfigSaveData = llConfigSaveData;
    this.llConfigService = llConfigService;
    this.llConfigVersion = llConfigVersion;
    this.tvConfigPdRequest = tvConfigPdRequest;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the ScrollView root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attaching happens only through addView below.
    // This keeps the returned view the inflated ScrollView rather than the parent, which inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_config_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // With fourteen required views, a layout edit that drops several of them surfaces one at a
    // time. The first absent ID in order, from iv_config_pd_request through tv_version, is
    // reported, and the rest go unchecked until it is restored.
    missingId: {
      id = R.id.iv_config_pd_request;
      ImageView ivConfigPdRequest = rootView.findViewById(id);
      if (ivConfigPdRequest == null) {
        break missingId;
      }

      id = R.id.ll_config_alarm;
      LinearLayout llConfigAlarm = rootView.findViewById(id);
      if (llConfigAlarm == null) {
        break missingId;
      }

      id = R.id.ll_config_category;
      LinearLayout llConfigCategory = rootView.findViewById(id);
      if (llConfigCategory == null) {
        break missingId;
      }

      id = R.id.ll_config_contents;
      LinearLayout llConfigContents = rootView.findViewById(id);
      if (llConfigContents == null) {
        break missingId;
      }

      id = R.id.ll_config_gps;
      LinearLayout llConfigGps = rootView.findViewById(id);
      if (llConfigGps == null) {
        break missingId;
      }

      id = R.id.ll_config_information;
      LinearLayout llConfigInformation = rootView.findViewById(id);
      if (llConfigInformation == null) {
        break missingId;
      }

      id = R.id.ll_config_notice;
      LinearLayout llConfigNotice = rootView.findViewById(id);
      if (llConfigNotice == null) {
        break missingId;
      }

      // ll_config_pd_request, iv_config_pd_request and tv_config_pd_request are separate IDs, each
      // checked on its own, so all three must exist in the layout.
      id = R.id.ll_config_pd_request;
      LinearLayout llConfigPdRequest = rootView.findViewById(id);
      if (llConfigPdRequest == null) {
        break missingId;
      }

      id = R.id.ll_config_profile;
      LinearLayout llConfigProfile = rootView.findViewById(id);
      if (llConfigProfile == null) {
        break missingId;
      }

      id = R.id.ll_config_save_data;
      LinearLayout llConfigSaveData = rootView.findViewById(id);
      if (llConfigSaveData == null) {
        break missingId;
      }

      id = R.id.ll_config_service;
      LinearLayout llConfigService = rootView.findViewById(id);
      if (llConfigService == null) {
        break missingId;
      }

      id = R.id.ll_config_version;
      LinearLayout llConfigVersion = rootView.findViewById(id);
      if (llConfigVersion == null) {
        break missingId;
      }

      id = R.id.tv_config_pd_request;
      TextView tvConfigPdRequest = rootView.findViewById(id);
      if (tvConfigPdRequest == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout root to be a
      // ScrollView.
      return new FragmentConfigMainBinding((ScrollView) rootView, ivConfigPdRequest, llConfigAlarm,
          llConfigCategory, llConfigContents, llConfigGps, llConfigInformation, llConfigNotice,
          llConfigPdRequest, llConfigProfile, llConfigSaveData, llConfigService, llConfigVersion,
          tvConfigPdRequest, tvVersion);
    }
    // The message joins a fixed prefix with the full resource name, for example one ending in
    // id/ll_config_gps, so the failing row can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
