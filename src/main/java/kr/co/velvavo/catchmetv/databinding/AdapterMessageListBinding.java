/*
 * Binds the adapter_message_list layout: a checkbox button, a new-message marker, a profile image,
 * date, message-preview and nickname texts, and the LinearLayout root, also exposed as llParent.
 * inflate builds the tree and passes its root to bind, which looks up the six children in a fixed
 * order. A binding is returned only when all six are found. Otherwise bind throws, naming the
 * first ID in that order that was absent.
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

public final class AdapterMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btCheckbox;

  @NonNull
  public final ImageView ivNewMessage;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessagePreview;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so a binding exists only once bind has found all six children.
   */
  private AdapterMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btCheckbox, @NonNull ImageView ivNewMessage,
      @NonNull ImageView ivProfile, @NonNull LinearLayout llParent, @NonNull TextView tvDate,
      @NonNull TextView tvMessagePreview, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btCheckbox = btCheckbox;
    this.ivNewMessage = ivNewMessage;
    this.ivProfile = ivProfile;
    this.llParent = llParent;
    this.tvDate = tvDate;
    this.tvMessagePreview = tvMessagePreview;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is added to the parent below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its lookup; a break keeps it, so the throw names the first
    // missing view.
    missingId: {
      id = R.id.bt_checkbox;
      // findViewById searches the root and its descendants, so a checkbox nested at any depth is
      // found.
      ImageButton btCheckbox = rootView.findViewById(id);
      if (btCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_new_message;
      ImageView ivNewMessage = rootView.findViewById(id);
      if (ivNewMessage == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      // llParent is the root, taken without a lookup; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message_preview;
      TextView tvMessagePreview = rootView.findViewById(id);
      if (tvMessagePreview == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The same root object fills both rootView and llParent.
      return new AdapterMessageListBinding((LinearLayout) rootView, btCheckbox, ivNewMessage,
          ivProfile, llParent, tvDate, tvMessagePreview, tvNickname);
    }
    // If tv_date and tv_nickname are both absent, the message names tv_date, because the lookups
    // run in order and the first miss ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
