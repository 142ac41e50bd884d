/*
 * Turns the fragment_channel_list layout resource into an object whose public final fields point
 * at twelve of its views, so callers reach them without doing their own id lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds each child by id, casts it
 * to its declared widget type, and passes all of them with the root to the private constructor.
 * bind can also be called on a tree inflated elsewhere, as long as every listed id exists under
 * that root. Once built, the object holds no other state and none of its references change.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.TouchRecyclerView;

public final class FragmentChannelListBinding implements ViewBinding {
  /**
   * The layout's top view. The cast in bind requires it to be a LinearLayout, and getRoot hands it
   * out with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSortChannelNew;

  @NonNull
  public final ImageView ivSortChannelPopularity;

  @NonNull
  public final LinearLayout llChannelMenu;

  @NonNull
  public final LinearLayout llSortChannelNew;

  @NonNull
  public final LinearLayout llSortChannelPopularity;

  @NonNull
  public final ProgressBar pbContentsInitialize;

  @NonNull
  public final ProgressBar pbContentsLoading;

  @NonNull
  public final SwipeRefreshLayout srlChannelList;

  /**
   * Declared with the app's TouchRecyclerView type, so the cast in bind throws ClassCastException
   * if the layout puts a different view class under trv_channel_list.
   */
  @NonNull
  public final TouchRecyclerView trvChannelList;

  @NonNull
  public final TextView tvChannelCount;

  @NonNull
  public final TextView tvSortChannelNew;

  @NonNull
  public final TextView tvSortChannelPopularity;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once to a view that exists in the tree.
   */
  private FragmentChannelListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSortChannelNew, @NonNull ImageView ivSortChannelPopularity,
      @NonNull LinearLayout llChannelMenu, @NonNull LinearLayout llSortChannelNew,
      @NonNull LinearLayout llSortChannelPopularity, @NonNull ProgressBar pbContentsInitialize,
      @NonNull ProgressBar pbContentsLoading, @NonNull SwipeRefreshLayout srlChannelList,
      @NonNull TouchRecyclerView trvChannelList, @NonNull TextView tvChannelCount,
      @NonNull TextView tvSortChannelNew, @NonNull TextView tvSortChannelPopularity) {
    this.rootView = rootView;
    this.ivSortChannelNew = ivSortChannelNew;
    this.ivSortChannelPopularity = ivSortChannelPopularity;
    this.llChannelMenu = llChannelMenu;
    this.llSortChannelNew = llSortChannelNew;
    this.llSortChannelPopularity = llSortChannelPopularity;
    this.pbContentsInitialize = pbContentsInitialize;
    this.pbContentsLoading = pbContentsLoading;
    this.srlChannelList = srlChannelList;
    this.trvChannelList = trvChannelList;
    this.tvChannelCount = tvChannelCount;
    this.tvSortChannelNew = tvSortChannelNew;
    this.tvSortChannelPopularity = tvSortChannelPopularity;
  }

  /**
   * Returns the same stored root on every call, narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are dropped. Any params come from whoever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. A non-null parent still lets LayoutInflater build
    // the root's layout params from its layout_ attributes, and the addView below does the
    // attaching. As a result, bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
    // The view is added before binding, so it is already in the parent when bind runs. With false,
    // the caller decides when and where to add getRoot().
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the constructor call and
    // falls through to the error code, with id still holding the resource id that was just
    // searched for.
    missingId: {
      // findViewById searches the root and all its descendants, so a view is found at any depth.
      // Lookups run in field order, so if two ids are missing, the earlier one in this sequence is
      // the one reported.
      id = R.id.iv_sort_channel_new;
      ImageView ivSortChannelNew = (ImageView) rootView.findViewById(id);
      if (ivSortChannelNew == null) {
        break missingId;
      }

      id = R.id.iv_sort_channel_popularity;
      ImageView ivSortChannelPopularity = (ImageView) rootView.findViewById(id);
      if (ivSortChannelPopularity == null) {
        break missingId;
      }

      id = R.id.ll_channel_menu;
      LinearLayout llChannelMenu = (LinearLayout) rootView.findViewById(id);
      if (llChannelMenu == null) {
        break missingId;
      }

      id = R.id.ll_sort_channel_new;
      LinearLayout llSortChannelNew = (LinearLayout) rootView.findViewById(id);
      if (llSortChannelNew == null) {
        break missingId;
      }

      id = R.id.ll_sort_channel_popularity;
      LinearLayout llSortChannelPopularity = (LinearLayout) rootView.findViewById(id);
      if (llSortChannelPopularity == null) {
        break missingId;
      }

      id = R.id.pb_contents_initialize;
      ProgressBar pbContentsInitialize = (ProgressBar) rootView.findViewById(id);
      if (pbContentsInitialize == null) {
        break missingId;
      }

      id = R.id.pb_contents_loading;
      ProgressBar pbContentsLoading = (ProgressBar) rootView.findViewById(id);
      if (pbContentsLoading == null) {
        break missingId;
      }

      id = R.id.srl_channel_list;
      SwipeRefreshLayout srlChannelList = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srlChannelList == null) {
        break missingId;
      }

      id = R.id.trv_channel_list;
      TouchRecyclerView trvChannelList = (TouchRecyclerView) rootView.findViewById(id);
      if (trvChannelList == null) {
        break missingId;
      }

      id = R.id.tv_channel_count;
      TextView tvChannelCount = (TextView) rootView.findViewById(id);
      if (tvChannelCount == null) {
        break missingId;
      }

      id = R.id.tv_sort_channel_new;
      TextView tvSortChannelNew = (TextView) rootView.findViewById(id);
      if (tvSortChannelNew == null) {
        break missingId;
      }

      id = R.id.tv_sort_channel_popularity;
      TextView tvSortChannelPopularity = (TextView) rootView.findViewById(id);
      if (tvSortChannelPopularity == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve children are found. A root of another class
      // therefore fails with ClassCastException rather than the missing-view error.
      return new FragmentChannelListBinding((LinearLayout) rootView, ivSortChannelNew,
          ivSortChannelPopularity, llChannelMenu, llSortChannelNew, llSortChannelPopularity,
          pbContentsInitialize, pbContentsLoading, srlChannelList, trvChannelList, tvChannelCount,
          tvSortChannelNew, tvSortChannelPopularity);
    }
    // getResourceName expands the numeric id into its package:type/entry form. For example, a
    // missing tv_channel_count yields a message ending in id/tv_channel_count, which names the XML
    // entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though no null was dereferenced. concat joins the
    // fixed prefix and the resource name into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
