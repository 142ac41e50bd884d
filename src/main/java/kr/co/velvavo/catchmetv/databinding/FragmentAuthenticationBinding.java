/*
 * Wraps the fragment_authentication layout, whose LinearLayout root must contain the
 * wv_authentication WebView. inflate builds the tree, and bind fetches the WebView, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wvAuthentication;

  private FragmentAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull WebView wvAuthentication) {
    this.rootView = rootView;
    this.wvAuthentication = wvAuthentication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and false keeps the inflated root as the return value.
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    // A view with this id that is not a WebView fails the cast with ClassCastException before the
    // null check runs.
    WebView wvAuthentication = (WebView) rootView.findViewById(R.id.wv_authentication);
    if (wvAuthentication == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wv_authentication);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast last, so a missing WebView is reported before a wrong root type would be.
    return new FragmentAuthenticationBinding((LinearLayout) rootView, wvAuthentication);
  }
}
