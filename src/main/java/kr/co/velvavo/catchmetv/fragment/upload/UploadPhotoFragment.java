/*
 * Shows the photo chosen for an upload in a 16:9 box sized to the screen width. Picking a photo is
 * left to the host: the select button only calls UploadPhotoFragmentListener.onClickSelectPhoto.
 * The host then shows the result through one of two setPhotoImage overloads. A local Uri is set on
 * the view directly, while a server URL is loaded through Glide and also sets mIsSelectPhotoFile.
 * Either overload can hide the select button so the photo can no longer be changed.
 */
package kr.co.velvavo.catchmetv.fragment.upload;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;

public class UploadPhotoFragment extends BaseFragment {

    public interface UploadPhotoFragmentListener {
        public void onClickSelectPhoto();
    }

    /**
     * Set only by the server-URL overload of setPhotoImage and never cleared in this class.
     */
    private boolean mIsSelectPhotoFile = false;
    private ImageView mIvPhoto;
    private ImageButton mBtSelectPhoto;
    private UploadPhotoFragmentListener mUploadPhotoFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_upload_photo, container, false);

        initializeWidget(rootView);

        return rootView;
    }

    public void setUploadPhotoFragmentListener(UploadPhotoFragmentListener uploadPhotoFragmentListener) {
        mUploadPhotoFragmentListener = uploadPhotoFragmentListener;
    }

    private void initializeWidget(View rootView) {

        mIvPhoto = rootView.findViewById(R.id.iv_photo);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = mIvPhoto.getLayoutParams();
        // Gives a 16:9 box across the full screen width using integer division; for example, a
        // width of 1080 px gives 9720 / 16 = 607 px.
        layoutParams.height = width * 9 / 16;
        mIvPhoto.setLayoutParams(layoutParams);

        mIvPhoto.setTag(R.string.tag_key_view, getString(R.string.tag_key_view));

        mBtSelectPhoto = rootView.findViewById(R.id.bt_select_photo);
        // Clicks do nothing until the host registers a listener through
        // setUploadPhotoFragmentListener.
        mBtSelectPhoto.setOnClickListener(view -> {

            if (mUploadPhotoFragmentListener != null) {
                mUploadPhotoFragmentListener.onClickSelectPhoto();
            }
        });
    }

    /**
     * isPhotoLock is a Boolean unboxed in the check, so a null value throws rather than counting
     * as false.
     */
    public void setPhotoImage(Uri imageURI, Boolean isPhotoLock) {

        mIvPhoto.setImageURI(imageURI);

        // Once hidden, the button is never made visible again in this class, so a lock lasts for
        // this view.
        if (isPhotoLock) {
            mBtSelectPhoto.setVisibility(View.GONE);
        }
    }

    public void setPhotoImage(String serverImageURI, Boolean isPhotoLock) {

        // The transparent placeholder keeps the box empty while the server image loads, and Glide
        // ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(serverImageURI)
                .placeholder(R.color.transparent)
                .into(mIvPhoto);

        mIsSelectPhotoFile = true;

        if (isPhotoLock) {
            mBtSelectPhoto.setVisibility(View.GONE);
        }
    }
}
