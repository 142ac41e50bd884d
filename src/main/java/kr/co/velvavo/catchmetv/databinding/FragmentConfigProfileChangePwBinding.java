/*
 * Binds the fragment_config_profile_change_pw layout, whose LinearLayout root holds one Button and
 * three EditText fields. inflate builds the layout, attaches it to parent only on request, and
 * passes the root to bind. bind looks up the four views in a fixed order and either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigProfileChangePwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfigChangePw;

  @NonNull
  public final EditText etConfigNewPw;

  @NonNull
  public final EditText etConfigNewPwCheck;

  @NonNull
  public final EditText etConfigPrePw;

  private FragmentConfigProfileChangePwBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfigChangePw, @NonNull EditText etConfigNewPw,
      @NonNull EditText etConfigNewPwCheck, @NonNull EditText etConfigPrePw) {
    this.rootView = rootView;
    this.btConfigChangePw = btConfigChangePw;
    this.etConfigNewPw = etConfigNewPw;
    this.etConfigNewPwCheck = etConfigNewPwCheck;
    this.etConfigPrePw = etConfigPrePw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigProfileChangePwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigProfileChangePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater size the root for that container, while false keeps the
    // root as the return value; the attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_config_profile_change_pw, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigProfileChangePwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id; a successful run
    // returns from inside it.
    missingId: {
      // Order matters only for the message. If both et_config_new_pw and et_config_pre_pw are
      // absent, the button lookup succeeds, the break happens at et_config_new_pw, and that is the
      // id reported.
      id = R.id.bt_config_change_pw;
      Button btConfigChangePw = rootView.findViewById(id);
      if (btConfigChangePw == null) {
        break missingId;
      }

      id = R.id.et_config_new_pw;
      EditText etConfigNewPw = rootView.findViewById(id);
      if (etConfigNewPw == null) {
        break missingId;
      }

      id = R.id.et_config_new_pw_check;
      EditText etConfigNewPwCheck = rootView.findViewById(id);
      if (etConfigNewPwCheck == null) {
        break missingId;
      }

      id = R.id.et_config_pre_pw;
      EditText etConfigPrePw = rootView.findViewById(id);
      if (etConfigPrePw == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentConfigProfileChangePwBinding((LinearLayout) rootView, btConfigChangePw,
          etConfigNewPw, etConfigNewPwCheck, etConfigPrePw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
