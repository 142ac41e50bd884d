/*
 * Holds typed references to every view of the media controller layout, whose root is a
 * FrameLayout. These include playback and navigation buttons, a seek bar with time labels, two
 * RecyclerViews, profile and weather images, and the text views of a contents-info panel. inflate
 * creates the layout detached from any parent, adds it to the parent only when asked, and passes
 * the root to bind. bind resolves each child by id in a fixed order and stops at the first one not
 * found, throwing with its name. Otherwise it builds an immutable holder whose root doubles as
 * flParent.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

/**
 * Every field is final and set once, so if the view tree is inflated again, a new holder must be
 * obtained through bind or inflate.
 */
public final class MediacontrollerBinding implements ViewBinding {
  /**
   * Same object as flParent. getRoot returns it typed as FrameLayout, the view the whole
   * controller hangs from.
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
  public final ImageButton btCloseContentsInfo;

  @NonNull
  public final ImageButton btForward;

  @NonNull
  public final ImageButton btFullScreen;

  @NonNull
  public final ImageButton btMenu;

  @NonNull
  public final ImageButton btSectionSeek;

  @NonNull
  public final ImageButton btSubscribe;

  @NonNull
  public final FrameLayout flMediacontroller;

  /**
   * Not resolved by id: bind casts the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final FrameLayout flTest;

  @NonNull
  public final ImageView ivFishingWeather;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSeekThumbnail;

  @NonNull
  public final ImageView ivUserType;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContentsInfo;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageButton mediacontrollerPlayPause;

  @NonNull
  public final SeekBar mediacontrollerSeekbar;

  /**
   * 현재 재생시간
   */
  @NonNull
  public final TextView mediacontrollerTimeCurrent;

  /**
   * 종료 시간
   */
  @NonNull
  public final TextView mediacontrollerTimeTotal;

  @NonNull
  public final RecyclerView rvRelatedContents;

  @NonNull
  public final RecyclerView rvSectionSeek;

  @NonNull
  public final TextView tvArrangements;

  /**
   * 채널명
   */
  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvFish;

  @NonNull
  public final TextView tvFishingDate;

  @NonNull
  public final TextView tvFishingTitle;

  @NonNull
  public final TextView tvFishingWeather;

  /**
   * 닉네임
   */
  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUxInfo;

  /**
   * Typed as plain View, so bind accepts any view class under v_shadow.
   */
  @NonNull
  public final View vShadow;

  /**
   * Private, so instances come only from bind. Ten parameters are ImageButtons and twelve are
   * TextViews. Arguments of the same type in swapped positions still compile but store views in
   * the wrong fields.
   */
  private MediacontrollerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btAutoRotate,
      @NonNull ImageButton btBack, @NonNull ImageButton btBackward,
      @NonNull ImageButton btCloseContentsInfo, @NonNull ImageButton btForward,
      @NonNull ImageButton btFullScreen, @NonNull ImageButton btMenu,
      @NonNull ImageButton btSectionSeek, @NonNull ImageButton btSubscribe,
      @NonNull FrameLayout flMediacontroller, @NonNull FrameLayout flParent,
      @NonNull FrameLayout flTest, @NonNull ImageView ivFishingWeather,
      @NonNull ImageView ivProfile, @NonNull ImageView ivSeekThumbnail,
      @NonNull ImageView ivUserType, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContentsInfo, @NonNull LinearLayout llTop,
      @NonNull ImageButton mediacontrollerPlayPause, @NonNull SeekBar mediacontrollerSeekbar,
      @NonNull TextView mediacontrollerTimeCurrent, @NonNull TextView mediacontrollerTimeTotal,
      @NonNull RecyclerView rvRelatedContents, @NonNull RecyclerView rvSectionSeek,
      @NonNull TextView tvArrangements, @NonNull TextView tvChannelName, @NonNull TextView tvFish,
      @NonNull TextView tvFishingDate, @NonNull TextView tvFishingTitle,
      @NonNull TextView tvFishingWeather, @NonNull TextView tvNickname, @NonNull TextView tvPoint,
      @NonNull TextView tvTitle, @NonNull TextView tvUxInfo, @NonNull View vShadow) {
    this.rootView = rootView;
    this.btAutoRotate = btAutoRotate;
    this.btBack = btBack;
    this.btBackward = btBackward;
    this.btCloseContentsInfo = btCloseContentsInfo;
    this.btForward = btForward;
    this.btFullScreen = btFullScreen;
    this.btMenu = btMenu;
    this.btSectionSeek = btSectionSeek;
    this.btSubscribe = btSubscribe;
    this.flMediacontroller = flMediacontroller;
    this.flParent = flParent;
    this.flTest = flTest;
    this.ivFishingWeather = ivFishingWeather;
    this.ivProfile = ivProfile;
    this.ivSeekThumbnail = ivSeekThumbnail;
    this.ivUserType = ivUserType;
    this.llBottom = llBottom;
    this.llContentsInfo = llContentsInfo;
    this.llTop = llTop;
    this.mediacontrollerPlayPause = mediacontrollerPlayPause;
    this.mediacontrollerSeekbar = mediacontrollerSeekbar;
    this.mediacontrollerTimeCurrent = mediacontrollerTimeCurrent;
    this.mediacontrollerTimeTotal = mediacontrollerTimeTotal;
    this.rvRelatedContents = rvRelatedContents;
    this.rvSectionSeek = rvSectionSeek;
    this.tvArrangements = tvArrangements;
    this.tvChannelName = tvChannelName;
    this.tvFish = tvFish;
    this.tvFishingDate = tvFishingDate;
    this.tvFishingTitle = tvFishingTitle;
    this.tvFishingWeather = tvFishingWeather;
    this.tvNickname = tvNickname;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
    this.tvUxInfo = tvUxInfo;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediacontrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the controller is returned unattached, for the caller to
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediacontrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards ensures bind receives the FrameLayout root. With
    // attach true, LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.mediacontroller, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediacontrollerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id it tried,
    // skipping the return. Only a run with all lookups succeeding reaches the constructor call.
    missingId: {
      // Lookups run in the fixed order below, so if several views are missing, the error names the
      // earliest one. For example, lacking both bt_menu and tv_title reports bt_menu.
      id = R.id.bt_auto_rotate;
      // findViewById checks the root and all its descendants, so a view is found at any nesting
      // depth of the controller layout.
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

      id = R.id.bt_close_contents_info;
      ImageButton btCloseContentsInfo = rootView.findViewById(id);
      if (btCloseContentsInfo == null) {
        break missingId;
      }

      id = R.id.bt_forward;
      ImageButton btForward = rootView.findViewById(id);
      if (btForward == null) {
        break missingId;
      }

      id = R.id.bt_full_screen;
      ImageButton btFullScreen = rootView.findViewById(id);
      if (btFullScreen == null) {
        break missingId;
      }

      id = R.id.bt_menu;
      ImageButton btMenu = rootView.findViewById(id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.bt_section_seek;
      ImageButton btSectionSeek = rootView.findViewById(id);
      if (btSectionSeek == null) {
        break missingId;
      }

      id = R.id.bt_subscribe;
      ImageButton btSubscribe = rootView.findViewById(id);
      if (btSubscribe == null) {
        break missingId;
      }

      // This container is looked up by id like the other children, unlike flParent, which is the
      // root itself.
      id = R.id.fl_mediacontroller;
      FrameLayout flMediacontroller = rootView.findViewById(id);
      if (flMediacontroller == null) {
        break missingId;
      }

      // Direct cast of the root with no null check. A root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.fl_test;
      FrameLayout flTest = rootView.findViewById(id);
      if (flTest == null) {
        break missingId;
      }

      id = R.id.iv_fishing_weather;
      ImageView ivFishingWeather = rootView.findViewById(id);
      if (ivFishingWeather == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_seek_thumbnail;
      ImageView ivSeekThumbnail = rootView.findViewById(id);
      if (ivSeekThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      ImageView ivUserType = rootView.findViewById(id);
      if (ivUserType == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_contents_info;
      LinearLayout llContentsInfo = rootView.findViewById(id);
      if (llContentsInfo == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mediacontroller_play_pause;
      ImageButton mediacontrollerPlayPause = rootView.findViewById(id);
      if (mediacontrollerPlayPause == null) {
        break missingId;
      }

      id = R.id.mediacontroller_seekbar;
      // The typed assignment inserts a cast, so a view of another class under this id fails with
      // ClassCastException instead of reaching the missing-view path.
      SeekBar mediacontrollerSeekbar = rootView.findViewById(id);
      if (mediacontrollerSeekbar == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time_current;
      TextView mediacontrollerTimeCurrent = rootView.findViewById(id);
      if (mediacontrollerTimeCurrent == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time_total;
      TextView mediacontrollerTimeTotal = rootView.findViewById(id);
      if (mediacontrollerTimeTotal == null) {
        break missingId;
      }

      id = R.id.rv_related_contents;
      RecyclerView rvRelatedContents = rootView.findViewById(id);
      if (rvRelatedContents == null) {
        break missingId;
      }

      id = R.id.rv_section_seek;
      RecyclerView rvSectionSeek = rootView.findViewById(id);
      if (rvSectionSeek == null) {
        break missingId;
      }

      id = R.id.tv_arrangements;
      TextView tvArrangements = rootView.findViewById(id);
      if (tvArrangements == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_fish;
      TextView tvFish = rootView.findViewById(id);
      if (tvFish == null) {
        break missingId;
      }

      id = R.id.tv_fishing_date;
      TextView tvFishingDate = rootView.findViewById(id);
      if (tvFishingDate == null) {
        break missingId;
      }

      id = R.id.tv_fishing_title;
      TextView tvFishingTitle = rootView.findViewById(id);
      if (tvFishingTitle == null) {
        break missingId;
      }

      id = R.id.tv_fishing_weather;
      TextView tvFishingWeather = rootView.findViewById(id);
      if (tvFishingWeather == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ux_info;
      TextView tvUxInfo = rootView.findViewById(id);
      if (tvUxInfo == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      // Being the last lookup, v_shadow is reported only when every earlier view is present.
      View vShadow = rootView.findViewById(id);
      if (vShadow == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since same-typed
      // neighbours can be swapped without a compile error.
      return new MediacontrollerBinding((FrameLayout) rootView, btAutoRotate, btBack, btBackward,
          btCloseContentsInfo, btForward, btFullScreen, btMenu, btSectionSeek, btSubscribe,
          flMediacontroller, flParent, flTest, ivFishingWeather, ivProfile, ivSeekThumbnail,
          ivUserType, llBottom, llContentsInfo, llTop, mediacontrollerPlayPause,
          mediacontrollerSeekbar, mediacontrollerTimeCurrent, mediacontrollerTimeTotal,
          rvRelatedContents, rvSectionSeek, tvArrangements, tvChannelName, tvFish, tvFishingDate,
          tvFishingTitle, tvFishingWeather, tvNickname, tvPoint, tvTitle, tvUxInfo, vShadow);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_point yields a
    // message ending in id/tv_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
