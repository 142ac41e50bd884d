/*
 * Holds typed references to the views of the fragment_video_player layout, so callers can reach
 * the player, its buttons, seek overlays and labels without repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind, which finds every required view by id
 * and only then passes them all to the private constructor. bind can also be called directly on a
 * tree that was inflated elsewhere. The object keeps no state beyond these final references, so it
 * is only as current as that view tree. A missing view makes bind throw before any instance
 * exists, so a constructed binding never holds null.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.velvavo.catchmetv.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  /**
   * Outer FrameLayout of the layout; getRoot returns it, and flParent refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btAutoRotate;

  @NonNull
  public final ImageButton btBack;

  @NonNull
  public final ImageButton btBackward;

  @NonNull
  public final ImageButton btForward;

  @NonNull
  public final ImageButton btMenu;

  @NonNull
  public final ImageButton btMiniControllerClose;

  @NonNull
  public final ImageButton btMiniControllerPlay;

  @NonNull
  public final ImageButton btPlay;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView ivShadowTop;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivTouchSeekLeft;

  @NonNull
  public final ImageView ivTouchSeekRight;

  @NonNull
  public final LinearLayout llMiniController;

  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final LinearLayout llTouchSeek;

  @NonNull
  public final LinearLayout llTouchSeekLeft;

  @NonNull
  public final LinearLayout llTouchSeekRight;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvMiniControllerTitle;

  @NonNull
  public final TextView tvMiniControllerUserNickname;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTouchSeekLeft;

  @NonNull
  public final TextView tvTouchSeekRight;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * parameter order must match the argument list in bind exactly: many parameters share a type,
   * such as eight ImageButtons and six TextViews, so a swapped pair would still compile and
   * silently bind the wrong view.
   */
  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btAutoRotate, @NonNull ImageButton btBack,
      @NonNull ImageButton btBackward, @NonNull ImageButton btForward,
      @NonNull ImageButton btMenu, @NonNull ImageButton btMiniControllerClose,
      @NonNull ImageButton btMiniControllerPlay, @NonNull ImageButton btPlay,
      @NonNull FrameLayout flParent, @NonNull FrameLayout flPlay, @NonNull FrameLayout flPlayer,
      @NonNull ImageView ivShadowTop, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivTouchSeekLeft, @NonNull ImageView ivTouchSeekRight,
      @NonNull LinearLayout llMiniController, @NonNull LinearLayout llTopMenu,
      @NonNull LinearLayout llTouchSeek, @NonNull LinearLayout llTouchSeekLeft,
      @NonNull LinearLayout llTouchSeekRight, @NonNull ProgressBar pbLoading,
      @NonNull PlayerView playerView, @NonNull TextView tvMiniControllerTitle,
      @NonNull TextView tvMiniControllerUserNickname, @NonNull TextView tvPlayTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTouchSeekLeft,
      @NonNull TextView tvTouchSeekRight) {
    this.rootView = rootView;
    this.btAutoRotate = btAutoRotate;
    this.btBack = btBack;
    this.btBackward = btBackward;
    this.btForward = btForward;
    this.btMenu = btMenu;
    this.btMiniControllerClose = btMiniControllerClose;
    this.btMiniControllerPlay = btMiniControllerPlay;
    this.btPlay = btPlay;
    this.flParent = flParent;
    this.flPlay = flPlay;
    this.flPlayer = flPlayer;
    this.ivShadowTop = ivShadowTop;
    this.ivThumbnail = ivThumbnail;
    this.ivTouchSeekLeft = ivTouchSeekLeft;
    this.ivTouchSeekRight = ivTouchSeekRight;
    this.llMiniController = llMiniController;
    this.llTopMenu = llTopMenu;
    this.llTouchSeek = llTouchSeek;
    this.llTouchSeekLeft = llTouchSeekLeft;
    this.llTouchSeekRight = llTouchSeekRight;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.tvMiniControllerTitle = tvMiniControllerTitle;
    this.tvMiniControllerUserNickname = tvMiniControllerUserNickname;
    this.tvPlayTime = tvPlayTime;
    this.tvTitle = tvTitle;
    this.tvTouchSeekLeft = tvTouchSeekLeft;
    this.tvTouchSeekRight = tvTouchSeekRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * width and height attributes are not turned into LayoutParams until it is added somewhere.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. A given parent
    // is still used to create matching LayoutParams, and the call returns the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, whether inflated here or elsewhere; the root must be a FrameLayout,
   * because it is cast both for flParent and for the constructor.
   */
  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call. id
    // always holds the id currently being tried, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.bt_auto_rotate;
      // findViewById searches the root and all its descendants depth-first, so a view at any depth
      // qualifies; if two views share an id, the first match is taken.
      ImageButton btAutoRotate = rootView.findViewById(id);
      if (btAutoRotate == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageButton btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_backward;
      ImageButton btBackward = rootView.findViewById(id);
      if (btBackward == null) {
        break missingId;
      }

      id = R.id.bt_forward;
      ImageButton btForward = rootView.findViewById(id);
      if (btForward == null) {
        break missingId;
      }

      id = R.id.bt_menu;
      ImageButton btMenu = rootView.findViewById(id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.bt_mini_controller_close;
      ImageButton btMiniControllerClose = rootView.findViewById(id);
      if (btMiniControllerClose == null) {
        break missingId;
      }

      id = R.id.bt_mini_controller_play;
      ImageButton btMiniControllerPlay = rootView.findViewById(id);
      if (btMiniControllerPlay == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageButton btPlay = rootView.findViewById(id);
      if (btPlay == null) {
        break missingId;
      }

      // No lookup or null check here: flParent is the root itself, cast directly, so it is the
      // same instance getRoot returns. A root of another type fails here with ClassCastException
      // rather than with the missing-view error.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.fl_play;
      FrameLayout flPlay = rootView.findViewById(id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout flPlayer = rootView.findViewById(id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.iv_shadow_top;
      ImageView ivShadowTop = rootView.findViewById(id);
      if (ivShadowTop == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_touch_seek_left;
      ImageView ivTouchSeekLeft = rootView.findViewById(id);
      if (ivTouchSeekLeft == null) {
        break missingId;
      }

      id = R.id.iv_touch_seek_right;
      ImageView ivTouchSeekRight = rootView.findViewById(id);
      if (ivTouchSeekRight == null) {
        break missingId;
      }

      id = R.id.ll_mini_controller;
      LinearLayout llMiniController = rootView.findViewById(id);
      if (llMiniController == null) {
        break missingId;
      }

      id = R.id.ll_top_menu;
      LinearLayout llTopMenu = rootView.findViewById(id);
      if (llTopMenu == null) {
        break missingId;
      }

      id = R.id.ll_touch_seek;
      LinearLayout llTouchSeek = rootView.findViewById(id);
      if (llTouchSeek == null) {
        break missingId;
      }

      id = R.id.ll_touch_seek_left;
      LinearLayout llTouchSeekLeft = rootView.findViewById(id);
      if (llTouchSeekLeft == null) {
        break missingId;
      }

      id = R.id.ll_touch_seek_right;
      LinearLayout llTouchSeekRight = rootView.findViewById(id);
      if (llTouchSeekRight == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The view with this id must be a PlayerView or a subclass. Any other class fails with
      // ClassCastException at this assignment instead of being reported as missing.
      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_mini_controller_title;
      TextView tvMiniControllerTitle = rootView.findViewById(id);
      if (tvMiniControllerTitle == null) {
        break missingId;
      }

      id = R.id.tv_mini_controller_user_nickname;
      TextView tvMiniControllerUserNickname = rootView.findViewById(id);
      if (tvMiniControllerUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_touch_seek_left;
      TextView tvTouchSeekLeft = rootView.findViewById(id);
      if (tvTouchSeekLeft == null) {
        break missingId;
      }

      id = R.id.tv_touch_seek_right;
      TextView tvTouchSeekRight = rootView.findViewById(id);
      if (tvTouchSeekRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here and is the same
      // object already held in flParent.
      return new FragmentVideoPlayerBinding((FrameLayout) rootView, btAutoRotate, btBack,
          btBackward, btForward, btMenu, btMiniControllerClose, btMiniControllerPlay, btPlay,
          flParent, flPlay, flPlayer, ivShadowTop, ivThumbnail, ivTouchSeekLeft, ivTouchSeekRight,
          llMiniController, llTopMenu, llTouchSeek, llTouchSeekLeft, llTouchSeekRight, pbLoading,
          playerView, tvMiniControllerTitle, tvMiniControllerUserNickname, tvPlayTime, tvTitle,
          tvTouchSeekLeft, tvTouchSeekRight);
    }
    // Example: if bt_auto_rotate and bt_back are found but bt_backward is absent, id still holds
    // R.id.bt_backward. getResourceName turns it into a package:id/bt_backward style name for the
    // message. Views after it are never checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
