/*
 * Wraps the dialog_common_message layout. Its FrameLayout root must contain four buttons, an
 * EditText, two LinearLayouts, a message TextView and a plain View, each found by id. inflate
 * builds the tree and passes the root to bind. bind requires all nine children and fails on the
 * first absent id with a NullPointerException naming it. The instance holds only these final
 * references and no other state.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class DialogCommonMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button btConfirm1;

  @NonNull
  public final Button btConfirm2;

  @NonNull
  public final Button btConfirmCancel;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llDialogParent;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed as a plain View because bind applies no cast to it, so any widget type with that id is
   * accepted.
   */
  @NonNull
  public final View vConfirm2Line;

  private DialogCommonMessageBinding(@NonNull FrameLayout rootView, @NonNull Button btConfirm,
      @NonNull Button btConfirm1, @NonNull Button btConfirm2, @NonNull Button btConfirmCancel,
      @NonNull EditText etInput, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llDialogParent, @NonNull TextView tvMessage,
      @NonNull View vConfirm2Line) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btConfirm1 = btConfirm1;
    this.btConfirm2 = btConfirm2;
    this.btConfirmCancel = btConfirmCancel;
    this.etInput = etInput;
    this.llButton = llButton;
    this.llDialogParent = llDialogParent;
    this.tvMessage = tvMessage;
    this.vConfirm2Line = vConfirm2Line;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that container without attaching
    // it, so bind receives the layout root. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonMessageBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // Nine lookups run top to bottom, and id is overwritten before each one. After a break, id
    // names the first view not found; for example it names bt_confirm2 when bt_confirm and
    // bt_confirm1 exist but bt_confirm2 does not.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = (Button) rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.bt_confirm1;
      Button btConfirm1 = (Button) rootView.findViewById(id);
      if (btConfirm1 == null) {
        break missingId;
      }

      id = R.id.bt_confirm2;
      Button btConfirm2 = (Button) rootView.findViewById(id);
      if (btConfirm2 == null) {
        break missingId;
      }

      id = R.id.bt_confirm_cancel;
      Button btConfirmCancel = (Button) rootView.findViewById(id);
      if (btConfirmCancel == null) {
        break missingId;
      }

      id = R.id.et_input;
      // A widget with this id that is not an EditText makes the cast throw ClassCastException
      // before the null check is reached.
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = (LinearLayout) rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_dialog_parent;
      LinearLayout llDialogParent = (LinearLayout) rootView.findViewById(id);
      if (llDialogParent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.v_confirm2_line;
      View vConfirm2Line = rootView.findViewById(id);
      if (vConfirm2Line == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root must be a FrameLayout for this cast.
      return new DialogCommonMessageBinding((FrameLayout) rootView, btConfirm, btConfirm1,
          btConfirm2, btConfirmCancel, etInput, llButton, llDialogParent, tvMessage, vConfirm2Line);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
