/*
 * Plays one video in an ExoPlayer view that sits under a thumbnail image, with a custom
 * MediaController, a mini controller for the shrunken state, and touch handling for dragging,
 * flinging and double-tap seeking. The host supplies content through setVideoFileName. playVideo
 * then applies the Wi-Fi rule, stops whichever player is registered in VideoViewReference, builds
 * an HLS or local-file source and prepares the player. The first completed load of each
 * preparation finishes setup: controller anchoring, orientation, touch listeners, the play-count
 * request and the thumbnail fade. Touches on the thumbnail, the root view and the related-contents
 * list feed touchView and one GestureDetector, which share the start-Y, dragging, mini-size and
 * full-screen state. Results go back to the host through VideoPlayerFragmentListener.
 */
package kr.co.velvavo.catchmetv.fragment.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.activity.BaseActivity;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonAnimation;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonLib;
import kr.co.velvavo.catchmetv.common.CommonLibDevice;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.common.CustomGestureListener;
import kr.co.velvavo.catchmetv.common.VideoViewReference;
import kr.co.velvavo.catchmetv.component.MediaController;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.data.contents.ContentsKeyFrameListInfo;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implementing VideoViewReferenceListener lets the shared VideoViewReference stop this fragment
 * through onStopPlayback when another player starts.
 */
public class VideoPlayerFragment extends BaseFragment implements VideoViewReference.VideoViewReferenceListener {
    /**
     * True when width is at least height, so a square video counts as horizontal. It is set first
     * from the thumbnail bitmap and then from the first loaded track format, and it is copied into
     * the controller. It decides the full-screen height and whether the auto-rotate button may
     * show.
     */
    public boolean mIsHorizontalVideo = false;
    private FrameLayout mFlParent;
    private FrameLayout mFlPlayer;
    private ImageView mIvShadowTop;
    private LinearLayout mLlTopMenu;
    private ImageButton mBtBack;
    private TextView mTvTitle;
    private ImageButton mBtMoreMenu;
    private ImageButton mBtBackward;
    private ImageButton mBtForward;
    private FrameLayout mFlPlay;
    private ProgressBar mPbVideoLoading;
    private ImageButton mBtPlay;
    private TextView mTvPlayTime;
    private ImageButton mBtAutoRotate;
    private LinearLayout mLlMiniController;
    private ImageButton mBtMiniConPlay;
    private ImageButton mBtMiniConClose;
    private TextView mTvMiniConTitle;
    private TextView mTvMiniConNickname;

    private ImageView mIvTouchSeekLeft;
    private TextView mTvTouchSeekLeft;
    private ImageView mIvTouchSeekRight;
    private TextView mTvTouchSeekRight;
    private LinearLayout mLlTouchSeek;
    private LinearLayout mLlTouchSeekLeft;
    private LinearLayout mLlTouchSeekRight;

    private PlayerView mPlayerView;
    private SimpleExoPlayer mVideoPlayer;
    private MediaController mMediaController;
    private GestureDetector mGestureDetector;
    private RecyclerView.OnItemTouchListener mOnItemTouchListener;

    private VideoPlayerFragmentListener mVideoPlayerFragmentListener;
    /**
     * Null or empty means there is nothing to play. onTap then toggles full screen instead of the
     * controls, and setThumbControllerVisible keeps the play button hidden.
     */
    private String mVideoURI;
    private ImageView mIvThumbnail;
    /**
     * Sent as file_nm in the keyframe request. It stays unset in the local-file mode of
     * setVideoFileName.
     */
    private String mVideoFileName;
    private String mVideoTitle;
    private String mUserNickname;
    /**
     * Sent with the keyframe and play-count requests and passed back through onBackClick.
     */
    private String mAssetID, mMaterialID;
    private ContentsListInfo mContentsListInfo;

    /**
     * Chooses an HLS source (true) or a progressive local-file source (false). Local mode also
     * disables several controller features and keeps the top shadow and top menu hidden.
     */
    private boolean mIsStreaming = true;
    /**
     * True while the player is shrunk to its mini state. Touch seeking is ignored, thumbnail
     * controls stay hidden, and reaching the ready state shows the min progress bar.
     */
    private boolean mIsResizeMin = false;
    public boolean mIsChangeSize = false;
    /**
     * 60dp converted to pixels in onCreateView, for example 180 px at density 3. It is used as the
     * default min-progress height.
     */
    private int mMinHeight = 0;
    /**
     * Set only by the host. Without it, non-full-screen drags and flings never change the mini
     * state.
     */
    private boolean mIsEnableDraging = false;
    /**
     * -1 means no gesture is being tracked. ACTION_UP always resets it to -1, and ACTION_DOWN only
     * fills it while it is still -1, except in full screen.
     */
    private float mTouchStartViewY = -1;
    /**
     * Becomes true once a move passes draggingBuffer. Before that point a touch is treated as a
     * possible tap.
     */
    private boolean mIsTouchDraging = false;
    /**
     * Signed, accumulated seek in milliseconds shown in the touch-seek label: negative for
     * backward taps and positive for forward taps. hideTouchSeekLayout resets it to 0.
     */
    private int mTouchSeekValue = 0;
    /**
     * Set before each prepare and cleared by the first onLoadCompleted. This makes the one-time
     * setup run once per preparation, even though a stream fires many load events.
     */
    private boolean isPlayerPreparing = true;
    /**
     * Read by the mini play button to choose between restarting with playVideo and simply
     * resuming.
     */
    private boolean isPlayerStopped = true;
    /**
     * Set to true by a fling while not in full screen.
     */
    public boolean isFling = false;
    /**
     * Start position in milliseconds stored by playVideo(Long). A value above 0 triggers a seek
     * after the first load.
     */
    private long mFrameMillisecond;
    /**
     * 30dp in pixels; the value is truncated to int and then stored as a float. A touch must move
     * this far before it counts as a drag, and the full-screen drag is offset by the same amount.
     */
    private float draggingBuffer = 0;

    /**
     * Message 0 is posted 600 ms after each touch-seek tap, and every new tap removes the pending
     * one. The overlay therefore hides 600 ms after the last tap in a series.
     */
    private final Handler mTouchSeekViewHideHandler = new Handler(message -> {
            hideTouchSeekLayout();
        return false;
    });

    /**
     * Callbacks through which the host resizes, moves or replaces the player. Every call site
     * except callDragEndPosition checks for a null listener first.
     */
    public interface VideoPlayerFragmentListener {
        void onDragEnd(boolean isResizeMin);

        void onChangePlayerSize(boolean isFullScreen, boolean isHorizontalVideo);

        void onDrag(float value);

        void onBeforePlay(VideoPlayerFragment videoPlayerFragment);

        void onBackClick(String assetID, String materialID);

        void onMoreMenuClick();

        void onPrepared();

        void onPreviousButtonClick();

        void onNextButtonClick();

        void onChangePlayCount(int playCount);

        void onRequestCompleteSubscribe(boolean isSubscribe);

        void onClickCloseButton();
    }

    /**
     * The GestureDetector is built after initializeWidget, so the thumbnail touch listener created
     * there must null-check it. Both pixel sizes use the display density: at density 3, mMinHeight
     * is 180 and draggingBuffer is 90.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        initializeWidget(view);
        mMinHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics());
        draggingBuffer = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
        mGestureDetector = new GestureDetector(getLifecycleActivity(), new CustomGestureListener(mFlPlayer) {
            @Override
            public void onFlingTop() {
                if (isFullScreen()) {
                    mMediaController.show();
                } else {
                    isFling = true;
                }
                callDragEndPosition(false);
            }

            @Override
            public void onFlingBottom() {
                if (isFullScreen()) {
                    mMediaController.show();
                } else {
                    isFling = true;
                }
                callDragEndPosition(true);
            }

            @Override
            protected void onTap() {
                // A tap that the controller already used for a related-contents click is swallowed
                // once, and the flag is cleared. In the mini state a tap restores the size.
                // Otherwise a tap toggles the controls when there is a video, and toggles full
                // screen when there is not.
                if (mMediaController.isRelatedContentsClicked) {
                    mMediaController.isRelatedContentsClicked = false;
                    return;
                }
                if (mIsResizeMin) {
                    callDragEndPosition(false);
                } else {
                    if (!(mVideoURI == null || mVideoURI.equals(""))) {
                        mMediaController.toggleMediaControlsVisiblity();
                    } else {
                        setFullScreen(!isFullScreen());
                    }
                }
            }

            @Override
            protected void onDoubleTap(boolean isLeft) {
                // The detector reports which half of the view was double-tapped. Left seeks
                // backward and right seeks forward.
                showTouchSeekLayout(isLeft);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending hide messages are removed so hideTouchSeekLayout cannot run against destroyed
        // views. The player is detached from the view before release, and initializeWidget builds
        // a new player when the view is recreated.
        mTouchSeekViewHideHandler.removeMessages(0);
        if (mVideoPlayer != null) {
            mPlayerView.setPlayer(null);
            mVideoPlayer.release();
        }
        super.onDestroyView();
    }

    public int getMinHeight() {
        return mMinHeight;
    }

    public void setVideoPlayerFragmentListener(VideoPlayerFragmentListener videoPlayerFragmentListener) {
        mVideoPlayerFragmentListener = videoPlayerFragmentListener;
    }

    /**
     * 위젯 초기화
     *
     * @param view View 객체
     */
    private void initializeWidget(View view) {
        // Runs once per view creation. It wires the player, the controller adapter, every button
        // and the thumbnail touch handling. onCreateView relies on mFlPlayer being assigned here
        // before it creates the gesture listener.
        mFlParent = view.findViewById(R.id.fl_parent);
        mFlPlayer = view.findViewById(R.id.fl_player);
        mPlayerView = view.findViewById(R.id.player_view);

        // playWhenReady is true from the start, so each later prepare begins playback without an
        // explicit start call.
        mVideoPlayer = new SimpleExoPlayer.Builder(getContext()).build();
        mPlayerView.setPlayer(mVideoPlayer);
        mVideoPlayer.setPlayWhenReady(true);
        mVideoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // READY hides the spinner, shows the min progress in the mini state and clears the
                // stopped flag. BUFFERING shows the spinner. ENDED marks the player stopped and
                // returns to the thumbnail with animation and with thumbnail controls.
                switch (playbackState) {
                    case Player.STATE_READY:
                        mPbVideoLoading.setVisibility(View.GONE);
                        if (mIsResizeMin) {
                            setMinProgressVisible(true);
                        }
                        isPlayerStopped = false;
                        break;
                    case Player.STATE_BUFFERING:
                        mPbVideoLoading.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_ENDED:
                        isPlayerStopped = true;
                        stopVideo(true, true);
                        break;
                    default:
                        break;
                }
            }
        });

        mMediaController = new MediaController(getLifecycleActivity());
        // Adapts the ExoPlayer to the controller's interface. start and pause also swap the mini
        // play icon so both controls agree, and the buffer percentage is always reported as 0.
        mMediaController.setMediaPlayer(new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                mVideoPlayer.setPlayWhenReady(true);
                mBtMiniConPlay.setImageResource(R.drawable.icon_pause);
            }

            @Override
            public void pause() {
                mVideoPlayer.setPlayWhenReady(false);
                mBtMiniConPlay.setImageResource(R.drawable.icon_play);
            }

            @Override
            public long getDuration() {
                return mVideoPlayer.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                return mVideoPlayer.getCurrentPosition();
            }

            @Override
            public void seekTo(long pos) {
                mVideoPlayer.seekTo(pos);
            }

            @Override
            public boolean isPlaying() {
                return mVideoPlayer.isPlaying();
            }

            @Override
            public int getBufferPercentage() {
                return 0;
            }
        });

        // The control-menu listener is attached from the controller's finish-inflate callback
        // rather than immediately.
        mMediaController.setOnFinishInflateListener(() -> mMediaController.setControlMenuCliskListener(new MediaController.OnControlMenuCliskListener() {
            @Override
            public void onAutoRotateButtonClick(boolean isAutoRotate) {
                setAutoRotateButton(isAutoRotate);
            }

            @Override
            public void onMenuClick() {
                // Reuses the more-menu button's click handler, so the visitor and certification
                // checks also apply when the menu is opened from the controller.
                mBtMoreMenu.performClick();
            }

            @Override
            public void onFullScreenClick(boolean isFullScreen) {
                setFullScreen(isFullScreen);
            }

            @Override
            public void onProfileClick(String userID) {
                showMainActivityForChannel(userID);
            }

            @Override
            public void onBackClick() {
                onBackButtonClick();
            }

            @Override
            public void onSeek(long millisecond) {
                seekTo(millisecond);
            }

            @Override
            public void onPreviousButtonClick() {
                if (mVideoPlayerFragmentListener != null) {
                    mVideoPlayerFragmentListener.onPreviousButtonClick();
                }
            }

            @Override
            public void onNextButtonClick() {
                if (mVideoPlayerFragmentListener != null) {
                    mVideoPlayerFragmentListener.onNextButtonClick();
                }
            }

            @Override
            public void onRelatedContentsClick(ContentsListInfo bestContentsListInfo) {
                showMainActivityForContents(bestContentsListInfo, 0L, false);
            }

            @Override
            public void onRequestCompleteSubscribe(boolean isSubscribe) {
                if (mVideoPlayerFragmentListener != null) {
                    mVideoPlayerFragmentListener.onRequestCompleteSubscribe(isSubscribe);
                }
            }

            @Override
            public void onKeyframeScrollLastPosition() {
                // Asks for the next keyframe page. requestContentsKeyFrameList derives the page
                // number from how many keyframes the controller already holds.
                requestContentsKeyFrameList(mAssetID, mVideoFileName);
            }
        }));

        mIvThumbnail = view.findViewById(R.id.iv_thumbnail);
        // Gives a 16:9 box for the screen width. For example, 1080 px yields 1080 × 9 / 16 =
        // 607.5, truncated to 607. Setting both the minimum and the maximum fixes that height
        // unless layout params later override it.
        int thumbnailMinHeight = (int) (getResources().getDisplayMetrics().widthPixels * 9f / 16f);
        mIvThumbnail.setMinimumHeight(thumbnailMinHeight);
        mIvThumbnail.setMaxHeight(thumbnailMinHeight);
        mIvThumbnail.setOnTouchListener((v, event) -> {
            // Every event updates the drag state first. The returned value is true only when a
            // detector exists and did not handle the event.
            touchView(event);
            return mGestureDetector != null && !mGestureDetector.onTouchEvent(event);
        });

        mIvShadowTop = view.findViewById(R.id.iv_shadow_top);

        mLlTopMenu = view.findViewById(R.id.ll_top_menu);
        mBtBack = view.findViewById(R.id.bt_back);
        mBtBack.setOnClickListener(v -> onBackButtonClick());
        mTvTitle = view.findViewById(R.id.tv_title);
        mBtMoreMenu = view.findViewById(R.id.bt_menu);
        mBtMoreMenu.setOnClickListener(v -> {
            // Visitors get the join dialog and uncertified users get the certification dialog.
            // Only certified members reach the host's onMoreMenuClick. Both dialogs are told
            // whether full screen is active.
            if (MyInfo.getInstance().isVisit()) {
                CommonMessageDialog.showJoinDialog(getLifecycleActivity(), getActivitySwitchingListener(), isFullScreen());
            } else if (!MyInfo.getInstance().getLoginUserInfo().isCertification()) {
                CommonMessageDialog.showCertificationDialog(getLifecycleActivity(), getActivitySwitchingListener(), isFullScreen());
            } else {
                if (mVideoPlayerFragmentListener != null) {
                    mVideoPlayerFragmentListener.onMoreMenuClick();
                }
            }
        });
        mBtBackward = view.findViewById(R.id.bt_backward);
        mBtBackward.setOnClickListener(v -> {
            if (mVideoPlayerFragmentListener != null) {
                mVideoPlayerFragmentListener.onPreviousButtonClick();
            }
        });
        mBtForward = view.findViewById(R.id.bt_forward);
        mBtForward.setOnClickListener(v -> {
            if (mVideoPlayerFragmentListener != null) {
                mVideoPlayerFragmentListener.onNextButtonClick();
            }
        });
        mFlPlay = view.findViewById(R.id.fl_play);
        mPbVideoLoading = view.findViewById(R.id.pb_loading);
        mBtPlay = view.findViewById(R.id.bt_play);
        // The large play button always starts from position 0.
        mBtPlay.setOnClickListener(v -> playVideo(0L));
        mTvPlayTime = view.findViewById(R.id.tv_play_time);

        mLlTouchSeek = view.findViewById(R.id.ll_touch_seek);
        mLlTouchSeekLeft = view.findViewById(R.id.ll_touch_seek_left);
        mLlTouchSeekLeft.setOnClickListener(v -> {
            // The seek side areas react only while the controller is showing. Otherwise a click on
            // them does nothing.
            if (!mMediaController.isShowing()) {
                return;
            }
            showTouchSeekLayout(true);
        });
        mIvTouchSeekLeft = view.findViewById(R.id.iv_touch_seek_left);
        Glide.with(getContext())
                .load(R.drawable.seek_left)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(new DrawableImageViewTarget(mIvTouchSeekLeft));
        mTvTouchSeekLeft = view.findViewById(R.id.tv_touch_seek_left);

        mLlTouchSeekRight = view.findViewById(R.id.ll_touch_seek_right);
        mLlTouchSeekRight.setOnClickListener(v -> {
            if (!mMediaController.isShowing()) {
                return;
            }
            showTouchSeekLayout(false);
        });
        mIvTouchSeekRight = view.findViewById(R.id.iv_touch_seek_right);
        Glide.with(getContext())
                .load(R.drawable.seek_right)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(new DrawableImageViewTarget(mIvTouchSeekRight));
        mTvTouchSeekRight = view.findViewById(R.id.tv_touch_seek_right);
        mBtAutoRotate = view.findViewById(R.id.bt_auto_rotate);
        // Flips the current selected state, which also persists the choice through
        // setAutoRotateButton.
        mBtAutoRotate.setOnClickListener(v -> setAutoRotateButton(!mBtAutoRotate.isSelected()));

        mLlMiniController = view.findViewById(R.id.ll_mini_controller);
        mTvMiniConTitle = view.findViewById(R.id.tv_mini_controller_title);
        mTvMiniConNickname = view.findViewById(R.id.tv_mini_controller_user_nickname);
        mBtMiniConPlay = view.findViewById(R.id.bt_mini_controller_play);
        mBtMiniConPlay.setOnClickListener(v -> {
            // Pauses when playing. When the player is stopped or has ended, it starts again from 0
            // through playVideo. Otherwise it resumes, and in each case the icon is updated to
            // match.
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.setPlayWhenReady(false);
                mBtMiniConPlay.setImageResource(R.drawable.icon_play);
            } else if (isPlayerStopped) {
                playVideo(0L);
            } else {
                mVideoPlayer.setPlayWhenReady(true);
                mBtMiniConPlay.setImageResource(R.drawable.icon_pause);
            }
        });
        mBtMiniConClose = view.findViewById(R.id.bt_mini_controller_close);
        mBtMiniConClose.setOnClickListener(v -> {
            if (mVideoPlayerFragmentListener != null) {
                mVideoPlayerFragmentListener.onClickCloseButton();
            }
        });
    }

    /**
     * 오토로테이션 버튼 설정
     */
    private void setAutoRotateButton(boolean isAutoRotate) {
        // Keeps the fragment's button and the controller's button in sync. The choice is stored
        // under pref_config_auto_rotate, which showAutoRotateButton reads back with a default of
        // true. apply writes asynchronously.
        mBtAutoRotate.setSelected(isAutoRotate);
        if (mMediaController.mBtAutoRotate != null) {
            mMediaController.mBtAutoRotate.setSelected(isAutoRotate);
        }
        SharedPreferences.Editor editor = getContext().getSharedPreferences(getString(R.string.pref_config), Context.MODE_PRIVATE).edit();
        editor.putBoolean(getContext().getString(R.string.pref_config_auto_rotate), isAutoRotate);
        editor.apply();
    }

    /**
     * 스트리밍 동영상 미디어 소스 생성
     */
    private MediaSource buildHLSMediaSource(String videoURL) {
        // Streams HLS over HTTP with a user agent built from the app name.
        String userAgent = Util.getUserAgent(getContext(), "CatchmeTV");
        DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoURL));
    }

    /**
     * 로컬 파일 동영상 미디어 소스 생성
     */
    private MediaSource buildLocalFileMediaSource(String videoFilePath) {
        String userAgent = Util.getUserAgent(getContext(), "CatchmeTV");
        // DefaultDataSourceFactory can open file and content URIs as well as HTTP, so a plain
        // local path parsed as a URI plays through a progressive source.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), userAgent);
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoFilePath));
    }

    /**
     * 백워드 버튼 활성화 설정
     *
     * @param isEnabled 활성화 이면 true
     */
    public void setBackwardButtonEnabled(Boolean isEnabled) {
        // The controller's backward button is always updated. The fragment's own button is tinted
        // white or grey_a4 and enabled only when both the button and the context exist.
        mMediaController.setBackwardButtonEnabled(isEnabled);
        if (mBtBackward != null && getContext() != null) {
            if (isEnabled) {
                mBtBackward.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                mBtBackward.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_a4));
            }
            mBtBackward.setEnabled(isEnabled);
        }
    }

    public void setMiniControllerPlayButtonVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the mini controller's remaining views take up the freed
        // space.
        if (isVisible) {
            mBtMiniConPlay.setVisibility(View.VISIBLE);
        } else {
            mBtMiniConPlay.setVisibility(View.GONE);
        }
    }

    public void changeVideoSize(int w, int h) {
        // Applies the same width and height to the frame, the player view and the thumbnail so the
        // three stay stacked exactly.
        ViewGroup.LayoutParams params = mFlPlayer.getLayoutParams();
        params.width = w;
        params.height = h;
        mFlPlayer.setLayoutParams(params);
        params = mPlayerView.getLayoutParams();
        params.width = w;
        params.height = h;
        mPlayerView.setLayoutParams(params);
        params = mIvThumbnail.getLayoutParams();
        params.width = w;
        params.height = h;
        mIvThumbnail.setLayoutParams(params);
    }

    /**
     * 썸네일 이미지 설정
     *
     * @param bm 비트맵 객체
     */
    public void setThumbnailImage(Bitmap bm) {
        // A null bitmap changes nothing. Orientation comes from the bitmap's shape: a 1280×720
        // image gives a horizontal video with center-cropped seek thumbnails, and a 720×1280 image
        // gives a vertical one with fit-center. onLoadCompleted later replaces this guess with the
        // track format.
        if (bm != null) {
            if (bm.getWidth() >= bm.getHeight()) {
                mMediaController.setSeekThumbnailScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                mMediaController.setSeekThumbnailScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            mIsHorizontalVideo = bm.getWidth() >= bm.getHeight();
            mMediaController.mIsHorizontalVideo = this.mIsHorizontalVideo;

            mIvThumbnail.setImageBitmap(bm);
            showAutoRotateButton(mIsHorizontalVideo);
        }
    }

    public void setThumbnailImageHeight(int height) {
        ViewGroup.LayoutParams ivThumbnailParam = mIvThumbnail.getLayoutParams();
        // Only the height changes, and nothing happens if the thumbnail has no layout params yet.
        if (ivThumbnailParam != null) {
            ivThumbnailParam.height = height;
            mIvThumbnail.setLayoutParams(ivThumbnailParam);
        }
    }

    /**
     * MediaController를 표시하도록 설정
     *
     * @param isVisible true이면 표시
     */
    public void setMediaControllerVisible(boolean isVisible) {
        if (isVisible) {
            mMediaController.show();
        } else {
            // Hides only when showing, passing false to the controller's hide.
            if (mMediaController.isShowing()) {
                mMediaController.hide(false);
            }
        }
    }

    /**
     * MinProgress를 표시하도록 설정
     *
     * @param isVisible true이면 표시
     */
    public void setMinProgressVisible(boolean isVisible) {
        if (isVisible) {
            // Uses the 60dp default height computed in onCreateView.
            mMediaController.showMinProgress(mMinHeight);
        } else {
            mMediaController.hideMinProgress();
        }
    }

    /**
     * MinProgress를 표시하도록 설정
     *
     * @param isVisible true이면 표시
     */
    public void setMinProgressVisible(boolean isVisible, int height) {
        if (isVisible) {
            // Same as the one-argument version, but with a caller-chosen bar height in pixels.
            mMediaController.showMinProgress(height);
        } else {
            mMediaController.hideMinProgress();
        }
    }

    /**
     * 썸네일 이미지 설정
     *
     * @param thumbnailImageURL 썸네일 이미지 UIR
     * @param defaultImage      로드 실패 시 표시할 이미지 리소스 ID
     */
    public void setThumbnailImage(String thumbnailImageURL, int defaultImage) {
        // Loads at the original size so the bitmap's true aspect ratio reaches
        // setThumbnailImage(Bitmap), which derives the orientation from it.
        Glide.with(this)
                .asBitmap()
                .load(thumbnailImageURL)
                .placeholder(R.color.transparent)
                .error(defaultImage)
                .override(Target.SIZE_ORIGINAL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setThumbnailImage(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public void setThumbnailImage(int defaultImageResource) {
        // BitmapFactory.decodeResource returns null for resources it cannot decode as bitmaps, and
        // setThumbnailImage(Bitmap) then ignores the call.
        setThumbnailImage(BitmapFactory.decodeResource(getContext().getResources(), defaultImageResource));
    }

    /**
     * 썸네일 이미지 Bitmap 반환
     *
     * @return 썸네일 Bitmap 객체
     */
    public Bitmap getThumbnailImageBitmap() {
        // Assumes the thumbnail currently holds a BitmapDrawable. Any other drawable throws
        // ClassCastException, and a missing drawable throws NullPointerException.
        BitmapDrawable drawable = (BitmapDrawable) mIvThumbnail.getDrawable();
        return drawable.getBitmap();
    }

    /**
     * 썸네일 이미지 파일 위치 및 이름 반환
     */
    public String getThumbnailImageFileName() {
        // Writes the current thumbnail as PNG to the same share path on every call, overwriting
        // the previous file. PNG ignores the quality value of 100. Any failure, including a
        // missing or non-bitmap drawable, returns an empty string.
        try {
            String imagePath = CommonFilePath.getInstance().getShareThumbnailFileName();
            BitmapDrawable drawable = (BitmapDrawable) mIvThumbnail.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            File file = new File(imagePath);
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            }
            return imagePath;
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * 동영상 길이 설정
     *
     * @param playTime 플레이타임 표시값
     */
    public void setPlayTime(String playTime) {
        mTvPlayTime.setText(playTime);
    }

    /**
     * 로컬 동영상 파일 경로 설정
     *
     * @param videoFileName 영상 파일 경로
     */
    public void setVideoFileName(String videoFileName) {
        // Switches to local-file mode. Title, nickname and IDs keep whatever values they held
        // before.
        mIsStreaming = false;
        mVideoURI = videoFileName;
    }

    /**
     * 콘텐츠 히스토리 버튼 활성화 설정
     *
     * @param isEnabled 설정값 true이면 표시
     */
    public void setContentsHistoryEnabled(Boolean isEnabled) {
        if (isEnabled) {
            mBtBackward.setVisibility(View.VISIBLE);
            mBtForward.setVisibility(View.VISIBLE);
        } else {
            mBtBackward.setVisibility(View.GONE);
            mBtForward.setVisibility(View.GONE);
        }
    }

    /**
     * 동영상 URI 설정
     *
     * @param videoURI        전체 URI
     * @param videoFileName   영상 URI
     * @param videoTitle      동영상 타이틀
     * @param assetID         어셋ID
     * @param materialID      소재ID
     * @param userNickname    업로더 닉네임
     * @param contentsListInfo 콘텐츠 정보
     */
    public void setVideoFileName(String videoURI, String videoFileName, String videoTitle, String assetID, String materialID, String userNickname, ContentsListInfo contentsListInfo) {
        // Switches to streaming mode and updates the title in both the top menu and the mini
        // controller. Clearing the controller's keyframe list here keeps keyframes from the
        // previous content from carrying over.
        mIsStreaming = true;
        mContentsListInfo = contentsListInfo;
        mVideoURI = videoURI;
        mVideoFileName = videoFileName;
        mVideoTitle = videoTitle;
        mAssetID = assetID;
        mMaterialID = materialID;
        mUserNickname = userNickname;

        mTvTitle.setText(videoTitle);
        mTvMiniConTitle.setText(mVideoTitle);
        mTvMiniConNickname.setText(mUserNickname);

        mMediaController.initializeKeyFrameInfoList();
    }

    public void initializeRelatedContents(List<ContentsListInfo> relatedContentsListInfo) {
        mMediaController.initializeRelatedContents(relatedContentsListInfo);
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserNickname = userInfo.getmNickName();
        mTvMiniConNickname.setText(mUserNickname);
        mMediaController.setUserInfo(userInfo);
    }

    public void setChannelName(String channelName) {
        mMediaController.setChannelName(channelName);
    }

    public void setSubscribeInfo(boolean isSubscribe, boolean isSubscribeButtonClick) {
        mMediaController.setSubscribeInfo(isSubscribe, isSubscribeButtonClick);
    }

    /**
     * 재생 버튼 활성화 설정
     *
     * @param isVisible 설정값 true이면 표시
     */
    public void setPlayButtonVisible(boolean isVisible) {
        if (isVisible) {
            mFlPlay.setVisibility(View.VISIBLE);
        } else {
            mFlPlay.setVisibility(View.GONE);
        }
    }

    /**
     * 동영상 재생
     */
    public void playVideo(Long frameMillisecond) {
        // Stores the start position first because both play paths read it. When the Wi-Fi check
        // passes, the real start is posted to the next main-loop pass. Otherwise the dialog's
        // confirm button calls playVideo() directly.
        mFrameMillisecond = frameMillisecond;

        if (checkWIFIStatus()) {
            new Handler().post(this::playVideo);
        }
    }

    private void playVideo() {
        // Stops whichever player is currently registered before this one starts; this fragment
        // registers itself at the end. If this fragment is already registered, its own
        // onStopPlayback runs first and resets it to the thumbnail.
        if (VideoViewReference.Companion.getInstance().getVideoViewReferenceListener() != null) {
            VideoViewReference.Companion.getInstance().getVideoViewReferenceListener().onStopPlayback();
        }
        if (mVideoPlayerFragmentListener != null) {
            mVideoPlayerFragmentListener.onBeforePlay(this);
        }

        // Keyframes are requested again only when the controller reports its list as invalid.
        if (mMediaController.isInvalidKeyframeList()) {
            mMediaController.initializeKeyFrameInfoList();
            requestContentsKeyFrameList(mAssetID, mVideoFileName);
        }
        mMediaController.setContentsInfo(mContentsListInfo);
        // 플레이어뷰 세로 크기를 썸네일 높이에 맞춤
        ViewGroup.LayoutParams playerViewLayoutParam = mPlayerView.getLayoutParams();
        // Matches the player's height to the thumbnail's laid-out height. This is 0 if the
        // thumbnail has not been measured yet.
        playerViewLayoutParam.height = mIvThumbnail.getHeight();
        mPlayerView.setLayoutParams(playerViewLayoutParam);
        isPlayerPreparing = true;
        MediaSource videoSource;
        if (mIsStreaming) {
            videoSource = buildHLSMediaSource(mVideoURI);
        } else {
            videoSource = buildLocalFileMediaSource(mVideoURI);
        }
        // onLoadCompleted fires for many loads of one preparation, such as playlists and segments
        // for HLS. The isPlayerPreparing check limits the setup below to the first load of each
        // prepare.
        videoSource.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                if (isPlayerPreparing) {
                    isPlayerPreparing = false;
                    mVideoPlayer.setPlayWhenReady(true);
                    if (mediaLoadData.trackFormat != null) {
                        // Applied only when the load carries a track format. For example,
                        // 1920×1080 is horizontal and 720×1280 is vertical, and this overrides the
                        // thumbnail-based guess.
                        mIsHorizontalVideo = mediaLoadData.trackFormat.width >= mediaLoadData.trackFormat.height;
                        mMediaController.mIsHorizontalVideo = mIsHorizontalVideo;
                    }
                    showAutoRotateButton(mIsHorizontalVideo);

                    // Local files have no top menu, full-screen button, section seek or
                    // next-contents button in the controller.
                    if (!mIsStreaming) {
                        mMediaController.disableTopMenu();
                        mMediaController.disableFullScreenButton();
                        mMediaController.disableSectionSeek();
                        mMediaController.disableNextContentsButton();
                    }

                    // Anchoring and sizing happen only once media has loaded, so the controller is
                    // attached to the current parent view.
                    mMediaController.setAnchorView(mFlParent);
                    mMediaController.mActivitySwitchingListener = getActivitySwitchingListener();

                    // 컨트롤러 터치 제한
                    mMediaController.mProgressUILock = true;
                    // 화면 사이즈 설정
                    mMediaController.initSize();

                    // Copies the visibility of the fragment's history buttons so the controller
                    // shows the same backward and forward buttons.
                    mMediaController.mBtBackward.setVisibility(mBtBackward.getVisibility());
                    mMediaController.mBtForward.setVisibility(mBtForward.getVisibility());

                    // 풀스크린 설정
                    if (isFullScreen()) {
                        // Re-applies full screen so the sizes follow the orientation just read
                        // from the track format.
                        setFullScreen(true);
                    }

                    // The root view handles drag gestures only while a video is playing. stopVideo
                    // clears this listener, and it is replaced here rather than added twice.
                    if (getView() != null) {
                        getView().setOnTouchListener(null);
                        getView().setOnTouchListener((v, event) -> {
                            touchView(event);
                            return mGestureDetector != null && !mGestureDetector.onTouchEvent(event);
                        });
                    }

                    // The previous item listener is removed before a new one is added, so repeated
                    // preparations do not stack listeners on the related list.
                    mMediaController.mRvRelatedContents.removeOnItemTouchListener(mOnItemTouchListener);
                    mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            // Gestures are fed only while the list is not scrolling. Returning
                            // false never steals the event, so list scrolling and item clicks
                            // still work.
                            if (mGestureDetector != null && !mMediaController.isScrollingRelatedContents) {
                                touchView(e);
                                mGestureDetector.onTouchEvent(e);
                            }
                            return false;
                        }

                        @Override
                        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                        }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                        }
                    };
                    mMediaController.mRvRelatedContents.addOnItemTouchListener(mOnItemTouchListener);
                    // Reported once per preparation, so replays and restarts count again.
                    requestMaterialPlayCount();
                    // With a start position, the seek runs on the next main-loop pass and the
                    // thumbnail fade with flag false waits 1600 ms. Without one, the fade waits
                    // 400 ms.
                    if (mFrameMillisecond > 0) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            seekTo(mFrameMillisecond);
                            new Handler(Looper.getMainLooper()).postDelayed(() -> CommonAnimation.fadeInAnimation(getLifecycleActivity(), mIvThumbnail, false, 400), 1600);
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> CommonAnimation.fadeInAnimation(getLifecycleActivity(), mIvThumbnail, false, 400), 400);
                    }

                    // Called last, after controller setup, the listeners and any start-seek have
                    // been scheduled.
                    if (mVideoPlayerFragmentListener != null) {
                        mVideoPlayerFragmentListener.onPrepared();
                    }
                }
            }
        });

        // Because playWhenReady is already true, preparing starts playback as soon as the source
        // is ready.
        mVideoPlayer.prepare(videoSource);

        // The mini button shows pause right away. The play button, the top shadow and the top menu
        // are faded only if they are currently visible.
        mBtMiniConPlay.setImageResource(R.drawable.icon_pause);

        CommonAnimation.fadeInAnimation(getLifecycleActivity(), mPlayerView, true);
        if (mFlPlay.getVisibility() == View.VISIBLE) {
            CommonAnimation.fadeInAnimation(getLifecycleActivity(), mFlPlay, false, 200);
        }
        if (mIvShadowTop.getVisibility() == View.VISIBLE) {
            CommonAnimation.fadeInAnimation(getLifecycleActivity(), mIvShadowTop, false, 200);
        }
        if (mLlTopMenu.getVisibility() == View.VISIBLE) {
            CommonAnimation.fadeInAnimation(getLifecycleActivity(), mLlTopMenu, false, 200);
        }
        // Registers this fragment so the next player to start can stop it.
        VideoViewReference.Companion.getInstance().setVideoViewReferenceListener(this);
    }

    /**
     * 동영상 재생 정지
     */
    public void stopVideo(boolean isAnimation, boolean isShowThumbController) {
        // Marks the player stopped, removes the root touch listener and closes the controller
        // before stopping. With animation, the thumbnail fades back in, and the play button and
        // top views return only when not in the mini state and requested. Without animation,
        // visibility changes at once.
        isPlayerStopped = true;
        mPbVideoLoading.setVisibility(View.GONE);
        if (getView() != null) {
            getView().setOnTouchListener(null);
        }
        dismissController();
        mVideoPlayer.stop();
        if (isAnimation) {
            mPlayerView.setVisibility(View.GONE);
            if (getLifecycleActivity() != null) {
                CommonAnimation.fadeInAnimation(getLifecycleActivity(), mIvThumbnail, true, 200);
                if (!mIsResizeMin && isShowThumbController) {
                    CommonAnimation.fadeInAnimation(getLifecycleActivity(), mFlPlay, true, 200);
                    if (mIsStreaming) {
                        CommonAnimation.fadeInAnimation(getLifecycleActivity(), mIvShadowTop, true, 200);
                        CommonAnimation.fadeInAnimation(getLifecycleActivity(), mLlTopMenu, true, 200);
                    }
                }
            }
        } else {
            mPlayerView.setVisibility(View.GONE);
            mIvThumbnail.setVisibility(View.VISIBLE);
            if (!mIsResizeMin && isShowThumbController) {
                setThumbControllerVisible(true);
            }
        }
        mBtMiniConPlay.setImageResource(R.drawable.icon_play);
    }

    /**
     * 플레이어 재생 여부 반환
     *
     * @return 영상 재생중이면 true
     */
    public boolean isPlaying() {
        // Reflects ExoPlayer's own isPlaying, which is false while paused or buffering.
        return mVideoPlayer != null && mVideoPlayer.isPlaying();
    }

    public boolean isStop() {
        // Based on the player view's visibility, not the player state. stopVideo hides the view in
        // both of its branches, so a stopped fragment counts as stopped here.
        return mPlayerView.getVisibility() != View.VISIBLE;
    }

    /**
     * 드래깅 이벤트
     *
     * @param event 터치 이벤트 객체
     */
    private void touchView(MotionEvent event) {
        // Tracks one gesture through mTouchStartViewY and mIsTouchDraging. DOWN records the start,
        // MOVE either crosses the threshold or reports drag distance, and UP decides the outcome
        // and resets both values.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Outside full screen the start is view-local Y, compared with getY until the
                // threshold is crossed. In full screen it is always raw screen Y.
                if (mTouchStartViewY == -1) {
                    mTouchStartViewY = event.getY();
                }
                if (isFullScreen()) {
                    mTouchStartViewY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isFullScreen() && mIsEnableDraging) {
                    // 전체화면이 아니고 드래깅 가능일 때 드래그한 위치만큼 동영상 창 위치 이동
                    if (mIsTouchDraging) {
                        if (mVideoPlayerFragmentListener != null) {
                            setMediaControllerVisible(false);
                            boolean isPlaying = mPlayerView.getVisibility() == View.VISIBLE;
                            // The frame counts as narrow when it is more than 2 px narrower than
                            // the screen. On a 1080 px screen, a width of 1077 is narrow and 1078
                            // is not.
                            boolean isNarrowFrame = mFlPlayer.getWidth() < (getResources().getDisplayMetrics().widthPixels - 2);
                            boolean isShowThumbView = (isPlaying || isNarrowFrame);
                            setThumbControllerVisible(!isShowThumbView);
                            // Positive while the finger is above the start point. The host moves
                            // the player by this amount.
                            float dragValue = mTouchStartViewY - event.getRawY();
                            mVideoPlayerFragmentListener.onDrag(dragValue);
                        }
                    } else {
                        // 드래그 경계값 이상 아래 또는 위로 이동 시 동영상 창 이동 모드로 변경
                        if (Math.abs(mTouchStartViewY - event.getY()) >= draggingBuffer) {
                            // Crossing the threshold converts the view-local start into a
                            // raw-screen start by adding the status-bar height. For example, with
                            // start 300, status bar 72 and buffer 90, a touch in the top half
                            // gives 462 and one in the bottom half gives 282, never below 0.
                            mIsTouchDraging = true;
                            int statusBarHeight = 0;
                            if (getLifecycleActivity() != null) {
                                statusBarHeight = CommonLib.getInstance().getStatusBarHeight(getLifecycleActivity());
                            }
                            int screenHalfHeight = (int) (getResources().getDisplayMetrics().heightPixels / 2f);
                            if (event.getRawY() <= screenHalfHeight) {
                                mTouchStartViewY = mTouchStartViewY + statusBarHeight + draggingBuffer;
                            } else {
                                mTouchStartViewY = Math.max(mTouchStartViewY + statusBarHeight - draggingBuffer, 0);
                            }
                        }
                    }
                } else if (isFullScreen()) {
                    // 전체화면일 때 드래깅 동작
                    if (mTouchStartViewY == -1) {
                        // Full screen may reach MOVE without a DOWN start, for example when the
                        // controller received the DOWN, so the start is filled in here.
                        mTouchStartViewY = event.getRawY();
                    }
                    // Each time the threshold is crossed, the start is re-anchored one buffer
                    // beyond the finger and the value loses one buffer. With buffer 90, start 1000
                    // and raw 850, the value is 150 − 90 = 60 and the new start is 940.
                    if (Math.abs(mTouchStartViewY - event.getRawY()) >= draggingBuffer) {
                        mIsTouchDraging = true;

                        // 섹션시크뷰 표시중이면 섹션시크뷰 안보이게 설정
                        if (mMediaController.isShowingSectionSeekView() && !mMediaController.mIsHidingSectionSeek) {
                            mMediaController.hideSectionSeekView();
                        }
                        if (!mMediaController.isShowing()) {
                            // Keeps the controller up with a 3,600,000 timeout during the drag.
                            // ACTION_UP restores the default timeout with setFadeTimeOut().
                            mMediaController.show(60 * 60000);
                        } else {
                            mMediaController.setFadeTimeOut(60 * 60000);
                        }
                        float dragValue = mTouchStartViewY - event.getRawY();
                        if (dragValue >= 0) {
                            mTouchStartViewY = event.getRawY() + draggingBuffer;
                            dragValue = dragValue - draggingBuffer;
                        } else {
                            mTouchStartViewY = event.getRawY() - draggingBuffer;
                            dragValue = dragValue + draggingBuffer;
                        }
                        mMediaController.changeRelatedLayoutChangePosition(dragValue);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isFullScreen() && mIsEnableDraging && mIsTouchDraging) {
                    int deviceHeight = getResources().getDisplayMetrics().heightPixels;
                    // The test simplifies to start − rawY < −H/2, meaning the finger ended more
                    // than half the screen height below the start. With H 2000 and start 400,
                    // release at 1500 gives 900 < 1000, which shrinks the player. Release at 1300
                    // gives 1100, which restores it.
                    callDragEndPosition(mTouchStartViewY - event.getRawY() + deviceHeight < deviceHeight / 2f);
                } else if (isFullScreen() && mIsTouchDraging) {
                    mMediaController.setFadeTimeOut();
                    // In full screen the controller decides where the related panel settles.
                    callDragEndPosition(mMediaController.isTopPoitionRelatedContents());
                }
                mTouchStartViewY = -1;
                mIsTouchDraging = false;
                break;
            default:
                break;
        }
    }

    /**
     * Outside full screen, only with dragging enabled, it stores the mini state, shows thumbnail
     * controls only when nothing is playing and the player is not shrinking, and tells the host.
     * In full screen the flag is inverted and moves the related panel instead. Otherwise nothing
     * happens.
     */
    private void callDragEndPosition(boolean isResizeMin) {
        // 전체화면이 아니고 touchView()로 인해 드래깅 끝났을 때
        if (mIsEnableDraging && !isFullScreen()) {
            setIsResizeMin(isResizeMin);
            boolean isPlayerOn = mPlayerView.getVisibility() == View.VISIBLE;
            setThumbControllerVisible(!isPlayerOn && !isResizeMin);
            mVideoPlayerFragmentListener.onDragEnd(mIsResizeMin);
        }
        // 플레이어가 전체화면일 때
        else if (isFullScreen()) {
            // 섹션시크뷰 표시중이면 섹션시크뷰 안보이게 설정
            if (mMediaController.isShowingSectionSeekView() && !mMediaController.mIsHidingSectionSeek) {
                mMediaController.hideSectionSeekView();
            }
            mMediaController.changeRelatedLayoutPosition(!isResizeMin);
        }
    }

    /**
     * 동영상 좌우 버튼 탭으로 탐색
     *
     * @param isLeft true를 입력하면 좌측 텝으로 처리
     */
    private void showTouchSeekLayout(boolean isLeft) {
        // Ignored in the mini state or when stopped. Each tap seeks 10 seconds from the
        // controller's current seek value.
        if (mIsResizeMin || isStop()) {
            return;
        }
        if (isLeft) {
            seekTo(mMediaController.getSeekValue() - 10000);
            // Taps in the same direction accumulate, and a change of direction restarts at 10
            // seconds. Backward taps add only while the seek value is still above 0. Three right
            // taps give labels of 10, 20 and 30, and a following left tap gives 10.
            if (mTouchSeekValue < 0) {
                if (mMediaController.getSeekValue() > 0) {
                    mTouchSeekValue -= 10000;
                }
            } else {
                mTouchSeekValue = -10000;
            }
            mLlTouchSeekLeft.setVisibility(View.VISIBLE);
            mTvTouchSeekLeft.setText(getString(R.string.second, Math.abs(mTouchSeekValue / 1000)));
            mLlTouchSeekRight.setVisibility(View.INVISIBLE);
        } else {
            seekTo(mMediaController.getSeekValue() + 10000);
            if (mTouchSeekValue > 0) {
                mTouchSeekValue += 10000;
            } else {
                mTouchSeekValue = 10000;
            }
            mLlTouchSeekRight.setVisibility(View.VISIBLE);
            mTvTouchSeekRight.setText(getString(R.string.second, Math.abs(mTouchSeekValue / 1000)));
            mLlTouchSeekLeft.setVisibility(View.INVISIBLE);
        }

        if (mLlTouchSeek.getVisibility() != View.VISIBLE) {
            CommonAnimation.fadeInAnimation(getLifecycleActivity(), mLlTouchSeek, true);
        }
        mMediaController.show();
        mMediaController.showSeekProgress();
        mMediaController.setProgress();
        mTouchSeekViewHideHandler.removeMessages(0);
        // Restarts the 600 ms timer on every tap.
        mTouchSeekViewHideHandler.sendMessageDelayed(mTouchSeekViewHideHandler.obtainMessage(0), 600);
        // A forward seek that reaches the known duration ends playback. The duration > 0 check
        // skips an unknown duration, which ExoPlayer reports as a negative value.
        if (mVideoPlayer.getDuration() > 0 && mMediaController.getSeekValue() >= mVideoPlayer.getDuration()) {
            stopVideo(true, true);
        }
    }

    private void hideTouchSeekLayout() {
        // The seek progress stays visible in the mini state or while a size change is in progress.
        mTouchSeekValue = 0;
        if (!mIsResizeMin && !mIsChangeSize) {
            mMediaController.hideSeekProgress();
        }
        CommonAnimation.fadeInAnimation(getLifecycleActivity(), mLlTouchSeek, false);
    }

    /**
     * 작은화면으로 설정 여부
     *
     * @param value 설정값
     */
    public void setIsResizeMin(boolean value) {
        // Sets the flag only. Callers resize the views themselves, as callDragEndPosition does
        // through onDragEnd.
        mIsResizeMin = value;
    }

    /**
     * 작은화면 설정 여부 반환
     */
    public boolean getIsResizeMin() {
        return mIsResizeMin;
    }

    /**
     * 컨트롤러 종료
     */
    public void dismissController() {
        if (mMediaController != null) {
            // dismissWindow, not hide, is what stopVideo uses.
            mMediaController.dismissWindow();
        }
    }

    /**
     * 컨트롤러 썸네일 모드 설정
     */
    public void setThumbnailMode() {
        // Hides the play button and top shadow directly, but leaves the top menu as it is.
        mFlPlay.setVisibility(View.GONE);
        mIvShadowTop.setVisibility(View.GONE);
    }

    /**
     * 컨트롤러 비디오 모드 설정
     */
    public void setVideoMode() {
        setThumbControllerVisible(true);
    }

    /**
     * 썸네일 컨트롤러 표시 설졍
     *
     * @param isVisible true지정 시 표시
     */
    public void setThumbControllerVisible(boolean isVisible) {
        // Without a URI the play button stays hidden whatever isVisible is. The top shadow and top
        // menu follow isVisible only in streaming mode.
        boolean isURLEmpty = mVideoURI == null || mVideoURI.equals("");
        int value = isVisible ? View.VISIBLE : View.GONE;
        if (isURLEmpty) {
            mFlPlay.setVisibility(View.GONE);
        } else {
            mFlPlay.setVisibility(value);
        }
        if (mIsStreaming) {
            mIvShadowTop.setVisibility(value);
            mLlTopMenu.setVisibility(value);
        } else {
            mIvShadowTop.setVisibility(View.GONE);
            mLlTopMenu.setVisibility(View.GONE);
        }
    }

    public void hideShadowTop() {
        // INVISIBLE keeps the shadow's space in the layout, unlike the GONE used by
        // setThumbControllerVisible.
        mIvShadowTop.setVisibility(View.INVISIBLE);
    }

    /**
     * ' < '버튼 클릭 이벤트
     */
    private void onBackButtonClick() {
        if (mVideoPlayerFragmentListener != null) {
            // The host receives the current IDs, which may still be null in local-file mode.
            mVideoPlayerFragmentListener.onBackClick(mAssetID, mMaterialID);
        }
    }

    /**
     * 자동 오토테이션 버튼 출력 설정
     *
     * @param isVisible true이면 버튼을 표시
     */
    public void showAutoRotateButton(boolean isVisible) {
        // The button shows only for a horizontal video on a device with a magnetic-field sensor.
        // Showing it restores the saved preference, defaulting to true, and that also writes the
        // value back through setAutoRotateButton. The controller receives the same combined
        // result.
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        boolean hasMagneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
        boolean enabled = isVisible && hasMagneticSensor;
        if (enabled) {
            mBtAutoRotate.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                SharedPreferences pref = getContext().getSharedPreferences(getString(R.string.pref_config), Context.MODE_PRIVATE);
                setAutoRotateButton(pref.getBoolean(getContext().getString(R.string.pref_config_auto_rotate), true));
            }
        } else {
            mBtAutoRotate.setVisibility(View.GONE);
        }
        mMediaController.showAutoRotateButton(enabled);
    }

    /**
     * 전체화면 여부 반환
     *
     * @return 전체화면일 때 true를 반환
     */
    public boolean isFullScreen() {
        // False before the controller exists.
        return mMediaController != null && mMediaController.isFullScreen();
    }

    /**
     * 전체화면 설정
     *
     * @param isFullScreen true 지정 시 전체화면 모드
     */
    public void setFullScreen(boolean isFullScreen) {
        // 섹션시크뷰 표시중이면 섹션시크뷰 안보이게 설정
        if (mMediaController.isShowingSectionSeekView() && !mMediaController.mIsHidingSectionSeek) {
            // The section seek view is closed before the mode changes so it does not remain over
            // the new layout.
            mMediaController.hideSectionSeekView();
        }
        // The controller's state must change first, because setSystemUI inside setVideoPlayerSize
        // reads isFullScreen() from the controller.
        mMediaController.setFullScreen(isFullScreen);
        setVideoPlayerSize(isFullScreen);
    }

    public void setEnableDraging(boolean isEnableDraging) {
        mIsEnableDraging = isEnableDraging;
    }

    /**
     * 전체화면 설정 에 의한 동영상 창 크기 설정
     */
    private void setVideoPlayerSize(final boolean isFullScreen) {
        // Widths always become MATCH_PARENT. Height is WRAP_CONTENT outside full screen. In full
        // screen on a 1080×2340 display, a horizontal video gets 1080, the shorter side, and a
        // vertical one gets 2340, the longer side.
        if (mMediaController != null) {
            mMediaController.hide(false);
            mMediaController.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

        ViewGroup.LayoutParams flParentLayoutParam = mFlParent.getLayoutParams();

        ViewGroup.LayoutParams flPlayerLayoutParam = mFlPlayer.getLayoutParams();
        ViewGroup.LayoutParams playerViewLayoutParam = mPlayerView.getLayoutParams();
        ViewGroup.LayoutParams ivThumbnailParam = mIvThumbnail.getLayoutParams();

        flParentLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        flPlayerLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerViewLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivThumbnailParam.width = ViewGroup.LayoutParams.MATCH_PARENT;

        int playerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (isFullScreen) {
            if (mIsHorizontalVideo) {
                playerHeight = Math.min(deviceWidth, deviceHeight);
            } else {
                playerHeight = Math.max(deviceWidth, deviceHeight);
            }
        }
        flParentLayoutParam.height = playerHeight;
        flPlayerLayoutParam.height = playerHeight;
        playerViewLayoutParam.height = playerHeight;
        ivThumbnailParam.height = playerHeight;

        mFlParent.setLayoutParams(flParentLayoutParam);
        mFlPlayer.setLayoutParams(flPlayerLayoutParam);
        mPlayerView.setLayoutParams(playerViewLayoutParam);
        mIvThumbnail.setLayoutParams(ivThumbnailParam);
        setSystemUI();

        if (mVideoPlayerFragmentListener != null) {
            // Horizontal videos notify the host at once, while vertical ones post the notification
            // to the next main-loop pass.
            if (mIsHorizontalVideo) {
                mVideoPlayerFragmentListener.onChangePlayerSize(isFullScreen, true);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> mVideoPlayerFragmentListener.onChangePlayerSize(isFullScreen, false));
            }
        }
    }

    /**
     * 시스템 UI 설정
     */
    public void setSystemUI() {
        // Hosts that are not a BaseActivity keep their system UI unchanged.
        if (getLifecycleActivity() instanceof BaseActivity) {
            if (isFullScreen()) {
                ((BaseActivity) getLifecycleActivity()).enableImmersiveMode();
            } else {
                ((BaseActivity) getLifecycleActivity()).disableImmersiveMode();
            }
        }
    }

    /**
     * The page number is the held keyframe count divided by 999999, plus one. For example, 0 gives
     * page 1 and 999999 gives page 2, with a page size of 999999. Each keyframe node becomes a
     * SectionKeyFrameInfo carrying the response total as its list maximum. Any parse error is
     * swallowed, leaving the controller's list unchanged.
     */
    private void requestContentsKeyFrameList(String assetID, String videoURL) {
        AsyncTask<String, Integer, String> asyncTask;
        LinkedHashMap<String, String> body = new LinkedHashMap<>();
        int sectionKeyFrameSeekViewCount = mMediaController.getKeyframeCount();
        int maxCount = 999999;
        body.put("pg", Integer.toString((sectionKeyFrameSeekViewCount / maxCount) + 1));
        body.put("size", Integer.toString(maxCount));
        body.put("asset_id", assetID);
        body.put("file_nm", videoURL);
        body.put("with_url_yn", "Y");
        String xmlRequestBodyString = CommonRequest.getRequestBodyToXML("KeyFrame", body);
        String URL = CommonFilePath.getInstance().getContentsKeyFrameURI();
        asyncTask = new HttpRequestTask(URL, xmlRequestBodyString, (isError, isSucess, returnBodyString, byPassData) -> {
            try {
                Element rootElement = CommonXmlLib.getXmlRootNodeFromString(returnBodyString);
                int totalResult = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total");
                NodeList nodeList = rootElement.getElementsByTagName("keyframe");
                List<MediaController.SectionKeyFrameInfo> sectionKeyFrameInfoList = new ArrayList<>();
                for (int i = 0, len = nodeList.getLength(); i < len; i++) {
                    ContentsKeyFrameListInfo keyFrameListInfo = new ContentsKeyFrameListInfo();
                    keyFrameListInfo.loadFromXml(nodeList.item(i), totalResult);
                    MediaController.SectionKeyFrameInfo sectionKeyFrameInfo = new MediaController.SectionKeyFrameInfo();
                    sectionKeyFrameInfo.mThumbnailURL = keyFrameListInfo.getKeyFrameURL();
                    sectionKeyFrameInfo.mSom = keyFrameListInfo.getFrameSomByYYMMDD();
                    sectionKeyFrameInfo.mFrameMillisecond = keyFrameListInfo.getFrameMillisecond();
                    sectionKeyFrameInfo.mListMaxCount = totalResult;
                    sectionKeyFrameInfoList.add(sectionKeyFrameInfo);
                }
                mMediaController.addKeyFrameInfoList(sectionKeyFrameInfoList);
            } catch (Exception ignored) {
            }
        });
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The returned message is parsed as the new play count, and the host is notified only when the
     * request succeeded, the result flag is set and a listener exists. A non-numeric message
     * throws inside the try and is swallowed.
     */
    private void requestMaterialPlayCount() {
        AsyncTask<String, Integer, String> asyncTask;
        String URL = CommonFilePath.getInstance().getUpdateMaterialPlayCountURI();
        LinkedHashMap<String, String> body = new LinkedHashMap<>();
        body.put("asset_id", mAssetID);
        body.put("mtrl_id", mMaterialID);
        String xmlRequestBodyString = CommonRequest.getRequestBodyToXML("Material", body);
        asyncTask = new HttpRequestTask(URL, xmlRequestBodyString, (isError, isSucess, returnBodyString, byPassData) -> {
            try {
                if (mVideoPlayerFragmentListener != null) {
                    if (isSucess && !isError) {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString(returnBodyString);
                        ReturnMessegeInfo result = new ReturnMessegeInfo();
                        result.loadFromXml(rootElement);
                        boolean resultFlag = result.isSuccess();
                        int playcount = Integer.parseInt(result.getReturnMessege());
                        if (resultFlag) {
                            mVideoPlayerFragmentListener.onChangePlayCount(playcount);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        });
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * WIFI 전용 재생 설정 및 WIFI 연결 상태 확인
     *
     * @return 바로 재생 가능할 때 true를 반환
     */
    private boolean checkWIFIStatus() {
        // requireNonNull throws if the fragment is detached. Visitors, and members with the HD
        // Wi-Fi setting, may play only on Wi-Fi. Otherwise a dialog asks for consent: confirm
        // plays immediately and cancel restores the thumbnail without animation. Returns false
        // whenever the dialog path is taken, including when no activity is available to show it.
        boolean isWifiConnected = CommonLibDevice.isWifiConnected(Objects.requireNonNull(getContext()));
        boolean isWifiOnlyPlay = MyInfo.getInstance().isVisit() || MyInfo.getInstance().getUserConfigInfo().getHdPlayWifi();
        if (!isWifiOnlyPlay || isWifiConnected) {
            return true;
        } else {
            if (getLifecycleActivity() != null) {
                CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity(),
                        getString(R.string.video_play_confirm),
                        getString(R.string.video_play_confirm_ok),
                        null,
                        getString(R.string.close),
                        new CommonMessageDialog.CommonMessageDialogListener() {
                            @Override
                            public void onConfirmButton1Click() {
                                playVideo();
                            }

                            @Override
                            public void onCancelButtonClick() {
                                stopVideo(false, true);
                            }

                            @Override
                            public void onConfirmButton2Click() {

                            }
                        });
                if (isFullScreen()) {
                    commonMessageDialog.showMessageWithOutSystemUI();
                } else {
                    commonMessageDialog.showMessage();
                }
            }
        }
        return false;
    }

    public void seekTo(final Long milliSecond)
    {
        // Positions come from the controller and from the stored start time. The Long is unboxed
        // and passed as an int.
        mVideoPlayer.seekTo(milliSecond.intValue());
    }

    @Override
    public void onStopPlayback() {
        // Called when another player starts. It resets to the thumbnail without animation and
        // without showing thumbnail controls.
        stopVideo(false, false);
    }
}
