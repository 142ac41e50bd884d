/*
 * Binds the recommended-tag selection layout, rooted at a FrameLayout, to nine typed fields: two
 * buttons, three linear layouts, three text views and a plain view. Callers get an instance only
 * through inflate or bind. inflate creates the view tree and hands it to bind, and bind resolves
 * every ID before calling the private constructor. The result exposes the views for direct use,
 * and getRoot returns the top-level frame for the fragment to display.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentRecommandTagSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btSelectComplete;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llRecommandTagParent;

  @NonNull
  public final TextView tvCategoryInfo1;

  @NonNull
  public final TextView tvCategoryInfo2;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final View vBackground;

  /**
   * Only bind calls this, after checking each reference, which is why the fields can be marked
   * non-null.
   */
  private FragmentRecommandTagSelectBinding(@NonNull FrameLayout rootView,
      @NonNull Button btClose, @NonNull Button btSelectComplete, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llRecommandTagParent,
      @NonNull TextView tvCategoryInfo1, @NonNull TextView tvCategoryInfo2,
      @NonNull TextView tvCategoryTitle, @NonNull View vBackground) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btSelectComplete = btSelectComplete;
    this.llButton = llButton;
    this.llParent = llParent;
    this.llRecommandTagParent = llRecommandTagParent;
    this.tvCategoryInfo1 = tvCategoryInfo1;
    this.tvCategoryInfo2 = tvCategoryInfo2;
    this.tvCategoryTitle = tvCategoryTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommandTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view gets no parent layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommandTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated layout's root rather
    // than parent, which it would return when attaching, and bind runs on the right view.
    View root = inflater.inflate(R.layout.fragment_recommand_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommandTagSelectBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order; if, say, bt_close is present but bt_select_complete is
    // not, the block exits with id set to R.id.bt_select_complete and the later seven views are
    // never searched.
    missingId: {
      id = R.id.bt_close;
      Button btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_select_complete;
      Button btSelectComplete = rootView.findViewById(id);
      if (btSelectComplete == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_recommand_tag_parent;
      LinearLayout llRecommandTagParent = rootView.findViewById(id);
      if (llRecommandTagParent == null) {
        break missingId;
      }

      id = R.id.tv_category_info1;
      TextView tvCategoryInfo1 = rootView.findViewById(id);
      if (tvCategoryInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_category_info2;
      TextView tvCategoryInfo2 = rootView.findViewById(id);
      if (tvCategoryInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = rootView.findViewById(id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = rootView.findViewById(id);
      if (vBackground == null) {
        break missingId;
      }

      return new FragmentRecommandTagSelectBinding((FrameLayout) rootView, btClose,
          btSelectComplete, llButton, llParent, llRecommandTagParent, tvCategoryInfo1,
          tvCategoryInfo2, tvCategoryTitle, vBackground);
    }
    // getResourceName turns the numeric ID into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
