/*
 * View binding for the popup_fragment_rating layout, holding a LinearLayout and three TextViews
 * found under a LinearLayout root. inflate loads the layout and hands the root to bind. bind
 * checks each id in turn and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. The binding keeps no other state and does not look views up again
 * after construction.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class PopupFragmentRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWriteRating;

  @NonNull
  public final TextView tvCancelRating;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvSaveRating;

  private PopupFragmentRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWriteRating, @NonNull TextView tvCancelRating,
      @NonNull TextView tvRatingTitle, @NonNull TextView tvSaveRating) {
    this.rootView = rootView;
    this.llWriteRating = llWriteRating;
    this.tvCancelRating = tvCancelRating;
    this.tvRatingTitle = tvRatingTitle;
    this.tvSaveRating = tvSaveRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the parent's layout params on the root
    // while making the attach step conditional; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFragmentRatingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names whichever
      // comes first, starting with ll_write_rating.
      id = R.id.ll_write_rating;
      LinearLayout llWriteRating = rootView.findViewById(id);
      if (llWriteRating == null) {
        break missingId;
      }

      id = R.id.tv_cancel_rating;
      TextView tvCancelRating = rootView.findViewById(id);
      if (tvCancelRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = rootView.findViewById(id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_rating;
      TextView tvSaveRating = rootView.findViewById(id);
      if (tvSaveRating == null) {
        break missingId;
      }

      return new PopupFragmentRatingBinding((LinearLayout) rootView, llWriteRating, tvCancelRating,
          tvRatingTitle, tvSaveRating);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // for example naming tv_save_rating when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
