/*
 * Wraps the adapter_recommend_tag_contents row, a LinearLayout that holds a thumbnail ImageView
 * and title and play-time text views. inflate creates the row and passes it to bind. bind finds
 * the three children by id, reuses the root as llParent, and throws NullPointerException naming
 * the first id not found, so a returned binding never holds a null view.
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

public final class AdapterRecommendTagContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentsThumbnail;

  /**
   * Same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvContentsTitle;

  @NonNull
  public final TextView tvPlayTime;

  private AdapterRecommendTagContentsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentsThumbnail, @NonNull LinearLayout llParent,
      @NonNull TextView tvContentsTitle, @NonNull TextView tvPlayTime) {
    this.rootView = rootView;
    this.ivContentsThumbnail = ivContentsThumbnail;
    this.llParent = llParent;
    this.tvContentsTitle = tvContentsTitle;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecommendTagContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecommendTagContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the row itself rather than parent. When
    // attachToParent is true the row is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_recommend_tag_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecommendTagContentsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_contents_title is missing, id already holds that id when the break runs,
    // so the message names tv_contents_title.
    missingId: {
      id = R.id.iv_contents_thumbnail;
      ImageView ivContentsThumbnail = rootView.findViewById(id);
      if (ivContentsThumbnail == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_contents_title;
      TextView tvContentsTitle = rootView.findViewById(id);
      if (tvContentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      return new AdapterRecommendTagContentsBinding((LinearLayout) rootView, ivContentsThumbnail,
          llParent, tvContentsTitle, tvPlayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
