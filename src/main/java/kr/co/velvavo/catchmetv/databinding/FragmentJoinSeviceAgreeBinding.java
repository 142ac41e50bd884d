/*
 * Wraps one inflated fragment_join_sevice_agree view tree and holds direct references to the
 * twelve views inside its ScrollView root: one Button, three TextViews, four ImageButtons and four
 * LinearLayouts. Both inflate overloads end in bind, and callers holding an already inflated view
 * call bind directly. bind looks up every view by id and either builds the instance or throws
 * naming the first view it could not find. The instance keeps no state beyond these references, so
 * it stays tied to the view tree it was bound from.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

/**
 * All fields are final and set once by the private constructor, so their non-null promise rests
 * entirely on the checks in bind.
 */
public final class FragmentJoinSeviceAgreeBinding implements ViewBinding {
  /**
   * getRoot returns this with the ScrollView type, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The type here must match the cast in bind: the layout may use a Button or any subclass, and
   * any other widget makes bind throw ClassCastException.
   */
  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView btPositionTerms;

  @NonNull
  public final TextView btServiceTerms;

  @NonNull
  public final TextView btUserTerms;

  @NonNull
  public final ImageButton ckAllTerms;

  @NonNull
  public final ImageButton ckPositionTerms;

  @NonNull
  public final ImageButton ckServiceTerms;

  @NonNull
  public final ImageButton ckUserTerms;

  @NonNull
  public final LinearLayout llAllTerms;

  @NonNull
  public final LinearLayout llPositionTerms;

  @NonNull
  public final LinearLayout llServiceTerms;

  @NonNull
  public final LinearLayout llUserTerms;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentJoinSeviceAgreeBinding(@NonNull ScrollView rootView, @NonNull Button btNext,
      @NonNull TextView btPositionTerms, @NonNull TextView btServiceTerms,
      @NonNull TextView btUserTerms, @NonNull ImageButton ckAllTerms,
      @NonNull ImageButton ckPositionTerms, @NonNull ImageButton ckServiceTerms,
      @NonNull ImageButton ckUserTerms, @NonNull LinearLayout llAllTerms,
      @NonNull LinearLayout llPositionTerms, @NonNull LinearLayout llServiceTerms,
      @NonNull LinearLayout llUserTerms) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btPositionTerms = btPositionTerms;
    this.btServiceTerms = btServiceTerms;
    this.btUserTerms = btUserTerms;
    this.ckAllTerms = ckAllTerms;
    this.ckPositionTerms = ckPositionTerms;
    this.ckServiceTerms = ckServiceTerms;
    this.ckUserTerms = ckUserTerms;
    this.llAllTerms = llAllTerms;
    this.llPositionTerms = llPositionTerms;
    this.llServiceTerms = llServiceTerms;
    this.llUserTerms = llUserTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinSeviceAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinSeviceAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. With true, LayoutInflater returns the parent rather than
    // the layout root, and bind would then search and cast the wrong view. A non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_join_sevice_agree, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinSeviceAgreeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, so bind
    // needs only one throw.
    missingId: {
      // id is set before each lookup so it still names the failing view after the break. For
      // example, if bt_next is found but bt_position_terms is not, id holds R.id.bt_position_terms
      // when control reaches the throw.
      id = R.id.bt_next;
      Button btNext = (Button) rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_position_terms;
      TextView btPositionTerms = (TextView) rootView.findViewById(id);
      if (btPositionTerms == null) {
        break missingId;
      }

      id = R.id.bt_service_terms;
      TextView btServiceTerms = (TextView) rootView.findViewById(id);
      if (btServiceTerms == null) {
        break missingId;
      }

      id = R.id.bt_user_terms;
      TextView btUserTerms = (TextView) rootView.findViewById(id);
      if (btUserTerms == null) {
        break missingId;
      }

      id = R.id.ck_all_terms;
      ImageButton ckAllTerms = (ImageButton) rootView.findViewById(id);
      if (ckAllTerms == null) {
        break missingId;
      }

      id = R.id.ck_position_terms;
      ImageButton ckPositionTerms = (ImageButton) rootView.findViewById(id);
      if (ckPositionTerms == null) {
        break missingId;
      }

      id = R.id.ck_service_terms;
      ImageButton ckServiceTerms = (ImageButton) rootView.findViewById(id);
      if (ckServiceTerms == null) {
        break missingId;
      }

      id = R.id.ck_user_terms;
      ImageButton ckUserTerms = (ImageButton) rootView.findViewById(id);
      if (ckUserTerms == null) {
        break missingId;
      }

      id = R.id.ll_all_terms;
      LinearLayout llAllTerms = (LinearLayout) rootView.findViewById(id);
      if (llAllTerms == null) {
        break missingId;
      }

      id = R.id.ll_position_terms;
      LinearLayout llPositionTerms = (LinearLayout) rootView.findViewById(id);
      if (llPositionTerms == null) {
        break missingId;
      }

      id = R.id.ll_service_terms;
      LinearLayout llServiceTerms = (LinearLayout) rootView.findViewById(id);
      if (llServiceTerms == null) {
        break missingId;
      }

      id = R.id.ll_user_terms;
      LinearLayout llUserTerms = (LinearLayout) rootView.findViewById(id);
      if (llUserTerms == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, after all the child lookups, so a layout with a
      // different root type fails at this point with ClassCastException.
      return new FragmentJoinSeviceAgreeBinding((ScrollView) rootView, btNext, btPositionTerms,
          btServiceTerms, btUserTerms, ckAllTerms, ckPositionTerms, ckServiceTerms, ckUserTerms,
          llAllTerms, llPositionTerms, llServiceTerms, llUserTerms);
    }
    // getResourceName turns the int id into its "package:id/name" form, for example ending in
    // id/bt_position_terms, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
