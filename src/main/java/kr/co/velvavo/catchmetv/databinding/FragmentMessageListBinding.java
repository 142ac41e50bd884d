/*
 * Binds the fragment_message_list layout: a LinearLayout root holding two Buttons, a ListView, a
 * ProgressBar, a SwipeRefreshLayout and a TextView. Both inflate overloads end in bind, which
 * searches the root for each of the six ids in turn. It builds the binding only when all six are
 * found, and otherwise throws naming the first missing view.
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

/**
 * The fields are final and non-null once constructed, so they are safe to dereference without
 * checks while the view tree lives.
 */
public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btMessageList;

  @NonNull
  public final Button btMessageSend;

  @NonNull
  public final ListView lvMessage;

  @NonNull
  public final ProgressBar pbContentsLoading;

  /**
   * srlParent is found by id under the LinearLayout root rather than being the root itself.
   * getRoot and srlParent are therefore different views.
   */
  @NonNull
  public final SwipeRefreshLayout srlParent;

  @NonNull
  public final TextView tvNoMessage;

  /**
   * Private, so every instance passes through bind's lookups first. Arguments must follow the
   * field order, and the two Button parameters can be swapped without a compile error.
   */
  private FragmentMessageListBinding(@NonNull LinearLayout rootView, @NonNull Button btMessageList,
      @NonNull Button btMessageSend, @NonNull ListView lvMessage,
      @NonNull ProgressBar pbContentsLoading, @NonNull SwipeRefreshLayout srlParent,
      @NonNull TextView tvNoMessage) {
    this.rootView = rootView;
    this.btMessageList = btMessageList;
    this.btMessageSend = btMessageSend;
    this.lvMessage = lvMessage;
    this.pbContentsLoading = pbContentsLoading;
    this.srlParent = srlParent;
    this.tvNoMessage = tvNoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root's layout_ attributes unresolved
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means one lookup returned null. Reaching the return means all
    // six succeeded.
    missingId: {
      // id tracks the lookup in progress. For example, if bt_message_list and bt_message_send are
      // found but lv_message is not, id holds R.id.lv_message at the throw.
      id = R.id.bt_message_list;
      Button btMessageList = (Button) rootView.findViewById(id);
      if (btMessageList == null) {
        break missingId;
      }

      id = R.id.bt_message_send;
      Button btMessageSend = (Button) rootView.findViewById(id);
      if (btMessageSend == null) {
        break missingId;
      }

      id = R.id.lv_message;
      ListView lvMessage = (ListView) rootView.findViewById(id);
      if (lvMessage == null) {
        break missingId;
      }

      id = R.id.pb_contents_loading;
      ProgressBar pbContentsLoading = (ProgressBar) rootView.findViewById(id);
      if (pbContentsLoading == null) {
        break missingId;
      }

      id = R.id.srl_parent;
      // This cast requires the view under srl_parent to be a SwipeRefreshLayout or a subclass,
      // otherwise ClassCastException is thrown before the null check.
      SwipeRefreshLayout srlParent = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srlParent == null) {
        break missingId;
      }

      id = R.id.tv_no_message;
      TextView tvNoMessage = (TextView) rootView.findViewById(id);
      if (tvNoMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a different root type fails after all
      // lookups succeed.
      return new FragmentMessageListBinding((LinearLayout) rootView, btMessageList, btMessageSend,
          lvMessage, pbContentsLoading, srlParent, tvNoMessage);
    }
    // Resolves the failing id to "package:id/name" so the NullPointerException message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
