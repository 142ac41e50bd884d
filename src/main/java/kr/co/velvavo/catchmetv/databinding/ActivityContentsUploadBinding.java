/*
 * Binds the activity_contents_upload layout: inflates it, looks up ten required children (seven
 * buttons including one ImageButton, one FrameLayout and two LinearLayouts) and keeps them with
 * the FrameLayout root in final fields. bind checks them in a fixed order, and the first one
 * missing aborts the whole binding with an exception naming its ID, so no partly filled binding is
 * built.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class ActivityContentsUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCancelPoint;

  @NonNull
  public final Button btCancelSubscribe;

  @NonNull
  public final Button btSaveSubscribe;

  @NonNull
  public final ImageButton btSelectMovie;

  @NonNull
  public final Button btSelectPoint;

  @NonNull
  public final Button btUploadCancel;

  @NonNull
  public final Button btUploadContents;

  @NonNull
  public final FrameLayout flUploadData;

  @NonNull
  public final LinearLayout llSubsucribe;

  @NonNull
  public final LinearLayout llUploadGps;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ActivityContentsUploadBinding(@NonNull FrameLayout rootView,
      @NonNull Button btCancelPoint, @NonNull Button btCancelSubscribe,
      @NonNull Button btSaveSubscribe, @NonNull ImageButton btSelectMovie,
      @NonNull Button btSelectPoint, @NonNull Button btUploadCancel,
      @NonNull Button btUploadContents, @NonNull FrameLayout flUploadData,
      @NonNull LinearLayout llSubsucribe, @NonNull LinearLayout llUploadGps) {
    this.rootView = rootView;
    this.btCancelPoint = btCancelPoint;
    this.btCancelSubscribe = btCancelSubscribe;
    this.btSaveSubscribe = btSaveSubscribe;
    this.btSelectMovie = btSelectMovie;
    this.btSelectPoint = btSelectPoint;
    this.btUploadCancel = btUploadCancel;
    this.btUploadContents = btUploadContents;
    this.flUploadData = flUploadData;
    this.llSubsucribe = llSubsucribe;
    this.llUploadGps = llUploadGps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentsUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentsUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so bind always receives the layout root itself; the root is
    // added by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contents_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentsUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // labeled block, id names exactly the view that was missing. For example, if bt_select_point
    // is absent, the four earlier views pass and the message names bt_select_point.
    missingId: {
      id = R.id.bt_cancel_point;
      Button btCancelPoint = rootView.findViewById(id);
      if (btCancelPoint == null) {
        break missingId;
      }

      id = R.id.bt_cancel_subscribe;
      Button btCancelSubscribe = rootView.findViewById(id);
      if (btCancelSubscribe == null) {
        break missingId;
      }

      id = R.id.bt_save_subscribe;
      Button btSaveSubscribe = rootView.findViewById(id);
      if (btSaveSubscribe == null) {
        break missingId;
      }

      id = R.id.bt_select_movie;
      ImageButton btSelectMovie = rootView.findViewById(id);
      if (btSelectMovie == null) {
        break missingId;
      }

      id = R.id.bt_select_point;
      Button btSelectPoint = rootView.findViewById(id);
      if (btSelectPoint == null) {
        break missingId;
      }

      id = R.id.bt_upload_cancel;
      Button btUploadCancel = rootView.findViewById(id);
      if (btUploadCancel == null) {
        break missingId;
      }

      id = R.id.bt_upload_contents;
      Button btUploadContents = rootView.findViewById(id);
      if (btUploadContents == null) {
        break missingId;
      }

      id = R.id.fl_upload_data;
      FrameLayout flUploadData = rootView.findViewById(id);
      if (flUploadData == null) {
        break missingId;
      }

      id = R.id.ll_subsucribe;
      LinearLayout llSubsucribe = rootView.findViewById(id);
      if (llSubsucribe == null) {
        break missingId;
      }

      id = R.id.ll_upload_gps;
      LinearLayout llUploadGps = rootView.findViewById(id);
      if (llUploadGps == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout root is a
      // FrameLayout.
      return new ActivityContentsUploadBinding((FrameLayout) rootView, btCancelPoint,
          btCancelSubscribe, btSaveSubscribe, btSelectMovie, btSelectPoint, btUploadCancel,
          btUploadContents, flUploadData, llSubsucribe, llUploadGps);
    }
    // Resolves the failing ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
