/*
 * Wraps the fragment_channel_info layout and gives typed access to fifteen views: an ImageButton,
 * three ImageViews, five LinearLayouts including the root reused as llParent, and six TextViews.
 * inflate builds the tree from the layout and passes its root to bind. bind looks up fourteen
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
 * All fields are final and set once in the private constructor, so a binding belongs to one
 * inflated tree; bind can also be called on a tree created elsewhere.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentChannelInfoBinding implements ViewBinding {
  /**
   * Same object as llParent; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton, so bind's cast requires that class or a subclass at bt_following.
   */
  @NonNull
  public final ImageButton btFollowing;

  @NonNull
  public final ImageView ivNewMessage;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final ImageView ivUserType;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llMessageBox;

  @NonNull
  public final LinearLayout llNotifications;

  /**
   * Not searched by id: bind assigns the root itself, so this field cannot be missing and always
   * equals rootView.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvChannelDescription;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMessageBox;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNotifications;

  private FragmentChannelInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btFollowing, @NonNull ImageView ivNewMessage,
      @NonNull ImageView ivProfilePhoto, @NonNull ImageView ivUserType,
      @NonNull LinearLayout llConfig, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llMessageBox, @NonNull LinearLayout llNotifications,
      @NonNull LinearLayout llParent, @NonNull TextView tvChannelDescription,
      @NonNull TextView tvChannelName, @NonNull TextView tvDescription,
      @NonNull TextView tvMessageBox, @NonNull TextView tvNickname,
      @NonNull TextView tvNotifications) {
    this.rootView = rootView;
    this.btFollowing = btFollowing;
    this.ivNewMessage = ivNewMessage;
    this.ivProfilePhoto = ivProfilePhoto;
    this.ivUserType = ivUserType;
    this.llConfig = llConfig;
    this.llDescription = llDescription;
    this.llMessageBox = llMessageBox;
    this.llNotifications = llNotifications;
    this.llParent = llParent;
    this.tvChannelDescription = tvChannelDescription;
    this.tvChannelName = tvChannelName;
    this.tvDescription = tvDescription;
    this.tvMessageBox = tvMessageBox;
    this.tvNickname = tvNickname;
    this.tvNotifications = tvNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params for that container. false makes
    // inflate return the layout root, and the optional addView attaches it afterward, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // Lookups follow constructor order, and id is reset before each one. If bt_following and
    // iv_new_message are present but iv_profile_photo is absent, the block is left with id set to
    // R.id.iv_profile_photo and the message names it.
    missingId: {
      id = R.id.bt_following;
      ImageButton btFollowing = (ImageButton) rootView.findViewById(id);
      if (btFollowing == null) {
        break missingId;
      }

      id = R.id.iv_new_message;
      ImageView ivNewMessage = (ImageView) rootView.findViewById(id);
      if (ivNewMessage == null) {
        break missingId;
      }

      // The same id is used by other row layouts in this package. findViewById searches only
      // rootView and its descendants, so the match always comes from this layout.
      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = (ImageView) rootView.findViewById(id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      ImageView ivUserType = (ImageView) rootView.findViewById(id);
      if (ivUserType == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = (LinearLayout) rootView.findViewById(id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = (LinearLayout) rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_message_box;
      LinearLayout llMessageBox = (LinearLayout) rootView.findViewById(id);
      if (llMessageBox == null) {
        break missingId;
      }

      id = R.id.ll_notifications;
      LinearLayout llNotifications = (LinearLayout) rootView.findViewById(id);
      if (llNotifications == null) {
        break missingId;
      }

      // Placed between the LinearLayout and TextView lookups and has no null check. A root that is
      // not a LinearLayout fails this cast with ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_channel_description;
      TextView tvChannelDescription = (TextView) rootView.findViewById(id);
      if (tvChannelDescription == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = (TextView) rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_message_box;
      TextView tvMessageBox = (TextView) rootView.findViewById(id);
      if (tvMessageBox == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Last check; passing it means all fourteen id lookups succeeded.
      id = R.id.tv_notifications;
      TextView tvNotifications = (TextView) rootView.findViewById(id);
      if (tvNotifications == null) {
        break missingId;
      }

      // Arguments must follow the constructor order exactly. Because many share a type, swapping
      // two of the same type would still compile but would bind the wrong views.
      return new FragmentChannelInfoBinding((LinearLayout) rootView, btFollowing, ivNewMessage,
          ivProfilePhoto, ivUserType, llConfig, llDescription, llMessageBox, llNotifications,
          llParent, tvChannelDescription, tvChannelName, tvDescription, tvMessageBox, tvNickname,
          tvNotifications);
    }
    // The resource name is looked up only on failure, turning the stored id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
