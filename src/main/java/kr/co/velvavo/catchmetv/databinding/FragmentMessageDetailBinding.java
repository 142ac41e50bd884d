/*
 * Binds the fragment_message_detail layout: a LinearLayout root holding a Button, an ImageView and
 * three TextViews. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and call bind. bind finds each view by id in a fixed order and throws on the first one
 * that is missing.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btMessageReply;

  /**
   * R.id.iv_profile is the same constant FragmentJoinUserProfileBinding looks up. This is harmless
   * because findViewById searches only within the rootView passed to bind.
   */
  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvContentsText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  /**
   * The parameter order matches the lookup order in bind. The three TextView parameters can be
   * swapped without a compile error, so keep the call and the signature in step.
   */
  private FragmentMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btMessageReply, @NonNull ImageView ivProfile,
      @NonNull TextView tvContentsText, @NonNull TextView tvDate, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btMessageReply = btMessageReply;
    this.ivProfile = ivProfile;
    this.tvContentsText = tvContentsText;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, because LayoutInflater would otherwise return the parent instead
    // of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, skipping the return and falling through to the
    // throw.
    missingId: {
      // id is set before each search so that the error names the right view. If tv_date alone is
      // missing, id holds R.id.tv_date when the throw runs.
      id = R.id.bt_message_reply;
      Button btMessageReply = (Button) rootView.findViewById(id);
      if (btMessageReply == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_contents_text;
      TextView tvContentsText = (TextView) rootView.findViewById(id);
      if (tvContentsText == null) {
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

      return new FragmentMessageDetailBinding((LinearLayout) rootView, btMessageReply, ivProfile,
          tvContentsText, tvDate, tvNickname);
    }
    // Converts the int id to its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
