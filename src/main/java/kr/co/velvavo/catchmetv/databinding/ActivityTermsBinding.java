/*
 * Gives typed access to the terms screen's navigator container, scroll view, text and WebView
 * under a LinearLayout root. Both inflate methods produce the root and hand it to bind. bind looks
 * up each required child by id and builds the binding only when all four exist.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout;
import kr.co.velvavo.catchmetv.component.TouchScrollView;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameTranslateLayout flNavigatorFragmentContainer;

  @NonNull
  public final TouchScrollView svTerm;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final WebView wbTerms;

  private ActivityTermsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameTranslateLayout flNavigatorFragmentContainer, @NonNull TouchScrollView svTerm,
      @NonNull TextView termsText, @NonNull WebView wbTerms) {
    this.rootView = rootView;
    this.flNavigatorFragmentContainer = flNavigatorFragmentContainer;
    this.svTerm = svTerm;
    this.termsText = termsText;
    this.wbTerms = wbTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the inflated root, not the parent, as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves the id of the first missing view
    // there; the four lookups run in field order.
    missingId: {
      id = R.id.fl_navigator_fragment_container;
      FrameTranslateLayout flNavigatorFragmentContainer = rootView.findViewById(id);
      if (flNavigatorFragmentContainer == null) {
        break missingId;
      }

      id = R.id.sv_term;
      TouchScrollView svTerm = rootView.findViewById(id);
      if (svTerm == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = rootView.findViewById(id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.wb_terms;
      WebView wbTerms = rootView.findViewById(id);
      if (wbTerms == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityTermsBinding((LinearLayout) rootView, flNavigatorFragmentContainer,
          svTerm, termsText, wbTerms);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view, e.g. the name for sv_term when only the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
