/*
 * Holds the views of the address search layout: a search button, a text field and a result list
 * inside a LinearLayout root. inflate creates the layout without attaching it, adds it to the
 * parent only on request, and then hands it to bind, which resolves the three IDs in order. A
 * failed lookup ends in a NullPointerException naming the missing view, so callers never receive a
 * holder with null fields.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentSearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView lvAddress;

  private FragmentSearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btSearch, @NonNull EditText etSearch, @NonNull ListView lvAddress) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.etSearch = etSearch;
    this.lvAddress = lvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes LayoutInflater return the layout's own root, which bind
    // expects, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    int id;
    // On the first null the break skips the constructor, and id still holds that view's ID; for
    // example, an absent lv_address leaves id equal to R.id.lv_address for the message below.
    missingId: {
      id = R.id.bt_search;
      ImageButton btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lv_address;
      ListView lvAddress = rootView.findViewById(id);
      if (lvAddress == null) {
        break missingId;
      }

      return new FragmentSearchAddressBinding((LinearLayout) rootView, btSearch, etSearch,
          lvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
