/*
 * Provides a floating upload menu in which a toggle button expands or collapses two action buttons
 * with staggered slide animations. mIsEnabled holds the open or closed state and is shared by the
 * toggle listener, openMenu and closeMenu. Both of those methods return at once when the menu is
 * already in the requested state. Each action button checks the logged-in user's certification,
 * then shows either a certification dialog or the contents upload screen.
 */
package kr.co.velvavo.catchmetv.fragment.menu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonAnimation;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class UploadMenuFragment extends BaseFragment {
    /**
     * Open flag of the menu. It starts false, so the first tap on the toggle opens the menu.
     */
    private boolean mIsEnabled = false;

    private ImageButton mBtUploadToggle;
    private ImageButton mBtUploadVideo;
    private ImageButton mBtUploadPoint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upload_menu, container, false);

        initializeWidget(rootView);

        return rootView;
    }

    private void initializeWidget(View rootView) {
        mBtUploadToggle = (ImageButton) rootView.findViewById(R.id.bt_menu_toggle);
        mBtUploadToggle.setOnClickListener((v) -> {
            if(mIsEnabled) {
                closeMenu();
            } else {
                openMenu();
            }
        });

        mBtUploadVideo = (ImageButton) rootView.findViewById(R.id.bt_upload);
        mBtUploadVideo.setOnClickListener((v) -> showUploadVideo());

        mBtUploadPoint = (ImageButton) rootView.findViewById(R.id.bt_poi);
        mBtUploadPoint.setOnClickListener((v) -> showUploadPOI());
    }

    /**
     * Swaps the toggle icon to the minus image and slides the point button in right away. The
     * video button's slide is posted 50 ms later, so the two buttons appear one after the other.
     */
    public void openMenu() {
        if(mIsEnabled == true) return;
        mIsEnabled = true;

        mBtUploadToggle.setImageResource(R.drawable.icon_minus_fab_red_03);

        CommonAnimation.showTranslateView(getLifecycleActivity(), mBtUploadPoint, 1.0f + 0.08f, 0.0f, 0.45f, 0.0f, 200);

        Handler handler = new Handler();
        handler.postDelayed(() -> CommonAnimation.showTranslateView(getLifecycleActivity(), mBtUploadVideo, 0.0f, 0.0f, 1.0f + 0.1f, 0.0f, 200), 50);
    }

    /**
     * Mirrors openMenu in reverse: it restores the plus icon, hides the point button first and
     * hides the video button 50 ms later.
     */
    public void closeMenu() {
        if(mIsEnabled == false) return;
        mIsEnabled = false;

        mBtUploadToggle.setImageResource(R.drawable.icon_plus_fab_red);

        CommonAnimation.hideTranslateView(getLifecycleActivity(), mBtUploadPoint, 0.0f, 1.0f + 0.08f, 0.0f, 0.45f, 200);

        Handler handler = new Handler();
        handler.postDelayed(() -> CommonAnimation.hideTranslateView(getLifecycleActivity(), mBtUploadVideo, 0.0f, 0.0f, 0.0f, 1.0f + 0.1f, 200), 50);
    }

    /**
     * Uncertified users get the certification dialog instead of the upload screen, and the upload
     * screen is opened with a null argument.
     */
    private void showUploadVideo() {
        if(MyInfo.getInstance().getLoginUserInfo().isCertification() == false) {
            CommonMessageDialog.showCertificationDialog(getLifecycleActivity(), getActivitySwitchingListener(), false);
        } else {
            showContentsUploadActivity(null);
        }
    }

    /**
     * Applies the same certification gate and opens the same upload screen with the same null
     * argument as the video button.
     */
    private void showUploadPOI() {
        if(MyInfo.getInstance().getLoginUserInfo().isCertification() == false) {
            CommonMessageDialog.showCertificationDialog(getLifecycleActivity(), getActivitySwitchingListener(), false);
        } else {
            showContentsUploadActivity(null);
        }
    }
}
