/*
 * Looks up the seven views of the fragment_contents_export layout by id and holds them as final
 * fields, giving callers typed access without data binding. inflate creates the hierarchy and
 * passes it to bind. bind throws a NullPointerException naming the first id it cannot find, so a
 * binding either has every view or is never built. getRoot returns the top LinearLayout.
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

import com.kakao.usermgmt.LoginButton;

import kr.co.velvavo.catchmetv.R;

public final class FragmentContentsExportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the root accessor returns the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btExportFacebook;

  @NonNull
  public final ImageButton btExportKakaostory;

  @NonNull
  public final ImageButton btExportKakaotalk;

  @NonNull
  public final LoginButton btKakaoLogin;

  @NonNull
  public final ImageView ivContentsThumbnail;

  @NonNull
  public final TextView tvContentsTitle;

  @NonNull
  public final View vDivider;

  private FragmentContentsExportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btExportFacebook, @NonNull ImageButton btExportKakaostory,
      @NonNull ImageButton btExportKakaotalk, @NonNull LoginButton btKakaoLogin,
      @NonNull ImageView ivContentsThumbnail, @NonNull TextView tvContentsTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btExportFacebook = btExportFacebook;
    this.btExportKakaostory = btExportKakaostory;
    this.btExportKakaotalk = btExportKakaotalk;
    this.btKakaoLogin = btKakaoLogin;
    this.ivContentsThumbnail = ivContentsThumbnail;
    this.tvContentsTitle = tvContentsTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentsExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentsExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the root by hand, so bind receives the
    // layout's own root rather than the parent. parent must be non-null when attachToParent is
    // true, or addView is called on null and throws.
    View root = inflater.inflate(R.layout.fragment_contents_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentsExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.bt_export_facebook;
      ImageButton btExportFacebook = rootView.findViewById(id);
      if (btExportFacebook == null) {
        break missingId;
      }

      id = R.id.bt_export_kakaostory;
      ImageButton btExportKakaostory = rootView.findViewById(id);
      if (btExportKakaostory == null) {
        break missingId;
      }

      id = R.id.bt_export_kakaotalk;
      ImageButton btExportKakaotalk = rootView.findViewById(id);
      if (btExportKakaotalk == null) {
        break missingId;
      }

      id = R.id.bt_kakao_login;
      LoginButton btKakaoLogin = rootView.findViewById(id);
      if (btKakaoLogin == null) {
        break missingId;
      }

      id = R.id.iv_contents_thumbnail;
      ImageView ivContentsThumbnail = rootView.findViewById(id);
      if (ivContentsThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_contents_title;
      TextView tvContentsTitle = rootView.findViewById(id);
      if (tvContentsTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another class throws
      // ClassCastException.
      return new FragmentContentsExportBinding((LinearLayout) rootView, btExportFacebook,
          btExportKakaostory, btExportKakaotalk, btKakaoLogin, ivContentsThumbnail, tvContentsTitle,
          vDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // id/v_divider when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
