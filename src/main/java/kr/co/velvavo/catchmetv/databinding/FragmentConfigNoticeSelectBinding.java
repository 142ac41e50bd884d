/*
 * Gives typed access to the image and three text views of the fragment_config_notice_select
 * layout, whose root is a ScrollView. The inflate overloads produce the tree and delegate to bind.
 * bind finds each of the four children by ID and constructs the binding only when all are present;
 * otherwise it throws with the resource name of the first one missing. Callers read the views
 * through the final public fields and the root through getRoot.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigNoticeSelectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivNoticeImage;

  @NonNull
  public final TextView tvNoticeContents;

  @NonNull
  public final TextView tvNoticeDate;

  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * Three of the four views share the TextView type, so the contents, date and title arguments
   * must stay in this order. A swap would compile and bind the wrong view.
   */
  private FragmentConfigNoticeSelectBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivNoticeImage, @NonNull TextView tvNoticeContents,
      @NonNull TextView tvNoticeDate, @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.ivNoticeImage = ivNoticeImage;
    this.tvNoticeContents = tvNoticeContents;
    this.tvNoticeDate = tvNoticeDate;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigNoticeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigNoticeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false in every case, so the returned view is this layout's ScrollView;
    // attaching, if requested, is done by addView.
    View root = inflater.inflate(R.layout.fragment_config_notice_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigNoticeSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // iv_notice_image is looked up first, then the three TextViews in the order contents, date,
    // title. Whichever lookup first returns null decides the reported ID.
    missingId: {
      id = R.id.iv_notice_image;
      ImageView ivNoticeImage = rootView.findViewById(id);
      if (ivNoticeImage == null) {
        break missingId;
      }

      id = R.id.tv_notice_contents;
      TextView tvNoticeContents = rootView.findViewById(id);
      if (tvNoticeContents == null) {
        break missingId;
      }

      id = R.id.tv_notice_date;
      TextView tvNoticeDate = rootView.findViewById(id);
      if (tvNoticeDate == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a different root fails here with
      // ClassCastException.
      return new FragmentConfigNoticeSelectBinding((ScrollView) rootView, ivNoticeImage,
          tvNoticeContents, tvNoticeDate, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
