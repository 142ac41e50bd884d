package kr.co.velvavo.catchmetv.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.adapter.DecorationListHorizontal;
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingUserRequest;
import kr.co.velvavo.catchmetv.common.CommonAnimation;
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.weather.WeatherSelectFragment;
import kr.co.velvavo.catchmetv.listener.ActivitySwitchingListener;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class MediaController extends FrameLayout {

    public ActivitySwitchingListener mActivitySwitchingListener;
    private MediaPlayerControl mPlayerController;
    private Context mContext;
    private View mAnchor;
    /**
     * Starts as the controller itself, so an instance inflated from XML binds its own children in
     * onFinishInflate; setAnchorView replaces it with the inflated layout root when the controller
     * is created in code.
     */
    private View mRoot = this;
    private FrameLayout mFlParent, mFlMediaController;
    private ImageButton mBtBack, mPauseButton, mBtFullScreen, mBtMenu, mBtSubscribe, mBtSectionSeek, mBtCloseContents;
    public ImageButton mBtForward, mBtBackward, mBtAutoRotate;
    private SeekBar mProgress;
    private TextView mTvTitle, mTvUXInfo, mEndTime, mCurrentTime, mTvContentsTeitle, mTvContentsFish, mTvContentsPoint, mTvContentsArrangements, mTvContentsFishingDate, mTvContentsFishingWeather;
    private ImageView mIvContentsFishingWeather, mIvProfile, mIvUserType, mIvSeekThumbnail;
    private TextView mTvNickname, mTvChannelName;
    private UserInfo mUserInfo;
    private String mChannelName;
    private boolean mIsSubscribe, mIsSubscribeVisible;
    /**
     * Each mDisable flag records a hide request, so that later calls to initControllerView,
     * hideSeekProgress and changeRelatedLayoutPosition keep the matching views hidden instead of
     * showing them again.
     */
    private boolean mShowing, mDragging, mInstantSeeking = false, mDisableTopMenu = false, mDisableNextContentsButton = false, mDisableFullScreenButton = false, mDisableSectionSeekButton = false, mEnableAutoRotateButton = false;
    public boolean mIsHorizontalVideo = true;
    private boolean mIsFullScreen = false;
    /**
     * False until the section strip has been shown once since the last keyframe reset or
     * full-screen change; while it is false and the strip is hidden, the adapter reports zero
     * items.
     */
    private boolean mISInitializeKeyframe = false;
    /**
     * True only while the slide-out animation of the section strip runs, so a toggle or thumbnail
     * click during that time does not start a second hide.
     */
    public boolean mIsHidingSectionSeek = false;
    /**
     * Counts down 4 s with 1 s ticks; the tick that reports 1 s or less left fades the UX info
     * text out.
     */
    public UXInfoHideTimer mUXInfoHideTimer = new UXInfoHideTimer(4000, 1000);
    /**
     * Running sum of horizontal scroll deltas on the section strip, replayed with scrollBy when
     * the strip is first shown again so it reopens at the same place.
     */
    private int mSectionSeekScrollPosX = 0;
    private ImageView.ScaleType mSeekThumbnailScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Milliseconds before the controls fade out when show() or setFadeTimeOut() is called without
     * an explicit timeout.
     */
    private static final int sDefaultTimeout = 5000;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Set only by the constructor: true when inflated from a layout file, which makes show and
     * hide switch visibility at once instead of fading.
     */
    private final boolean mFromXml;
    private AudioManager mAM;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;
    private OnFinishInflateListener mOnFinishInflateListener;
    private LinearLayout mLlTop, mLlBottom, mLlContents;
    private OnControlMenuCliskListener mOnControlMenuCliskListener;
    private SectionSeekAdapter mSectionSeekAdapter;
    private RecyclerView mRvSectionSeek;
    private List<SectionKeyFrameInfo> mKeyFrameList;
    private RecyclerView.OnScrollListener mScrollListenerSectionSeek;
    private ContentsListInfo mContentsListInfo;
    private long mDuration;
    private ValueAnimator mAnimatorRelatedLayout;
    public RecyclerView mRvRelatedContents;
    private List<ContentsListInfo> mRelatedContentsList = new ArrayList<>();
    private boolean isEnabledRelatedContents = false;
    public boolean isScrollingRelatedContents = false;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private RelatedContentsAdapter mRelatedContentsAdapter;
    /**
     * Both use -1 to mean unset: no custom back icon yet, and no keyframe thumbnail shown during
     * the current drag.
     */
    private int mBackButtonResId = -1, mSeekKeyFrameIdx = -1;
    /**
     * Share of the related list's height kept below the screen when it is lowered; with a 200 px
     * list, 170 px stay hidden and a 30 px strip shows.
     */
    private float mRelatedContentsListMinHeightRation = 0.85f;
    /**
     * mProgressUILock skips the text and bar update of exactly one setProgress call, after which
     * setProgress resets it to false.
     */
    public boolean isRelatedContentsClicked = false, mProgressUILock = false;
    private View mVShadow;

    public MediaController(Context context) {
        super(context);
        // Constructors only store the context and audio service; the views are bound later, in
        // onFinishInflate for XML or in setAnchorView for code-created instances.
        mFromXml = false; initController(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFromXml = true;
        initController(context);
    }

    public void showSeekKeyFrameImage() {
        // Moves the floating thumbnail so it follows the seek bar thumb. pos is half the thumbnail
        // width, since onStartTrackingTouch sizes the thumbnail to a quarter of the controller
        // width. For example, width 1000, bar left 50, bar width 900 and progress at half give a
        // thumb x of 500, a margin of 500 - 125 + 0 = 375, and a clamp range of 0 to 750. The
        // extra term goes from +48 px at the start of the bar to -48 px at its end.
        FrameLayout.LayoutParams params = (LayoutParams) mIvSeekThumbnail.getLayoutParams();
        float GetPossition = (float) (mProgress.getProgress()) / mProgress.getMax();  // %기준점..
        float currentLeftMargin = GetPossition * (float) mProgress.getWidth() + mProgress.getLeft();
        int pos = getWidth() / 4 / 2;
        params.leftMargin = (int) Math.min(Math.max((int)(currentLeftMargin - pos + (48 - (int)(GetPossition * 48 * 2))), 0), getWidth() - (pos *2));
        mIvSeekThumbnail.setLayoutParams(params);
        setSeekKeyFrameImage(GetPossition);
    }

    private void setSeekKeyFrameImage(float getPosition) {
        if (mKeyFrameList == null) return;
        // Picks the keyframe in proportion to the bar: 20 frames at 0.5 give index 10. At the very
        // end the index equals the size and is skipped by the bounds check, so the last loaded
        // thumbnail stays; repeating the same index does not reload the image.
        int idx = Math.max((int)(mKeyFrameList.size() * getPosition), 0);
        if(idx != mSeekKeyFrameIdx && idx < mKeyFrameList.size()) {
            mSeekKeyFrameIdx = idx;
            showKeyFrameImage(mSeekKeyFrameIdx);
        }
    }


    private void showKeyFrameImage(int idx) {
        // Shows a thumbnail only during a user drag; onStopTrackingTouch hides it again.
        if (mDragging) {
            mIvSeekThumbnail.setVisibility(VISIBLE);
            Glide.with(mContext).load(mKeyFrameList.get(idx).mThumbnailURL).placeholder(R.color.transparent).into(mIvSeekThumbnail);
        }
    }

    private void hideSeekThumbnailView() {
        mIvSeekThumbnail.setVisibility(GONE);
    }



    private void initController(Context context) {
        mContext = context;
        // The audio service is kept so music-stream output can be muted while instant seeking
        // drags the bar.
        mAM = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // For XML instances mRoot is this, so the children just inflated are bound here; a later
        // setAnchorView call binds them again, which is why initControllerView removes its scroll
        // listeners before adding new ones.
        if (mRoot != null)
            initControllerView(mRoot);
    }

    public void setAnchorView(View view) {
        mAnchor = view;

        // Code-created controllers discard any old children, inflate the layout into themselves,
        // and move into the anchor's parent so they overlay the anchor. The anchor must already be
        // attached to a parent for this to happen; if not, the views are still bound but nothing
        // is added.
        if (!mFromXml) {
            removeAllViews();
            mRoot = makeControllerView();

            if (mAnchor.getParent() instanceof ViewGroup) {
                if (mRoot.getParent() instanceof ViewGroup) {
                    ViewGroup vg = ((ViewGroup) mRoot.getParent());

                    // A view can have only one parent, so it is detached from a previous anchor's
                    // parent before being added again.
                    vg.removeView(mRoot);
                }
                ((ViewGroup) mAnchor.getParent()).addView(mRoot);
                setSize();
            }
        }

        initControllerView(mRoot);
    }

    public void setSize(int w, int h) {
        // Does nothing until the root has layout params, that is, until it has been added to a
        // parent.
        if (mRoot.getLayoutParams() == null) return;

        ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
        lp.width = w;
        lp.height = h;
        mRoot.setLayoutParams(lp);
    }

    private void setSize() {
        if (mIsFullScreen) {
            // Full screen takes the display's real size, system bar areas included.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            mRoot.getLayoutParams().width = size.x;
            mRoot.getLayoutParams().height = size.y;
        }
        else {
            int[] location = new int[2];
            mAnchor.getLocationOnScreen(location);
            // The rectangle's right edge is the anchor's screen x plus its width, and its bottom
            // works out to the anchor's height alone: top 100 and height 600 give 100 + 600 - 100
            // = 600.
            Rect anchorRect =
                    new Rect(location[0], location[1], location[0] + mAnchor.getWidth(), location[1] + mAnchor.getHeight() - location[1]);
            mRoot.getLayoutParams().width = anchorRect.right;
            mRoot.getLayoutParams().height = anchorRect.bottom;
        }
    }

    protected View makeControllerView() {
        LayoutInflater inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout to the controller, so the returned
        // view is the controller itself.
        return inflate.inflate(getResources().getIdentifier("mediacontroller", "layout", mContext.getPackageName()), this);
    }

    private void initControllerView(View v) {
        mFlParent = v.findViewById(getResources().getIdentifier("fl_parent", "id", mContext.getPackageName()));
        // The device-scale resize is applied to the parent frame before any child is read.
        DataManager.getInstance().setResizeViewFromDeviceScale(mFlParent);
        mFlMediaController = v.findViewById(getResources().getIdentifier("fl_mediacontroller", "id", mContext.getPackageName()));
        mBtBack = v.findViewById(getResources().getIdentifier("bt_back", "id", mContext.getPackageName()));
        mBtBack.setOnClickListener((View view) -> {
            if (mOnControlMenuCliskListener != null)
                mOnControlMenuCliskListener.onBackClick();
        });
        // Re-applies a back icon given to changeBackButton before the views existed.
        if(mBackButtonResId != -1){
            mBtBack.setImageResource(mBackButtonResId);
        }

        mTvTitle = v.findViewById(getResources().getIdentifier("tv_title", "id", mContext.getPackageName()));
        mTvUXInfo = v.findViewById(getResources().getIdentifier("tv_ux_info", "id", mContext.getPackageName()));
        mLlContents = v.findViewById(getResources().getIdentifier("ll_contents_info", "id", mContext.getPackageName()));
        mBtCloseContents = v.findViewById(getResources().getIdentifier("bt_close_contents_info", "id", mContext.getPackageName()));
        mBtCloseContents.setOnClickListener(view -> {
            changeRelatedLayoutPosition(false);
        });
        mTvContentsTeitle = v.findViewById(getResources().getIdentifier("tv_fishing_title", "id", mContext.getPackageName()));
        mTvContentsFish = v.findViewById(getResources().getIdentifier("tv_fish", "id", mContext.getPackageName()));
        mTvContentsPoint = v.findViewById(getResources().getIdentifier("tv_point", "id", mContext.getPackageName()));
        mTvContentsArrangements = v.findViewById(getResources().getIdentifier("tv_arrangements", "id", mContext.getPackageName()));
        mTvContentsFishingDate = v.findViewById(getResources().getIdentifier("tv_fishing_date", "id", mContext.getPackageName()));
        mTvContentsFishingWeather = v.findViewById(getResources().getIdentifier("tv_fishing_weather", "id", mContext.getPackageName()));
        mIvContentsFishingWeather = v.findViewById(getResources().getIdentifier("iv_fishing_weather", "id", mContext.getPackageName()));
        mIvContentsFishingWeather.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        mIvProfile = v.findViewById(getResources().getIdentifier("iv_profile", "id", mContext.getPackageName()));
        mIvProfile.setOnClickListener(view -> {
            // Requires mUserInfo to have been set through setUserInfo before the profile is
            // tapped.
            if (mOnControlMenuCliskListener != null)
                mOnControlMenuCliskListener.onProfileClick(mUserInfo.getmUserID());
        });
        mIvUserType = v.findViewById(getResources().getIdentifier("iv_user_type", "id", mContext.getPackageName()));
        mTvNickname = v.findViewById(getResources().getIdentifier("tv_nickname", "id", mContext.getPackageName()));
        mTvChannelName = v.findViewById(getResources().getIdentifier("tv_channel_name", "id", mContext.getPackageName()));
        mBtSubscribe = v.findViewById(getResources().getIdentifier("bt_subscribe", "id", mContext.getPackageName()));
        mBtSubscribe.setOnClickListener(view ->  {
            // A visitor is sent to the join dialog and a user without certification to the
            // certification dialog; each check stops the click only when an activity-switching
            // listener is present, otherwise the request goes ahead.
            if (MyInfo.getInstance().isVisit()) {
                if (mActivitySwitchingListener != null) {
                    CommonMessageDialog.showJoinDialog(mContext, mActivitySwitchingListener, true);
                    return;
                }
            }

            if (!MyInfo.getInstance().getLoginUserInfo().isCertification()) {
                if (mActivitySwitchingListener != null) {
                    CommonMessageDialog.showCertificationDialog(mContext, mActivitySwitchingListener, true);
                    return;
                }
            }

            FollowingUserRequest.FollowingUserRequestInfo info = new FollowingUserRequest.FollowingUserRequestInfo();
            info.mMyID = MyInfo.getInstance().getLoginUserInfo().getmUserID();
            info.mFollowingUserID = mUserInfo.getmUserID();

            // The selected state is the current follow state: a selected button unfollows and an
            // unselected one follows. The state and white tint change only after the server
            // reports success; a failure leaves them unchanged and shows an error dialog.
            if (mBtSubscribe.isSelected()) {
                FollowingUserRequest.executeUnfollowing(info, isSuccess -> {
                    if (isSuccess) {
                        mBtSubscribe.setSelected(false);
                        mBtSubscribe.setColorFilter(null);
                        if (mOnControlMenuCliskListener != null)
                            mOnControlMenuCliskListener.onRequestCompleteSubscribe(false);
                    } else {
                        new CommonMessageDialog(mContext, mContext.getString(R.string.error_request)).showMessage();
                    }
                });
            } else {
                FollowingUserRequest.executeFollowing(info, isSuccess -> {
                    if (isSuccess) {
                        mBtSubscribe.setSelected(true);
                        mBtSubscribe.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        if (mOnControlMenuCliskListener != null)
                            mOnControlMenuCliskListener.onRequestCompleteSubscribe(true);
                    } else {
                        new CommonMessageDialog(mContext, mContext.getString(R.string.error_request)).showMessage();
                    }
                });
            }
        });

        // These calls re-apply content, user, channel and follow values that setters stored before
        // the views existed; they run before the remaining views are bound, so each setter checks
        // its views for null.
        setContentsInfoUI();
        setUserInfo(mUserInfo);
        setChannelName(mChannelName);
        setSubscribeInfo(mIsSubscribe, mIsSubscribeVisible);

        mBtAutoRotate = v.findViewById(getResources().getIdentifier("bt_auto_rotate", "id", mContext.getPackageName()));
        mBtAutoRotate.setOnClickListener(view -> {
            // Does nothing without a listener. Otherwise it flips the selection, tells the
            // listener, shows the matching message a quarter of the way down, keeps the controls
            // up for 5 s, and restarts the 4 s hide timer so repeated taps extend the message.
            if (mOnControlMenuCliskListener != null) {
                FrameLayout.LayoutParams params = (LayoutParams) mTvUXInfo.getLayoutParams();
                params.topMargin = getHeight() / 4;
                setFadeTimeOut(5000);
                boolean isSelected = !mBtAutoRotate.isSelected();
                mBtAutoRotate.setSelected(isSelected);
                mOnControlMenuCliskListener.onAutoRotateButtonClick(isSelected);

                if(isSelected)  mTvUXInfo.setText(HtmlCompat.fromHtml(mContext.getString(R.string.player_auto_rotate_enabled), HtmlCompat.FROM_HTML_MODE_LEGACY));
                else mTvUXInfo.setText(HtmlCompat.fromHtml(mContext.getString(R.string.player_auto_rotate_disabled), HtmlCompat.FROM_HTML_MODE_LEGACY));

                if(mTvUXInfo.getVisibility() != VISIBLE)
                    CommonAnimation.fadeInAnimation(mContext, mTvUXInfo, true, 400);

                mUXInfoHideTimer.cancel();
                mUXInfoHideTimer.start();
            }
        });

        mBtMenu = v.findViewById(getResources().getIdentifier("bt_menu", "id", mContext.getPackageName()));
        mBtMenu.setOnClickListener(view -> {
            if (mOnControlMenuCliskListener != null)
                mOnControlMenuCliskListener.onMenuClick();
        });

        showAutoRotateButton(mEnableAutoRotateButton);

        // The button starts from the stored auto-rotate preference, which defaults to true when
        // the preference has never been written.
        boolean isAutoRotate = getContext().getSharedPreferences(getContext().getString(R.string.pref_config), Context.MODE_PRIVATE).getBoolean(getContext().getString(R.string.pref_config_auto_rotate), true);
        mBtAutoRotate.setSelected(isAutoRotate);

        mPauseButton = v.findViewById(getResources().getIdentifier("mediacontroller_play_pause", "id", mContext.getPackageName()));
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(mPauseListener);
        }

        mBtBackward = v.findViewById(getResources().getIdentifier("bt_backward", "id", mContext.getPackageName()));
        // The previous button starts greyed out and disabled until setBackwardButtonEnabled(true)
        // is called.
        setBackwardButtonEnabled(false);
        mBtBackward.setOnClickListener(view -> {
            if (mOnControlMenuCliskListener != null)
                mOnControlMenuCliskListener.onPreviousButtonClick();
        });
        if(mDisableNextContentsButton) mBtBackward.setVisibility(View.GONE);

        mBtForward = v.findViewById(getResources().getIdentifier("bt_forward", "id", mContext.getPackageName()));
        mBtForward.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        mBtForward.setOnClickListener(view -> {
            if (mOnControlMenuCliskListener != null)
                mOnControlMenuCliskListener.onNextButtonClick();
        });

        if(mDisableNextContentsButton) mBtForward.setVisibility(View.GONE);

        mVShadow = v.findViewById(getResources().getIdentifier("v_shadow", "id", mContext.getPackageName()));
        mLlTop = v.findViewById(getResources().getIdentifier("ll_top", "id", mContext.getPackageName()));

        if(mDisableTopMenu) mLlTop.setVisibility(View.GONE);

        mLlBottom = v.findViewById(getResources().getIdentifier("ll_bottom", "id", mContext.getPackageName()));


        mProgress = v.findViewById(getResources().getIdentifier("mediacontroller_seekbar", "id", mContext.getPackageName()));
        if (mProgress != null) {
            mProgress.setOnSeekBarChangeListener(mSeekListener);
        }

        mEndTime = v.findViewById(getResources().getIdentifier("mediacontroller_time_total", "id", mContext.getPackageName()));
        mCurrentTime = v.findViewById(getResources().getIdentifier("mediacontroller_time_current", "id", mContext.getPackageName()));

        mBtSectionSeek = v.findViewById(getResources().getIdentifier("bt_section_seek", "id", mContext.getPackageName()));
        mBtSectionSeek.setOnClickListener(view -> {
            // The strip height is a quarter of the shorter side: 1920 x 1080 gives 270 px. Each
            // keyframe tile is then sized from that height in onBindViewHolder.
            FrameLayout.LayoutParams params = (LayoutParams) mRvSectionSeek.getLayoutParams();
            params.height = Math.min(getWidth(), getHeight()) / 4;
            mRvSectionSeek.setLayoutParams(params);
            showSectionSeekView();
        });

        if(mDisableSectionSeekButton) mBtSectionSeek.setVisibility(View.GONE);

        mBtFullScreen = v.findViewById(getResources().getIdentifier("bt_full_screen", "id", mContext.getPackageName()));

        if(mDisableFullScreenButton) mBtFullScreen.setVisibility(View.GONE);
        mBtFullScreen.setOnClickListener(view -> {
            if (mOnControlMenuCliskListener != null)
                mOnControlMenuCliskListener.onFullScreenClick(!mIsFullScreen);
        });

        mRvSectionSeek = v.findViewById(getResources().getIdentifier("rv_section_seek", "id", mContext.getPackageName()));
        mRvSectionSeek.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mSectionSeekAdapter = new SectionSeekAdapter();
        mRvSectionSeek.setAdapter(mSectionSeekAdapter);

        // The old listener is removed before a new one is made, so binding the views twice does
        // not add the scroll deltas twice.
        mRvSectionSeek.removeOnScrollListener(mScrollListenerSectionSeek);
        mScrollListenerSectionSeek = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mSectionSeekScrollPosX += dx;
            }
        };
        mRvSectionSeek.addOnScrollListener(mScrollListenerSectionSeek);

        mRvRelatedContents = v.findViewById(getResources().getIdentifier("rv_related_contents", "id", mContext.getPackageName()));
        // Horizontal scrolling of the related list is allowed only while isEnabledRelatedContents
        // is true, which happens when the raise animation ends.
        mRvRelatedContents.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return isEnabledRelatedContents;
            }
        });
        mRvRelatedContents.removeOnScrollListener(mOnScrollListener);
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, dragging or settling, counts as scrolling; this
                // public flag lets outside touch code tell a list scroll from other gestures.
                isScrollingRelatedContents = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        };
        mRvRelatedContents.addOnScrollListener(mOnScrollListener);
        mRelatedContentsAdapter = new RelatedContentsAdapter();
        mRvRelatedContents.setAdapter(mRelatedContentsAdapter);
        // An 18 dp spacing is converted to pixels for the list's item decoration.
        int margin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        mRvRelatedContents.addItemDecoration(new DecorationListHorizontal(margin, 0));
        mIvSeekThumbnail = v.findViewById(getResources().getIdentifier("iv_seek_thumbnail", "id", mContext.getPackageName()));
        mIvSeekThumbnail.setScaleType(mSeekThumbnailScaleType);

        // Runs last, after every view has been bound, so the listener can use any of them.
        if (mOnFinishInflateListener != null) {
            mOnFinishInflateListener.onFinishInflate();
        }
    }


    public void toggleMediaControlsVisiblity() {
        // An open section strip takes priority and is closed first; while it is already sliding
        // out, the tap toggles the main controls instead.
        if (isShowingSectionSeekView() && !mIsHidingSectionSeek) {
            hideSectionSeekView();
        } else {
            if (isShowing()) {
                hide(true);
            } else {
                show();
            }
        }
    }

    public void setBackwardButtonEnabled(boolean enabled) {
        if (mBtBackward != null) {
            // A disabled previous button is tinted grey and an enabled one white; the tint is
            // applied together with the enabled state so they stay in step.
            if(enabled) mBtBackward.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
            else mBtBackward.setColorFilter(ContextCompat.getColor(mContext, R.color.grey_a4));

            mBtBackward.setEnabled(enabled);
        }
    }

    /**
     * Switches to a compact bar: only a 6 dp seek bar remains, in a 9 dp strip placed 5 dp above
     * the given top offset, with the time labels and every other control hidden. The seek bar is
     * disabled here, and the FADE_OUT handler skips hiding while it is disabled, so the bar stays
     * on screen.
     */
    public void showMinProgress(int top) {
        mUXInfoHideTimer.cancel();

        if (mTvUXInfo != null) {
            mTvUXInfo.setVisibility(INVISIBLE);
        }

        showSeekProgress();

        if (mCurrentTime != null) {
            mCurrentTime.setVisibility(View.GONE);
        }

        if (mEndTime != null) {
            mEndTime.setVisibility(View.GONE);
        }

        if(mLlBottom != null) {
            FrameLayout.LayoutParams params;
            params = (LayoutParams) mLlBottom.getLayoutParams();
            params.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics()));
            params.gravity = Gravity.TOP;
            params.topMargin = top - (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            mLlBottom.setLayoutParams(params);
            mLlBottom.setPadding(0, 0, 0, 0);
        }

        if(mProgress != null) {
            mProgress.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgress.getLayoutParams();
            params.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
            mProgress.setLayoutParams(params);
        }
    }

    /**
     * Restores the full-size bottom bar and time labels, then hideSeekProgress shows the other
     * controls again and hides the whole overlay.
     */
    public void hideMinProgress() {
        mUXInfoHideTimer.cancel();

        if (mTvUXInfo != null) {
            mTvUXInfo.setVisibility(INVISIBLE);
        }

        hideSeekProgress();

        if (mCurrentTime != null) {
            mCurrentTime.setVisibility(View.VISIBLE);
        }

        if (mEndTime != null) {
            mEndTime.setVisibility(View.VISIBLE);
        }

        if(mLlBottom != null) {
            FrameLayout.LayoutParams params;
            params = (LayoutParams) mLlBottom.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.topMargin = 0;
            mLlBottom.setLayoutParams(params);
            mLlBottom.setPadding(0, 0, 0, 0);
        }

        if(mProgress != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgress.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mProgress.setLayoutParams(params);
        }
    }

    public void showSeekProgress() {
        if(mVShadow != null) {
            mVShadow.setVisibility(INVISIBLE);
        }

        if(mLlTop != null) {
            mLlTop.setVisibility(INVISIBLE);
        }

        if(mBtSectionSeek != null) {
            mBtSectionSeek.setVisibility(GONE);
        }

        if(mBtFullScreen != null) {
            mBtFullScreen.setVisibility(GONE);
        }

        if(mBtBackward != null) {
            mBtBackward.setVisibility(INVISIBLE);
        }

        if(mPauseButton != null) {
            mPauseButton.setVisibility(INVISIBLE);
        }

        if(mBtForward != null) {
            mBtForward.setVisibility(INVISIBLE);
        }

        if(mRvRelatedContents != null) {
            mRvRelatedContents.setVisibility(INVISIBLE);
        }

        if(mLlContents != null) {
            mLlContents.setVisibility(INVISIBLE);
        }

        if(mProgress != null) {
            // A disabled seek bar blocks touch seeking and makes FADE_OUT messages do nothing.
            mProgress.setEnabled(false);
        }

        if(mFlMediaController != null) {
            mFlMediaController.setVisibility(VISIBLE);
        }
    }

    public void hideSeekProgress() {
        if(mVShadow != null) {
            mVShadow.setVisibility(VISIBLE);
        }

        // Each control comes back only if the matching disable flag was not set earlier.
        if(mLlTop != null && !mDisableTopMenu) {
            mLlTop.setVisibility(VISIBLE);
        }

        if(mBtSectionSeek != null && !mDisableSectionSeekButton) {
            mBtSectionSeek.setVisibility(VISIBLE);
        }

        if(mBtFullScreen != null && !mDisableFullScreenButton) {
            mBtFullScreen.setVisibility(VISIBLE);
        }

        if(mBtBackward != null &&!mDisableNextContentsButton) {
            mBtBackward.setVisibility(VISIBLE);
        }

        if(mPauseButton != null) {
            mPauseButton.setVisibility(VISIBLE);
        }

        if(mBtForward != null && !mDisableNextContentsButton) {
            mBtForward.setVisibility(VISIBLE);
        }

        if(mProgress != null) {
            mProgress.setEnabled(true);
        }

        if(mFlMediaController != null) {
            mFlMediaController.setVisibility(INVISIBLE);
        }

        // The controls are restored but left hidden; a later show() displays them.
        hide(true);
    }

    public boolean isShowingSectionSeekView() {
        if(mRvSectionSeek != null) {
            return mRvSectionSeek.getVisibility() == View.VISIBLE;
        }

        return false;
    }

    public void showSectionSeekView() {
        // The main controls are hidden at once, without a fade, so they do not overlap the strip
        // as it slides in.
        hide(false);

        translateSectionSeekViewAnimation(true);
    }

    public void hideSectionSeekView() {
        translateSectionSeekViewAnimation(false);
    }

    private void translateSectionSeekViewAnimation(final boolean isShow) {
        Animation anim;
        anim = AnimationUtils.loadAnimation(mContext, isShow ? R.anim.slide_in_bottom : R.anim.slide_out_bottom);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                if (isShow) {
                    mRvSectionSeek.setVisibility(VISIBLE);
                    // On the first show after a reset, the adapter switches from zero items to the
                    // full list, and the saved scroll offset is replayed with the scroll listener
                    // detached so that replay is not added to the offset a second time.
                    if(!mISInitializeKeyframe) {
                        mSectionSeekAdapter.notifyDataSetChanged();
                        mRvSectionSeek.removeOnScrollListener(mScrollListenerSectionSeek);
                        mRvSectionSeek.scrollBy(mSectionSeekScrollPosX, 0);
                        mRvSectionSeek.addOnScrollListener(mScrollListenerSectionSeek);
                        mISInitializeKeyframe = true;
                    }
                } else {
                    // The flag is raised at the start of the slide-out and cleared at its end,
                    // marking the strip as leaving while it is still visible.
                    mIsHidingSectionSeek = true;
                    mRvSectionSeek.stopScroll();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShow) {
                    mRvSectionSeek.setVisibility(INVISIBLE);
                    mIsHidingSectionSeek = false;
                }
                mRvSectionSeek.setFocusable(false);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mRvSectionSeek.startAnimation(anim);
    }

    private void fadeControllerAnimation(final boolean show, Runnable endAction) {
        // The outer frame is made visible first; only the inner container fades.
        setVisibility(View.VISIBLE);
        // Returns without animating, and without running endAction, when the container already has
        // the requested visibility.
        if((show && mFlMediaController.getVisibility() == View.VISIBLE) || (!show && mFlMediaController.getVisibility() != View.VISIBLE)) return;

        Animation anim;
        anim = AnimationUtils.loadAnimation(mContext, show ? R.anim.fade_in : R.anim.fade_out);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show)
                    mFlMediaController.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    mFlMediaController.setVisibility(INVISIBLE);
                }
                if (endAction != null) {
                    endAction.run();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFlMediaController.startAnimation(anim);
    }

    public void showAutoRotateButton(boolean enable){
        // The flag is stored so initControllerView applies it if the views are bound later.
        mEnableAutoRotateButton = enable;

        if(mBtAutoRotate != null){
            if(mEnableAutoRotateButton) mBtAutoRotate.setVisibility(VISIBLE);
            else mBtAutoRotate.setVisibility(GONE);

        }
    }

    public void setControlMenuCliskListener(OnControlMenuCliskListener listener) {
        mOnControlMenuCliskListener = listener;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayerController = player;
        // Updates the play/pause icon at once; every later updatePausePlay call reads this player,
        // so it has to be set before the controller is shown.
        updatePausePlay();
    }

    // Hides the top menu bar of the player.
    public void disableTopMenu(){
        mDisableTopMenu = true;

        if(mLlTop != null){
            mLlTop.setVisibility(View.GONE);
        }
    }

    public void setUserInfo(UserInfo info) {
        // A null argument keeps the previous user and just refreshes the views from it.
        if(info != null)
            mUserInfo = info;

        if(mIvProfile != null && mUserInfo != null) {
            Glide.with(this).load(mUserInfo.getmUserImageURL()).placeholder(R.color.transparent).error(R.drawable.mypage_profile).circleCrop().into(mIvProfile);
        }

        if (mIvUserType != null && mUserInfo != null) {
            String typeID = mUserInfo.getUserTypeID();
            // A missing or blank type ID hides the badge; any other value is resolved to an icon
            // through CommonConst.UserType.
            if (typeID == null || typeID.trim().equals("")) {
                mIvUserType.setVisibility(View.GONE);
            } else {
                CommonConst.UserType type = CommonConst.UserType.getType(typeID);
                int iconID = type.getIconResID();
                mIvUserType.setImageResource(iconID);
                mIvUserType.setVisibility(View.VISIBLE);
            }
        }

        if(mTvNickname != null && mUserInfo != null) {
            mTvNickname.setText(mUserInfo.getmNickName());
        }
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
        if(mTvChannelName != null) mTvChannelName.setText(channelName);
    }

    public void setSubscribeInfo(boolean isSubscribe, boolean isVisible) {
        mIsSubscribe = isSubscribe;
        mIsSubscribeVisible = isVisible;

        if(mBtSubscribe != null) {
            // An invisible button still takes up layout space, so the nearby header views do not
            // shift.
            if(mIsSubscribeVisible) mBtSubscribe.setVisibility(VISIBLE);
            else mBtSubscribe.setVisibility(INVISIBLE);

            mBtSubscribe.setSelected(mIsSubscribe);
            if(mIsSubscribe) mBtSubscribe.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
            else mBtSubscribe.setColorFilter(null);
        }
    }

    public void changeBackButton(int resId){
        mBackButtonResId = resId;
        if(mBtBack != null) mBtBack.setImageResource(resId);
    }

    public void disableFullScreenButton(){
        mDisableFullScreenButton = true;

        if(mBtFullScreen != null) mBtFullScreen.setVisibility(GONE);
    }

    public void disableSectionSeek(){
        mDisableSectionSeekButton = true;

        if(mBtSectionSeek != null) mBtSectionSeek.setVisibility(GONE);
    }

    public void disableNextContentsButton(){
        mDisableNextContentsButton = true;

        if(mBtBackward != null) mBtBackward.setVisibility(GONE);
        if(mBtForward != null) mBtForward.setVisibility(GONE);
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        // When true, onSeek fires on every user move of the bar and audio is muted during the
        // drag; when false, onSeek fires once when the finger lifts.
        mInstantSeeking = seekWhenDragging;
    }

    public void show() {
       show(sDefaultTimeout);
    }

    public void show(int timeout)
    {
        show(timeout, false);
    }

    /**
     * When isDisableMediaController is true, the overlay counts as showing and keeps refreshing
     * progress, but the control container stays invisible.
     */
    private void show(int timeout, boolean isDisableMediaController)
    {
        if(mTvUXInfo != null) {
            FrameLayout.LayoutParams params = (LayoutParams) mTvUXInfo.getLayoutParams();
            // The UX info text is always moved to a quarter of the controller height, even when
            // the controller is already showing.
            params.topMargin = getHeight() / 4;
        }
        // Layout is reset only on a hidden-to-shown change and only when the anchor is attached to
        // a window; later calls just refresh the icon and the timeout.
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {

            changeRelatedLayoutPosition(-(int)(mRvRelatedContents.getHeight() * mRelatedContentsListMinHeightRation));

            if(mRvRelatedContents != null && mLlBottom != null) {
                // In full screen the related list is shown with 85% of it below the screen, and
                // the bottom bar sits above the visible strip plus 4 dp. A 200 px list gives a
                // bottom margin of -170 and lifts the bar by 30 px plus 4 dp. Outside full screen
                // the list is hidden and the bar keeps only the 4 dp.
                if(mIsFullScreen) {
                    FrameLayout.LayoutParams params = (LayoutParams) mRvRelatedContents.getLayoutParams();
                    params.bottomMargin = -(int)(mRvRelatedContents.getHeight() * mRelatedContentsListMinHeightRation);
                    mRvRelatedContents.setVisibility(VISIBLE);

                    params = (LayoutParams) mLlBottom.getLayoutParams();
                    params.bottomMargin = (int)(mRvRelatedContents.getHeight() * (1.0f - mRelatedContentsListMinHeightRation)) + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
                }
                else {
                    mRvRelatedContents.setVisibility(INVISIBLE);
                    FrameLayout.LayoutParams params = (LayoutParams) mLlBottom.getLayoutParams();
                    params.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
                }
                mLlContents.setVisibility(INVISIBLE);
                isEnabledRelatedContents = false;
                isScrollingRelatedContents = false;
            }

            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }

            if(mProgress != null) {
                int margin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
                mProgress.setPadding(margin, 0, margin, 0);
            }

            if(mFromXml) {
                if(!isDisableMediaController) mFlMediaController.setVisibility(VISIBLE);
                else mFlMediaController.setVisibility(INVISIBLE);
            } else {
                setSize();

                if(!isDisableMediaController) {
                    // The fade's end callback also sets mShowing, but the flag is set right away
                    // below, so isShowing() is already true while the fade runs.
                    fadeControllerAnimation(true, () -> mShowing = true);
                    if (mShownListener != null)
                        mShownListener.onShown();
                } else {
                    mFlMediaController.setVisibility(INVISIBLE);
                }
            }
        }
        updatePausePlay();

        // Starts the once-per-second progress loop; the handler keeps it going only while shown
        // and not dragging.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        // A timeout of 0 keeps the controls up until hide() is called; any other value replaces
        // the pending fade.
        if (timeout != 0) {
            setFadeTimeOut(timeout);
        }

        mShowing = true;
    }

    public void setFadeTimeOut() {
        setFadeTimeOut(sDefaultTimeout);
    }

    public void setFadeTimeOut(int timeout) {
        // Clears any pending fade so that only the newest timeout applies.
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
    }

    /**
     * Resizes to the anchor or the screen and refreshes progress once, without changing
     * visibility.
     */
    public void initSize() {
        setSize();
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public void setContentsInfo(ContentsListInfo info) {
        mContentsListInfo = info;
        setContentsInfoUI();
    }

    private void setContentsInfoUI() {
        if (mContentsListInfo != null) {
            if(mTvTitle != null) mTvTitle.setText(mContentsListInfo.getTitle());
            if(mTvContentsTeitle != null) mTvContentsTeitle.setText(mContentsListInfo.getTitle());
            if(mTvContentsFish != null) mTvContentsFish.setText(mContentsListInfo.getFishingInfo().getFishName());
            if(mTvContentsPoint != null) mTvContentsPoint.setText(mContentsListInfo.getGeometryInfo().getAddress());
            if(mTvContentsArrangements != null) mTvContentsArrangements.setText(mContentsListInfo.getFishingInfo().getFishingArrangements());
            if(mTvContentsFishingDate != null) mTvContentsFishingDate.setText(mContentsListInfo.getFishingInfo().getFishingDate(mContext));

            // Set fishing weather info
            String fishingWeather = mContentsListInfo.getFishingInfo().getFishingWeather();
            WeatherSelectFragment.WeatherType weatherType = WeatherSelectFragment.WeatherType.getType(mContext.getResources(), fishingWeather);
            // A weather value that does not match a known type falls back to sunny.
            if (weatherType == null) weatherType = WeatherSelectFragment.WeatherType.wtSunny;

            WeatherSelectFragment.WeatherInfo weatherInfo = weatherType.getWeatherInfo();

            if(mTvContentsFishingWeather != null) mTvContentsFishingWeather.setText(mContext.getString(weatherInfo.mStringResID));
            if(mIvContentsFishingWeather != null) mIvContentsFishingWeather.setImageResource(weatherInfo.mDrawbleIconResID);
        }
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public void setFullScreen(boolean isFullScreen) {

        // A screen-mode change forces the next opening of the section strip to re-notify the
        // adapter and replay its scroll offset.
        mISInitializeKeyframe = false;
        mIsFullScreen = isFullScreen;
        if (mBtFullScreen != null) {
            if (isFullScreen) {
                mBtFullScreen.setImageResource(getResources().getIdentifier("downsize", "drawable", mContext.getPackageName()));
            } else {
                mBtFullScreen.setImageResource(getResources().getIdentifier("fullscreen", "drawable", mContext.getPackageName()));
            }
        }

        // Leaving full screen animates the related list back to its lowered position.
        if(!isFullScreen)
            changeRelatedLayoutPosition(false);
    }

    public long getSeekValue()
    {
        return mPlayerController.getCurrentPosition();
    }

    public long getSeekMaxDuration()
    {
        return mPlayerController.getDuration();
    }


    public boolean isShowing() {
        return mShowing;
    }

    public void hide(boolean fadeOut) {
        // Does nothing after dismissWindow or before setAnchorView, since both leave mAnchor null.
        if (mAnchor == null) {
            return;
        }

        mHandler.removeMessages(FADE_OUT);

        // Only a code-created controller that is showing fades out; an XML controller, a
        // hide(false) call or one that is not showing hides the container at once.
        if (mShowing && fadeOut) {
            try {
                if(mFromXml) {
                    mFlMediaController.setVisibility(INVISIBLE);
                } else {
                    fadeControllerAnimation(false, () -> mShowing = false);
                }
            } catch (IllegalArgumentException ex) {
            }
        } else {
            mFlMediaController.setVisibility(INVISIBLE);
        }

        mUXInfoHideTimer.cancel();
        mTvUXInfo.setVisibility(View.INVISIBLE);

        if (mHiddenListener != null) mHiddenListener.onHidden();

        // mShowing turns false right away, without waiting for the fade; this stops the progress
        // loop and makes toggles treat the controls as hidden.
        mShowing = false;
        // Any hide also turns off related-list scrolling and item clicks until the list is raised
        // again.
        isEnabledRelatedContents = false;

    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    public void setOnFinishInflateListener(OnFinishInflateListener l) {
        mOnFinishInflateListener = l;
    }

    /**
     * Both message types run on the thread that created this Handler, so all progress and
     * visibility updates stay on the UI thread.
     */
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            long pos;
            switch (msg.what)
            {
                case SHOW_PROGRESS:
                    pos = setProgress();
                    if (!mDragging && mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // The next refresh is timed to the next whole second of playback: at 12345
                        // ms it waits 655 ms and lands on 13000.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;

                case FADE_OUT:
                    // A disabled seek bar, in compact mode or after setEnabled(false), keeps the
                    // controls from fading out.
                    if (mProgress != null && mProgress.isEnabled()) {
                        hide(true);
                    }
                    break;
            }
        }
    };

    public long setProgress() {
        // Returns 0 while no player is set or while the user drags, so the handler's delay then
        // becomes a full second.
        if (mPlayerController == null || mDragging ) {
            return 0;
        }
        long position = mPlayerController.getCurrentPosition();
        long duration = mPlayerController.getDuration();
        mDuration = duration;

        if(!mProgressUILock) {
            if (mProgress != null) {
                // The bar uses a 0 to 1000 scale: 30 s into a 120 s video gives 250. A duration of
                // 0 or less leaves the bar where it was instead of dividing by zero.
                if (duration > 0) {
                    long pos = 1000L * position / duration;
                    mProgress.setProgress((int) pos);
                }
                int percent = mPlayerController.getBufferPercentage();
                // The buffer percentage is scaled to the same range: 50% becomes 500.
                mProgress.setSecondaryProgress(percent * 10);
            }

            if (mEndTime != null) {
                mEndTime.setText(generateTime(mDuration));
            }

            if (mCurrentTime != null) {
                mCurrentTime.setText(generateTime(Math.max(0, position)));
            }
        }

        mProgressUILock = false;
        return position;
    }

    private String generateTime(long time) {
        // Rounds down to whole seconds and adds the hour field only when needed: 65000 ms gives
        // 01:05, and 3725000 ms gives 01:02:05.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours == 0) {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
        else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first press of headset hook, play/pause or space toggles playback; repeats fall
        // through to the last branch, which only shows the controls.
        if (event.getRepeatCount() == 0 && (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(sDefaultTimeout);
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayerController.isPlaying()) {
                mPlayerController.pause();
                updatePausePlay();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU){
            hide(true);
            return true;
        } else {
            show(sDefaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Skips the update until the views have been bound; after that it calls the player, which must
     * be set by then.
     */
    private void updatePausePlay() {
        if (mRoot == null || mPauseButton == null)
            return;

        if (mPlayerController.isPlaying())
            mPauseButton.setImageResource(getResources().getIdentifier("pause", "drawable", mContext.getPackageName()));
        else
            mPauseButton.setImageResource(getResources().getIdentifier("play", "drawable", mContext.getPackageName()));
    }

    private void doPauseResume() {
        if (mPlayerController.isPlaying()) {
            mPlayerController.pause();
        } else {
            mPlayerController.start();
        }
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The pause button and seek bar are enabled or disabled together with the view, which also
        // decides whether FADE_OUT can hide the controls.
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if(mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }


    private final View.OnClickListener mPauseListener = v -> {
        doPauseResume();
        show(sDefaultTimeout);
    };

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Setting mDragging makes setProgress return early, so the handler stops moving the
            // bar under the finger. A one-hour fade keeps the controls up during the drag.
            mDragging = true;
            setFadeTimeOut(3600000);
            mHandler.removeMessages(SHOW_PROGRESS);

            if(mInstantSeeking)
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);

            // The thumbnail is a quarter of the controller width at 16:9, plus 2 dp for a frame:
            // width 1920 gives 480 x 270, placed so its bottom sits 3 px above the bottom bar's
            // top.
            int seekThumbnailWidth = getWidth() / 4;
            int seekThumbnailHeight = seekThumbnailWidth * 9 / 16;
            FrameLayout.LayoutParams params = (LayoutParams) mIvSeekThumbnail.getLayoutParams();
            params.width = seekThumbnailWidth + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
            params.height = seekThumbnailHeight + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
            params.topMargin = mLlBottom.getTop() - seekThumbnailHeight - 3;
            mIvSeekThumbnail.setLayoutParams(params);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser)
        {
            // Changes made by setProgress are ignored; only user drags update the label and
            // thumbnail here.
            if (!fromuser) {
                return;
            }

            // Converts from the 0 to 1000 scale back to milliseconds using the duration cached by
            // the last setProgress: 250 of a 120000 ms video gives 30000 ms, shown as 00:30.
            long newposition = (mDuration * progress) / 1000L;
            String time = generateTime(Math.max(0, newposition));
            if (mInstantSeeking && mOnControlMenuCliskListener != null ) {
                mOnControlMenuCliskListener.onSeek(newposition);
            }
            if (mCurrentTime != null )
                mCurrentTime.setText(time);
            showSeekKeyFrameImage();
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar)
        {

            if(!mInstantSeeking) {    // Instant seeking이 아닌 경우에 여기서 Seek한다.
                long newposition = (mDuration * bar.getProgress()) / 1000L;
                if (mOnControlMenuCliskListener != null)
                    mOnControlMenuCliskListener.onSeek(newposition);
            }

            // show() queues an immediate progress refresh, which is removed here and queued again
            // to run one second later, after mDragging has been cleared.
            show(sDefaultTimeout);
            mHandler.removeMessages(SHOW_PROGRESS);

            // Unmutes even when instant seeking was off and nothing was muted.
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);

            mDragging = false;
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000L);

            hideSeekThumbnailView();
        }
    };

    public void dismissWindow() {
        // Detaches the root from the anchor's parent and clears the anchor; after this, hide()
        // returns early until setAnchorView is called again.
        if (mAnchor != null && mAnchor.getParent() instanceof ViewGroup) {
            ViewGroup vg = ((ViewGroup) mAnchor.getParent());
            vg.removeView(mRoot);
            mAnchor = null;
            mShowing = false;
        }
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnFinishInflateListener {
        void onFinishInflate();
    }

    public void setSeekThumbnailScaleType(ImageView.ScaleType scaleType) {
        // The scale type is stored so initControllerView applies it if the thumbnail view is bound
        // later.
        mSeekThumbnailScaleType = scaleType;

        if(mIvSeekThumbnail != null) mIvSeekThumbnail.setScaleType(mSeekThumbnailScaleType);
    }

    /**
     * Has to run before addKeyFrameInfoList, which expects the list to exist. It also resets the
     * saved scroll offset and the first-show flag, so the strip reopens at the start.
     */
    public void initializeKeyFrameInfoList() {
        mISInitializeKeyframe = false;
        mSectionSeekScrollPosX = 0;
        if (mKeyFrameList == null) mKeyFrameList = new ArrayList<>();
        else mKeyFrameList.clear();

        if (mSectionSeekAdapter != null) mSectionSeekAdapter.notifyDataSetChanged();
    }

    public void addKeyFrameInfoList(List<SectionKeyFrameInfo> keyFrameInfoList) {
        // New items are announced as a range starting at the old count: 20 existing frames plus 10
        // new ones insert positions 20 to 29.
        int start = getKeyframeCount();
        mKeyFrameList.addAll(keyFrameInfoList);
        mSectionSeekAdapter.notifyItemRangeInserted(start, keyFrameInfoList.size());
    }

    public int getKeyframeCount() {
        return mKeyFrameList.size();
    }

    public boolean isInvalidKeyframeList() {
        return mKeyFrameList == null || mKeyFrameList.size() <= 0;
    }

    private class SectionSeekAdapter extends RecyclerView.Adapter<SectionSeekAdapter.SectionSeekViewHolder> {

        @Override
        public int getItemCount() {
            // Reports no items while the strip is hidden and has not been opened since the last
            // reset; the first opening then adds all of them at once with notifyDataSetChanged.
            if (mKeyFrameList == null || (!(mRvSectionSeek.getVisibility() == View.VISIBLE) && !mISInitializeKeyframe)) return 0;

            return mKeyFrameList.size();
        }

        @Override
        public SectionSeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_key_frame, parent, false);

            return new SectionSeekViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SectionSeekViewHolder holder, int position) {

            // 썸네일 비율 유지
            ViewGroup.LayoutParams params;
            params = holder.mFlParent.getLayoutParams();
            // Each tile takes the strip's shorter side as its height and a 16:9 width: a 270 px
            // strip gives tiles 480 px wide and 270 px minus 2 dp high.
            int size = Math.min(mRvSectionSeek.getWidth(), mRvSectionSeek.getHeight());
            params.width = size * 16 / 9;
            params.height = size - (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));
            holder.mFlParent.setLayoutParams(params);

            SectionKeyFrameInfo keyFrameInfo = mKeyFrameList.get(holder.getAdapterPosition());
            holder.mSectionKeyFrameInfo = keyFrameInfo;
            holder.mIvKeyFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            Glide.with(mContext).load(keyFrameInfo.mThumbnailURL).transition(DrawableTransitionOptions.withCrossFade(200)).placeholder(R.color.transparent).into(holder.mIvKeyFrame);
            holder.mTvKeyFrameSom.setText(keyFrameInfo.mSom);

            if (mOnControlMenuCliskListener != null) {
                int listSize = getItemCount();
                // Asks the listener for more keyframes while fewer than mListMaxCount are loaded,
                // when binding the item at the 70% mark or the last item. With 20 loaded, that is
                // position 20 - 6 - 1 = 13 or position 19; binding either one again calls the
                // listener again.
                if(listSize > position && listSize < keyFrameInfo.mListMaxCount && (position == listSize - (int)(((float)listSize) * 0.3f) - 1 || position == listSize - 1)) {
                    mOnControlMenuCliskListener.onKeyframeScrollLastPosition();
                }
            }
        }

        class SectionSeekViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mFlParent;
            private ImageView mIvKeyFrame;
            private TextView mTvKeyFrameSom;
            private SectionKeyFrameInfo mSectionKeyFrameInfo;

            private SectionSeekViewHolder(View view) {
                super(view);
                mFlParent = view.findViewById(R.id.fl_parent);
                mFlParent.setOnClickListener(v -> {
                    if (mOnControlMenuCliskListener != null) {
                        // A tap sends the frame's time to the listener as a seek and then closes
                        // the strip unless it is already sliding out.
                        mOnControlMenuCliskListener.onSeek(mSectionKeyFrameInfo.mFrameMillisecond);
                    }
                    if(isShowingSectionSeekView() && !mIsHidingSectionSeek) hideSectionSeekView();
                });
                mIvKeyFrame = (ImageView) view.findViewById(R.id.iv_key_frame);
                mTvKeyFrameSom = (TextView) view.findViewById(R.id.tv_keyframe_time);

                // The scale type is chosen when the holder is created, so changing
                // mIsHorizontalVideo later affects only new holders.
                if (mIsHorizontalVideo)
                    mIvKeyFrame.setScaleType(ImageView.ScaleType.CENTER_CROP);
                else
                    mIvKeyFrame.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    public static class SectionKeyFrameInfo {
        public String mThumbnailURL;
        public long mFrameMillisecond;
        /**
         * Total number of keyframes the source can provide; paging requests stop once the loaded
         * count reaches it.
         */
        public int mListMaxCount;
        public String mSom;
    }

    public void initializeRelatedContents(List<ContentsListInfo> contentsList) {
        // The entries are copied into the adapter's own list, so changes to the caller's list
        // later do not affect it.
        mRelatedContentsList.clear();
        mRelatedContentsList.addAll(contentsList);

        if (mRelatedContentsAdapter != null) mRelatedContentsAdapter.notifyDataSetChanged();
    }

    private class RelatedContentsAdapter extends RecyclerView.Adapter<RelatedContentsAdapter.RelatedContentsViewHolder> {

        @Override
        public int getItemCount() {
            if(mRelatedContentsList != null) return mRelatedContentsList.size();
            return 0;
        }

        @Override
        public RelatedContentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contents_related, parent, false);
            return new RelatedContentsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RelatedContentsViewHolder holder, int position) {

            // 썸네일 비율 유지
            ViewGroup.LayoutParams params;
            params = holder.mIvThumbnail.getLayoutParams();
            // The width is derived from the thumbnail's layout height at 16:9.
            params.width = params.height * 16 / 9;
            holder.mIvThumbnail.setLayoutParams(params);

            ContentsListInfo contentsListInfo = mRelatedContentsList.get(holder.getAdapterPosition());
            holder.mContentsListInfo = contentsListInfo;
            holder.mIvThumbnail.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            Glide.with(mContext).load(contentsListInfo.getThumbnailFirstURI()).transition(DrawableTransitionOptions.withCrossFade(200)).placeholder(R.color.transparent).into(holder.mIvThumbnail);
            holder.mTvTitle.setText(contentsListInfo.getTitle());
            holder.mTvNickname.setText(contentsListInfo.getUserNickname());
        }

        class RelatedContentsViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout mLlParent;
            private final ImageView mIvThumbnail;
            private final TextView mTvPlayTime;
            private final TextView mTvTitle;
            private final TextView mTvNickname;
            private ContentsListInfo mContentsListInfo;

            private RelatedContentsViewHolder(View view) {
                super(view);
                mLlParent = (LinearLayout) view.findViewById(R.id.ll_parent);
                mLlParent.setOnClickListener(v -> {
                    // Clicks count only while the list is fully raised; items that are still
                    // transcoding or have a file error are ignored.
                    if (isEnabledRelatedContents) {
                        if(mOnControlMenuCliskListener != null) {
                            if(mContentsListInfo.isFileTranscoding() || mContentsListInfo.isFileError()) return;

                            // Public flag left true for outside code to read; nothing in this
                            // class resets it.
                            isRelatedContentsClicked = true;
                            mOnControlMenuCliskListener.onRelatedContentsClick(mContentsListInfo);
                        }
                    }
                });
                mIvThumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
                mTvPlayTime = (TextView) view.findViewById(R.id.tv_play_time);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mTvNickname = (TextView) view.findViewById(R.id.tv_nickname);

                if (mIsHorizontalVideo)
                    mIvThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                else
                    mIvThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    public boolean isTopPoitionRelatedContents() {
        FrameLayout.LayoutParams params = (LayoutParams) mRvRelatedContents.getLayoutParams();

        // True when the list is pushed down by more than half its height: with a 200 px list, a
        // margin of -170 gives true and 0 gives false.
        return Math.abs(params.bottomMargin) > mRvRelatedContents.getHeight() / 2;
    }

    public void changeRelatedLayoutChangePosition(float y) {
        if(mRvRelatedContents != null) {
            FrameLayout.LayoutParams params = (LayoutParams) mRvRelatedContents.getLayoutParams();
            // Applies a drag offset relative to the current margin; the int overload clamps the
            // result.
            changeRelatedLayoutPosition((int) (params.bottomMargin + y));
        }
    }

    private void changeRelatedLayoutPosition(int y) {
        // Any direct move hides the content info panel and blocks list scrolling and clicks; only
        // the end of the raise animation turns them back on.
        mLlContents.setVisibility(INVISIBLE);
        isEnabledRelatedContents = false;
        FrameLayout.LayoutParams params = (LayoutParams) mRvRelatedContents.getLayoutParams();
        float minMargin = -(mRvRelatedContents.getHeight() * mRelatedContentsListMinHeightRation);

        params.bottomMargin = y;

        // The margin is clamped between 0 (fully raised) and minMargin (lowered, 85% hidden).
        if(y > 0) params.bottomMargin = 0;
        else if(y < minMargin) params.bottomMargin = (int)minMargin;

        mRvRelatedContents.setLayoutParams(params);
        // Opacity of the main controls is the share of the lowering still applied: with a 200 px
        // list, minMargin is -170 and a margin of -85 gives 0.5. Fully lowered gives 1 and fully
        // raised gives 0, which hides the controls.
        float alpha = params.bottomMargin / minMargin;

        mLlTop.setAlpha(alpha);
        mBtBackward.setAlpha(alpha);
        mBtForward.setAlpha(alpha);
        mPauseButton.setAlpha(alpha);
        mLlBottom.setAlpha(alpha);

        if(alpha <= 0) {
            mLlTop.setVisibility(INVISIBLE);
            mBtBackward.setVisibility(INVISIBLE);
            mBtForward.setVisibility(INVISIBLE);
            mPauseButton.setVisibility(INVISIBLE);
            mLlBottom.setVisibility(INVISIBLE);
        } else {
            // Controls come back only when their disable flags allow it, so a partial drag does
            // not show the top menu or the next and previous buttons again.
            if(!mDisableTopMenu) mLlTop.setVisibility(VISIBLE);
            if(!mDisableNextContentsButton) {
                mBtBackward.setVisibility(VISIBLE);
                mBtForward.setVisibility(VISIBLE);
            }
            mPauseButton.setVisibility(VISIBLE);
            mLlBottom.setVisibility(VISIBLE);
        }
    }

    public void changeRelatedLayoutPosition(boolean isShow) {
        // Listeners are removed before cancelling so that the cancelled animation's end callback
        // does not apply its state over the new one.
        if(mAnimatorRelatedLayout != null) {
            mAnimatorRelatedLayout.removeAllUpdateListeners();
            mAnimatorRelatedLayout.removeAllListeners();
            mAnimatorRelatedLayout.cancel();
        }

        if(mRvRelatedContents == null) return;


        FrameLayout.LayoutParams params = (LayoutParams) mRvRelatedContents.getLayoutParams();
        float minMargin = -(mRvRelatedContents.getHeight() * mRelatedContentsListMinHeightRation);

        int startV = params.bottomMargin;
        // Raising goes to margin 0 and lowering goes to the 85%-hidden position.
        int endV = isShow ? 0 : (int)minMargin;

        mAnimatorRelatedLayout = ValueAnimator.ofInt(startV, endV);
        mAnimatorRelatedLayout.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorRelatedLayout.addUpdateListener(valueAnimator -> changeRelatedLayoutPosition((int)valueAnimator.getAnimatedValue()));
        mAnimatorRelatedLayout.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once raised, the controls stay up for an hour and the content info appears; once
                // lowered, the normal 5 s fade is scheduled again. Scrolling and clicks are
                // enabled only in the raised state.
                if(isShow) {
                    setFadeTimeOut(3600000);
                    mLlContents.setVisibility(VISIBLE);
                } else {
                    setFadeTimeOut(sDefaultTimeout);
                }

                isEnabledRelatedContents = isShow;
            }
        });

        // Duration scales with distance, so a full move takes 300 ms: with a 200 px list, going
        // from -85 to 0 takes 85 * 300 / 170 = 150 ms.
        mAnimatorRelatedLayout.setDuration((int)((Math.abs(endV - startV) * 300) / (mRvRelatedContents.getHeight() * mRelatedContentsListMinHeightRation)));
        mAnimatorRelatedLayout.start();
    }

    /**
     * Playback source polled by the controller for state, position, duration and buffering, and
     * called for start and pause.
     */
    public interface MediaPlayerControl {
        void start();
        void pause();
        long getDuration();
        long getCurrentPosition();
        void seekTo(long position);
        boolean isPlaying();
        int getBufferPercentage();
    }

    /**
     * Receives every user action from the overlay; seeks arrive in milliseconds and can come from
     * the seek bar or a keyframe tap.
     */
    public interface OnControlMenuCliskListener {
        void onBackClick();
        void onNextButtonClick();
        void onPreviousButtonClick();
        void onMenuClick();
        void onAutoRotateButtonClick(boolean isAutoRotate);
        void onRequestCompleteSubscribe(boolean isSubscribe);
        void onProfileClick(String userId);
        void onFullScreenClick(boolean isFullScreen);
        void onSeek(long millisecond);
        void onKeyframeScrollLastPosition();
        void onRelatedContentsClick(ContentsListInfo contentsListInfo);
    }

    class UXInfoHideTimer extends CountDownTimer {
        public UXInfoHideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Starts the 400 ms fade-out on the last tick, so the text disappears about when the 4
            // s countdown ends; the finish callback does nothing.
            if(millisUntilFinished <= 1000) {
                if(mTvUXInfo.getVisibility() == View.VISIBLE) {
                    CommonAnimation.fadeInAnimation(mContext, mTvUXInfo, false, 400);
                }
            }
        }
        @Override
        public void onFinish() {
        }
    }
}
