/*
 * Holds typed references to the three text views of the map marker layout, under a LinearLayout
 * root. inflate creates the layout detached, adds it to the parent when asked, and hands the root
 * to bind. bind resolves the text views by id in a fixed order. It either returns the holder or
 * throws, naming the first id that was not found.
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

public final class LayoutMapMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArrangements;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvWether;

  private LayoutMapMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvArrangements, @NonNull TextView tvKeyword, @NonNull TextView tvWether) {
    this.rootView = rootView;
    this.tvArrangements = tvArrangements;
    this.tvKeyword = tvKeyword;
    this.tvWether = tvWether;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is never attached, and no parent layout params are
    // applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards ensures bind receives the layout root. With attach
    // true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order. If both tv_keyword and tv_wether are missing, only tv_keyword
      // is reported.
      id = R.id.tv_arrangements;
      TextView tvArrangements = rootView.findViewById(id);
      if (tvArrangements == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = rootView.findViewById(id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_wether;
      TextView tvWether = rootView.findViewById(id);
      if (tvWether == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A missing child is therefore
      // reported before any type mismatch of the root.
      return new LayoutMapMarkerBinding((LinearLayout) rootView, tvArrangements, tvKeyword,
          tvWether);
    }
    // id keeps the value of the failed lookup, because each break leaves the block right after
    // that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
