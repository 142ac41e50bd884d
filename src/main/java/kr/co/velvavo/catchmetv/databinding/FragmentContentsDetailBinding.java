/*
 * Declares the typed view holder for the fragment_contents_detail layout: one final field for each
 * view the layout marks with an id, plus a slot for the ContentsDetailFragment that the layout's
 * click expressions call into. Callers get an instance from one of the static inflate or bind
 * factories. These hand the layout resource to the ViewDataBinding base class, and the concrete
 * subclass it returns fills every view field through the protected constructor. The caller then
 * sets the fragment with setContentsDetailFragment, and the subclass keeps it in
 * mContentsDetailFragment for its click handlers to read.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.usermgmt.LoginButton;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.SplitTextView;
import kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment;

/**
 * Abstract because the setter for the fragment variable and the rebinding logic live in the
 * concrete subclass; this type only fixes the public shape that fragment code depends on.
 */
public abstract class FragmentContentsDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so it points at the same view
   * of the one inflated hierarchy for the whole life of the binding; none is reassigned when data
   * changes.
   */
  @NonNull
  public final ImageView btExpandLayout;

  @NonNull
  public final LoginButton btKakaoLogin;

  @NonNull
  public final ImageButton btSubscribe;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivCloseShare;

  @NonNull
  public final ImageView ivFishingWeather;

  @NonNull
  public final ImageView ivLikeCount;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivReplyCount;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareKakaostory;

  @NonNull
  public final ImageView ivShareKakaotalk;

  @NonNull
  public final ImageView ivUserType;

  @NonNull
  public final LinearLayout llAngler;

  @NonNull
  public final LinearLayout llAnglerParent;

  @NonNull
  public final LinearLayout llArrangements;

  @NonNull
  public final LinearLayout llAverageRating;

  @NonNull
  public final LinearLayout llAverageRatingParent;

  @NonNull
  public final LinearLayout llBookmark;

  @NonNull
  public final LinearLayout llChannelParent;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llFish;

  @NonNull
  public final LinearLayout llFishing;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvArrangements;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvContentsText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFish;

  @NonNull
  public final TextView tvFishingDate;

  @NonNull
  public final TextView tvFishingWeather;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReplyCount;

  /**
   * Typed as the app's SplitTextView rather than a plain TextView, so callers reach that class's
   * own methods without casting.
   */
  @NonNull
  public final SplitTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePoint;

  @Bindable
  protected ContentsDetailFragment mContentsDetailFragment;

  /**
   * Takes the views in a fixed positional order that the subclass must match; several adjacent
   * parameters share a type, so passing two of them swapped would still compile and wire fields to
   * the wrong views.
   */
  protected FragmentContentsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btExpandLayout, LoginButton btKakaoLogin, ImageButton btSubscribe,
      ImageView ivBookmark, ImageView ivCloseShare, ImageView ivFishingWeather,
      ImageView ivLikeCount, ImageView ivProfile, ImageView ivReplyCount, ImageView ivShare,
      ImageView ivShareFacebook, ImageView ivShareKakaostory, ImageView ivShareKakaotalk,
      ImageView ivUserType, LinearLayout llAngler, LinearLayout llAnglerParent,
      LinearLayout llArrangements, LinearLayout llAverageRating,
      LinearLayout llAverageRatingParent, LinearLayout llBookmark, LinearLayout llChannelParent,
      LinearLayout llExpand, LinearLayout llFish, LinearLayout llFishing, LinearLayout llLike,
      LinearLayout llReply, LinearLayout llShare, TextView tvArrangements, TextView tvChannelName,
      TextView tvContentsText, TextView tvDate, TextView tvFish, TextView tvFishingDate,
      TextView tvFishingWeather, TextView tvLikeCount, TextView tvNickname, TextView tvPoint,
      TextView tvRating, TextView tvReplyCount, SplitTextView tvTag, TextView tvTitle,
      TextView tvTitlePoint) {
    // The base class must receive the component, root and observed-field count first, since it
    // keeps the root that getRoot later returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btExpandLayout = btExpandLayout;
    this.btKakaoLogin = btKakaoLogin;
    this.btSubscribe = btSubscribe;
    this.ivBookmark = ivBookmark;
    this.ivCloseShare = ivCloseShare;
    this.ivFishingWeather = ivFishingWeather;
    this.ivLikeCount = ivLikeCount;
    this.ivProfile = ivProfile;
    this.ivReplyCount = ivReplyCount;
    this.ivShare = ivShare;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareKakaostory = ivShareKakaostory;
    this.ivShareKakaotalk = ivShareKakaotalk;
    this.ivUserType = ivUserType;
    this.llAngler = llAngler;
    this.llAnglerParent = llAnglerParent;
    this.llArrangements = llArrangements;
    this.llAverageRating = llAverageRating;
    this.llAverageRatingParent = llAverageRatingParent;
    this.llBookmark = llBookmark;
    this.llChannelParent = llChannelParent;
    this.llExpand = llExpand;
    this.llFish = llFish;
    this.llFishing = llFishing;
    this.llLike = llLike;
    this.llReply = llReply;
    this.llShare = llShare;
    this.tvArrangements = tvArrangements;
    this.tvChannelName = tvChannelName;
    this.tvContentsText = tvContentsText;
    this.tvDate = tvDate;
    this.tvFish = tvFish;
    this.tvFishingDate = tvFishingDate;
    this.tvFishingWeather = tvFishingWeather;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.tvPoint = tvPoint;
    this.tvRating = tvRating;
    this.tvReplyCount = tvReplyCount;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvTitlePoint = tvTitlePoint;
  }

  public abstract void setContentsDetailFragment(@Nullable ContentsDetailFragment contentsDetailFragment);

  @Nullable
  public ContentsDetailFragment getContentsDetailFragment() {
    return mContentsDetailFragment;
  }

  @NonNull
  public static FragmentContentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, that is, the one set through
    // DataBindingUtil.setDefaultComponent, or none if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding class the library
    // maps to that layout, cast to this abstract type; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentContentsDetailBinding>inflateInternal(inflater, R.layout.fragment_contents_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned hierarchy is detached and the
    // root's layout_ attributes from the XML are not applied until it is added to a parent.
    return ViewDataBinding.<FragmentContentsDetailBinding>inflateInternal(inflater, R.layout.fragment_contents_detail, null, false, component);
  }

  public static FragmentContentsDetailBinding bind(@NonNull View view) {
    // For a hierarchy already inflated from fragment_contents_detail, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind looks up the binding for this layout id over the given view; the cast
    // holds because that layout id selects a subclass of this type.
    return (FragmentContentsDetailBinding)bind(component, view, R.layout.fragment_contents_detail);
  }
}
