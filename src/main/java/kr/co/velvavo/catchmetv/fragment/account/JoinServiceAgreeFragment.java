/*
 * Shows a sign-up screen where the user must accept three sets of terms before moving on. Each
 * row, and the check icon inside it, toggles one term's selected state. The "all" row selects or
 * clears all three together. Every change recomputes the all-terms check and tints the Next button
 * red when all are checked and grey otherwise. Link buttons ask the listener to show a given terms
 * text, and Next calls the listener only when all three terms are checked. The host must set the
 * listener before the view is created for the title callback to fire.
 */
package kr.co.velvavo.catchmetv.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.listener.TermsType;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class JoinServiceAgreeFragment extends NavigatorFragment {

    /**
     * Set by the host through setJoinServiceAgreeFragmentListener. While it is null, the title
     * callback, the terms links and the Next button do nothing.
     */
    private JoinServiceAgreeFragmentListener mJoinServiceAgreeeFragmentListener;

    private LinearLayout mLlServiceTerms;
    private ImageButton mCkServiceTerms;
    private TextView mBtServiceTerms;

    private LinearLayout mLlPositionTerms;
    private ImageButton mCkPositionTerms;
    private TextView mBtPositionTerms;

    private LinearLayout mLlUserTerms;
    private ImageButton mCkUserTerms;
    private TextView mBtUserTerms;

    private LinearLayout mLlAllTerms;
    private ImageButton mCkAllTerms;

    private Button mBtNext;

    /**
     * Callbacks to the hosting screen: onCreateView passes the title and navigator menu, onTerms
     * asks for one terms document, and onNextButtonClick reports that every term is accepted.
     */
    public interface JoinServiceAgreeFragmentListener {
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... menus);

        void onTerms(TermsType termsType);

        void onNextButtonClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_sevice_agree, container, false);

        initializeWidget(view);

        // Tells the host this fragment's title and that only a back menu is needed, after the
        // widgets exist.
        if (mJoinServiceAgreeeFragmentListener != null) {
            mJoinServiceAgreeeFragmentListener.onCreateView(this, getString(R.string.service_agree), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view) {

        mLlServiceTerms = view.findViewById(R.id.ll_service_terms);
        // This listener reads check icons and the Next button that are looked up further down.
        // That works because it only runs on a click, after initializeWidget has assigned every
        // field.
        mLlServiceTerms.setOnClickListener(v -> {
            mCkServiceTerms.setSelected(!mCkServiceTerms.isSelected());

            // The all-terms check mirrors the three terms: it is selected only while service,
            // position and user terms are all selected, so unchecking any one term also clears it.
            mCkAllTerms.setSelected(mCkServiceTerms.isSelected() && mCkPositionTerms.isSelected() && mCkUserTerms.isSelected());

            boolean isAllSelected = mCkAllTerms.isSelected();
            if (isAllSelected) {
                if (getContext() != null) {
                    mBtNext.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_theme_red));
                }
            } else {
                if (getContext() != null) {
                    mBtNext.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_a4));
                }
            }
        });

        mCkServiceTerms = view.findViewById(R.id.ck_service_terms);
        // Tapping the icon forwards to its row, so the toggle and recolour logic lives in one
        // place; the other two terms and the all row use the same pattern.
        mCkServiceTerms.setOnClickListener(v -> mLlServiceTerms.performClick());

        mBtServiceTerms = view.findViewById(R.id.bt_service_terms);
        mBtServiceTerms.setOnClickListener(v -> {
            if (mJoinServiceAgreeeFragmentListener != null) {
                mJoinServiceAgreeeFragmentListener.onTerms(TermsType.TT_SERVICE);
            }
        });

        mLlPositionTerms = view.findViewById(R.id.ll_position_terms);
        mLlPositionTerms.setOnClickListener(v -> {
            mCkPositionTerms.setSelected(!mCkPositionTerms.isSelected());

            mCkAllTerms.setSelected(mCkServiceTerms.isSelected() && mCkPositionTerms.isSelected() && mCkUserTerms.isSelected());
            if (mCkAllTerms.isSelected()) {
                mBtNext.setBackgroundColor(getResources().getColor(R.color.main_theme_red));
            } else {
                mBtNext.setBackgroundColor(getResources().getColor(R.color.grey_a4));
            }
        });

        mCkPositionTerms = view.findViewById(R.id.ck_position_terms);
        mCkPositionTerms.setOnClickListener(v -> mLlPositionTerms.performClick());

        mBtPositionTerms = view.findViewById(R.id.bt_position_terms);
        mBtPositionTerms.setOnClickListener(v -> {
            if (mJoinServiceAgreeeFragmentListener != null) {
                mJoinServiceAgreeeFragmentListener.onTerms(TermsType.TT_POSITION);
            }
        });

        mLlUserTerms = view.findViewById(R.id.ll_user_terms);
        mLlUserTerms.setOnClickListener(v -> {
            mCkUserTerms.setSelected(!mCkUserTerms.isSelected());

            mCkAllTerms.setSelected(mCkServiceTerms.isSelected() && mCkPositionTerms.isSelected() && mCkUserTerms.isSelected());
            if (mCkAllTerms.isSelected()) {
                mBtNext.setBackgroundColor(getResources().getColor(R.color.main_theme_red));
            } else {
                mBtNext.setBackgroundColor(getResources().getColor(R.color.grey_a4));
            }
        });

        mCkUserTerms = view.findViewById(R.id.ck_user_terms);
        mCkUserTerms.setOnClickListener(v -> mLlUserTerms.performClick());

        mBtUserTerms = view.findViewById(R.id.bt_user_terms);
        mBtUserTerms.setOnClickListener(v -> {
            if (mJoinServiceAgreeeFragmentListener != null) {
                mJoinServiceAgreeeFragmentListener.onTerms(TermsType.TT_USER);
            }
        });

        mLlAllTerms = view.findViewById(R.id.ll_all_terms);
        // Acts on the all-terms state rather than on each term. If all were checked, every term is
        // cleared; otherwise, even when only some were checked, every term is selected.
        mLlAllTerms.setOnClickListener(view1 -> {
            if (mCkAllTerms.isSelected()) {
                mCkAllTerms.setSelected(false);
                mCkUserTerms.setSelected(false);
                mCkServiceTerms.setSelected(false);
                mCkPositionTerms.setSelected(false);

                mBtNext.setBackgroundColor(getResources().getColor(R.color.grey_a4));
            } else {
                mCkAllTerms.setSelected(true);
                mCkUserTerms.setSelected(true);
                mCkServiceTerms.setSelected(true);
                mCkPositionTerms.setSelected(true);

                mBtNext.setBackgroundColor(getResources().getColor(R.color.main_theme_red));
            }
        });

        mCkAllTerms = view.findViewById(R.id.ck_all_terms);
        mCkAllTerms.setOnClickListener(v -> mLlAllTerms.performClick());

        mBtNext = view.findViewById(R.id.bt_next);
        // The grey colour is only a cue and the button stays clickable, so the terms are checked
        // again here in the order service, user, position, and a message names the first one not
        // accepted. For example, with service and user checked but position not, the position
        // message appears and the listener is not called.
        mBtNext.setOnClickListener(v -> {
            if (mJoinServiceAgreeeFragmentListener != null) {
                if (!mCkServiceTerms.isSelected()) {
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.acceptance_service_terms)).showMessage();
                    }
                } else if (!mCkUserTerms.isSelected()) {
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.acceptance_user_terms)).showMessage();
                    }
                } else if (!mCkPositionTerms.isSelected()) {
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.acceptance_position_terms)).showMessage();
                    }
                } else {
                    mJoinServiceAgreeeFragmentListener.onNextButtonClick();
                }
            }
        });
    }

    public void setJoinServiceAgreeFragmentListener(JoinServiceAgreeFragmentListener joinServiceAgreeFragmentListener) {
        mJoinServiceAgreeeFragmentListener = joinServiceAgreeFragmentListener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().onBackPressed();
        }
    }
}
