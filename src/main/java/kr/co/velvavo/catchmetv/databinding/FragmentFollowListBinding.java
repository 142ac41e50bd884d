/*
 * Gives typed access to the views of the fragment_follow_list layout: a button, a ListView, a
 * progress bar, a SwipeRefreshLayout and a text view under a LinearLayout root. inflate creates
 * the tree and delegates to bind. bind finds each child by id and either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSelectComplete;

  @NonNull
  public final ListView lvFollow;

  @NonNull
  public final ProgressBar pbContentsLoading;

  @NonNull
  public final SwipeRefreshLayout srlParent;

  @NonNull
  public final TextView tvNoSearch;

  /**
   * bind resolves every view before calling this, and the constructor only stores them.
   */
  private FragmentFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSelectComplete, @NonNull ListView lvFollow,
      @NonNull ProgressBar pbContentsLoading, @NonNull SwipeRefreshLayout srlParent,
      @NonNull TextView tvNoSearch) {
    this.rootView = rootView;
    this.btSelectComplete = btSelectComplete;
    this.lvFollow = lvFollow;
    this.pbContentsLoading = pbContentsLoading;
    this.srlParent = srlParent;
    this.tvNoSearch = tvNoSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater. A true flag with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.bt_select_complete;
      Button btSelectComplete = rootView.findViewById(id);
      if (btSelectComplete == null) {
        break missingId;
      }

      id = R.id.lv_follow;
      ListView lvFollow = rootView.findViewById(id);
      if (lvFollow == null) {
        break missingId;
      }

      id = R.id.pb_contents_loading;
      ProgressBar pbContentsLoading = rootView.findViewById(id);
      if (pbContentsLoading == null) {
        break missingId;
      }

      id = R.id.srl_parent;
      SwipeRefreshLayout srlParent = rootView.findViewById(id);
      if (srlParent == null) {
        break missingId;
      }

      id = R.id.tv_no_search;
      TextView tvNoSearch = rootView.findViewById(id);
      if (tvNoSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new FragmentFollowListBinding((LinearLayout) rootView, btSelectComplete, lvFollow,
          pbContentsLoading, srlParent, tvNoSearch);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
