/*
 * Binds the views of the adapter_crew_top_contents_list layout to typed fields, so callers reach
 * the rank, rank-change, thumbnail, title, nickname and play-time views without their own lookups.
 * Both inflate overloads turn the layout into a view tree and hand its root to bind. bind finds
 * each child by ID and builds the holder, and it can also be called on a root inflated elsewhere.
 * The private constructor sets every field once, so one instance stays tied to one view tree.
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

public final class AdapterCrewTopContentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRankVariance;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankVariance;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every required view, which keeps each
   * public field non-null.
   */
  private AdapterCrewTopContentsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRankVariance, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llParent, @NonNull TextView tvNickname,
      @NonNull TextView tvPlayTime, @NonNull TextView tvRank, @NonNull TextView tvRankVariance,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRankVariance = ivRankVariance;
    this.ivThumbnail = ivThumbnail;
    this.llInfo = llInfo;
    this.llParent = llParent;
    this.tvNickname = tvNickname;
    this.tvPlayTime = tvPlayTime;
    this.tvRank = tvRank;
    this.tvRankVariance = tvRankVariance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCrewTopContentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCrewTopContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater uses parent only to
    // build the root's layout params and the view is added by hand below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_crew_top_contents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCrewTopContentsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; with tv_nickname and tv_title both absent, the message names tv_nickname because
    // it is looked up first.
    missingId: {
      id = R.id.iv_rank_variance;
      ImageView ivRankVariance = rootView.findViewById(id);
      if (ivRankVariance == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // llParent is the root itself, not a child, so this cast throws ClassCastException before
      // the later lookups run if the layout's root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_variance;
      TextView tvRankVariance = rootView.findViewById(id);
      if (tvRankVariance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView and is the same object already held as llParent.
      return new AdapterCrewTopContentsListBinding((LinearLayout) rootView, ivRankVariance,
          ivThumbnail, llInfo, llParent, tvNickname, tvPlayTime, tvRank, tvRankVariance, tvTitle);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
