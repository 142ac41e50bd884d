/*
 * Holds direct references to the six child views of the fragment_message_send layout so callers
 * can reach them without searching the tree again. inflate builds the view tree and passes its
 * root to bind. bind looks up each view in turn and returns a holder only when all of them are
 * found. Otherwise it throws, naming the first ID that failed, and no partly filled holder is ever
 * returned.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentMessageSendBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btMessageSend;

@NonNull
public final TextView btSelectFollower;

@NonNull
public final TextView btSelectFollowing;

@NonNull
public final EditText etMessage;

@NonNull
public final EditText etReceiver;

@NonNull
public final TextView tvReceiverCount;

private FragmentMessageSendBinding(@NonNull LinearLayout rootView, @NonNull Button btMessageSend,
        @NonNull TextView btSelectFollower, @NonNull TextView btSelectFollowing,
        @NonNull EditText etMessage, @NonNull EditText etReceiver,
        @NonNull TextView tvReceiverCount) {
  this.rootView = rootView;
  this.btMessageSend = btMessageSend;
  this.btSelectFollower = btSelectFollower;
  this.btSelectFollowing = btSelectFollowing;
  this.etMessage = etMessage;
  this.etReceiver = etReceiver;
  this.tvReceiverCount = tvReceiverCount;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes a null parent and false, so the root gets no layout params from a parent and is left
  // unattached.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentMessageSendBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The third argument is always false here, so the returned View is the layout's own root rather
  // than the parent, and attaching is done separately below.
  View root = inflater.inflate(R.layout.fragment_message_send, parent, false);
  // With attachToParent true the caller must supply a non-null parent, or addView throws
  // NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentMessageSendBinding bind(@NonNull View rootView) {
  // Each lookup records its ID first so a missing view can be reported by name.
  int id;
  // Each failed lookup breaks out of this labeled block, skipping the return, and id still holds
  // the ID that was just tried.
  missingId: {
    id = R.id.bt_message_send;
    Button btMessageSend = rootView.findViewById(id);
    if (btMessageSend == null) {
      break missingId;
    }

    id = R.id.bt_select_follower;
    TextView btSelectFollower = rootView.findViewById(id);
    if (btSelectFollower == null) {
      break missingId;
    }

    id = R.id.bt_select_following;
    TextView btSelectFollowing = rootView.findViewById(id);
    if (btSelectFollowing == null) {
      break missingId;
    }

    id = R.id.et_message;
    EditText etMessage = rootView.findViewById(id);
    if (etMessage == null) {
      break missingId;
    }

    id = R.id.et_receiver;
    EditText etReceiver = rootView.findViewById(id);
    if (etReceiver == null) {
      break missingId;
    }

    id = R.id.tv_receiver_count;
    TextView tvReceiverCount = rootView.findViewById(id);
    if (tvReceiverCount == null) {
      break missingId;
    }

    // rootView must be a LinearLayout or this cast throws ClassCastException.
    return new FragmentMessageSendBinding((LinearLayout) rootView, btMessageSend,
        btSelectFollower, btSelectFollowing, etMessage, etReceiver, tvReceiverCount);
  }
  // getResourceName turns the int ID into a readable "package:type/name" string for the error
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
