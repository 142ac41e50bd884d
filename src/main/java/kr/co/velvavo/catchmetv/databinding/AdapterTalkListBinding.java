/*
 * Wraps the adapter_talk_list layout and exposes two images, the llInfo container, four text views
 * and the root LinearLayout as typed fields. inflate builds the tree from the layout and hands its
 * root to bind. bind checks each required child in a fixed order and stops at the first missing
 * one with a NullPointerException naming it. The fields are final, so one instance stays tied to a
 * single inflated row.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterTalkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivUserProfile;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  private AdapterTalkListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivUserProfile, @NonNull LinearLayout llInfo, @NonNull LinearLayout llParent,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivUserProfile = ivUserProfile;
    this.llInfo = llInfo;
    this.llParent = llParent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true with a null parent throws on
    // the next line.
    View root = inflater.inflate(R.layout.adapter_talk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTalkListBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // Lookups run in the order of the constructor arguments. id is reassigned before each one, so
    // the exception after the block reports whichever view was missing first; for example it names
    // tv_date if tv_content was found but tv_date was not.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_user_profile;
      ImageView ivUserProfile = (ImageView) rootView.findViewById(id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // The root doubles as llParent with no lookup, so this step cannot break out. A root that is
      // not a LinearLayout raises ClassCastException here instead.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven id lookups succeeded. The root is cast again to match the type
      // of the rootView field.
      return new AdapterTalkListBinding((LinearLayout) rootView, ivThumbnail, ivUserProfile, llInfo,
          llParent, tvContent, tvDate, tvNickname, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
