/*
 * Runs the sign-up screen and, when started in certification mode, a stand-alone identity check,
 * swapping fragments in one container while a navigator fragment shows the title, menus and back
 * and complete buttons. In sign-up mode the path is terms agreement, then the profile form, with
 * side trips to identity verification and category selection that return to the form through the
 * back stack. The profile form's complete button sends a category update and then the user save
 * request. The JoinInfo object, the chosen bitmap with its Base64 string and the category map live
 * here and are re-applied to the profile fragment whenever it comes back. Listeners must exist
 * before the fragments that receive them, and results go back to the caller through the launching
 * intent.
 */
package kr.co.velvavo.catchmetv.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest;
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonLibBitmap;
import kr.co.velvavo.catchmetv.data.join.JoinInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.data.media.MediaFileInfo;
import kr.co.velvavo.catchmetv.fragment.account.JoinServiceAgreeFragment;
import kr.co.velvavo.catchmetv.fragment.account.JoinUserCategoryFragment;
import kr.co.velvavo.catchmetv.fragment.account.JoinUserProfileFragment;
import kr.co.velvavo.catchmetv.fragment.authentication.AuthenticationFragment;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.listener.TermsType;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

/**
 * 회원가입 및 본인 인증을 처리하는 액티비티
 */
public class JoinActivity extends BaseActivity {

    /**
     * When true, a successful save also starts a login request with the new ID and password.
     */
    private boolean mNeedLogin;
    /**
     * Taken from the IS_CERTIFICATION_MODE extra; selects the verification-only flow, in which the
     * complete button is left unwired and the verified data is written to the logged-in user
     * instead of a new account.
     */
    private boolean mIsCertificationMode;
    /**
     * Collects the sign-up data from every step; saveUser serializes it as the request body.
     */
    private JoinInfo mJoinInfo;
    /**
     * Current profile picture; while it is null, decodingImg is not copied into the save request.
     */
    private Bitmap mUserBitmap;
    /**
     * Categories chosen on the category screen; stays null until that screen is saved and is
     * passed as it is with the category update.
     */
    private LinkedHashMap<String, RecommandCategoryInfo> mRecommandCategoryList;

    /**
     * Hidden until the save succeeds; tapping it returns the new credentials to the caller.
     */
    private ImageView mIvJoinComplete;

    private String decodingImg; //프로필 이미지의 base64 String값

    //Fragment
    private NavigatorBaseFragment mNavigatorFragment;
    /**
     * Fragment that last reported its onCreateView; it receives the navigator complete button and
     * decides how onBackPressed behaves.
     */
    private NavigatorFragment mDisplayFragment;

    /**
     * Each screen is created once in initializeWidget and reused, so the same instance comes back
     * after back-stack swaps.
     */
    private AuthenticationFragment mAuthenticationFragment;
    private JoinServiceAgreeFragment mJoinServiceAgreeFragment;
    private JoinUserProfileFragment mJoinUserProfileFragment;
    private JoinUserCategoryFragment mJoinUserCategoryFragment;

    //Listener
    private JoinUserProfileFragment.JoinUserProfileFragmentListener mJoinUserProfileFragmentListener;
    private JoinServiceAgreeFragment.JoinServiceAgreeFragmentListener mJoinServiceAgreeFragmentListener;
    private AuthenticationFragment.AuthenticationFragmentListener mAuthenticationFragmentListener;

    /**
     * Handles the server reply to saveUser.
     */
    private HttpRequestTask.HttpRequestTaskListener mJoinUserSaveListener;
    private JoinUserCategoryFragment.JoinUserCategoryFragmenttListener mJoinUserCategoryFragmenttListener;

    /**
     * Order matters: setElement clears JoinInfo, setEventListener builds the listener objects, and
     * only then does initializeWidget create the fragments and hand them those listeners; swapping
     * the last two would give every fragment a null listener. The first fragment is added without
     * a back-stack entry, so back from it leaves the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_join);

        Intent intent = getIntent();
        mIsCertificationMode = intent.getBooleanExtra("IS_CERTIFICATION_MODE", false);
        mNeedLogin = intent.getBooleanExtra("NEED_LOGIN", false);

        mJoinInfo = new JoinInfo();
        setElement();

        setEventListener();
        initializeWidget();

        if (mIsCertificationMode) {
            replaceFragment(mAuthenticationFragment, false);
            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.join_Authentication));

        } else {
            // A missing LOGIN_TYPE extra means an ordinary account (ltCatchMe); any other type
            // makes the profile screen prefill from the SNS extras.
            mJoinInfo.mLoginType = (UserInfo.LoginType) getIntent().getSerializableExtra("LOGIN_TYPE");
            if (mJoinInfo.mLoginType == null)
                mJoinInfo.mLoginType = UserInfo.LoginType.ltCatchMe;

            replaceFragment(mJoinServiceAgreeFragment, false);
        }
    }

    /**
     * Prefills the profile form from the SNS extras and loads the photo URL with Glide; the loaded
     * bitmap is cut square, Base64-encoded for the save request and shown, so the SNS picture
     * becomes mUserBitmap. It is called from a posted Runnable after the profile fragment's
     * transaction, so the fragment is in place when its setters run.
     */
    private void setSNSJoinData() {

        mJoinUserProfileFragment.setSNSJoinMode();

        Intent data = getIntent();
        String strPhotoURL = data.getStringExtra("PROFILE_IMAGE_URL");
        String userID = data.getStringExtra("USER_ID");
        String userNickname = data.getStringExtra("USER_NICKNAME");
        String userEmail = data.getStringExtra("USER_EMAIL");

        mJoinUserProfileFragment.setUserID(userID);
        mJoinUserProfileFragment.setUserNickname(userNickname);
        mJoinUserProfileFragment.setUserEmail(userEmail);

         Glide.with(this)
            .asBitmap()
            .load(strPhotoURL)
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A null bitmap leaves the profile image unchanged.
                    if (resource != null) {
                        mUserBitmap = CommonLibBitmap.getSquareBitmap(resource);
                        decodingImg = CommonLibBitmap.scaledEncodingBase64(mUserBitmap, 400, 70);

                        mJoinUserProfileFragment.setImgUser(mUserBitmap);
                    }
                }
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

    }

    /**
     * Runs after setEventListener, so the listener fields passed below are already assigned.
     */
    private void initializeWidget() {

        mIvJoinComplete = findViewById(R.id.iv_join_complete);
        // Reports success by reusing the launching intent as the result, carrying the ID, password
        // and login type gathered in mJoinInfo.
        mIvJoinComplete.setOnClickListener(v -> {
            Intent intent = getIntent();
            intent.putExtra("JOIN_RESULT", true);
            intent.putExtra("USER_ID", mJoinInfo.mNewID);
            intent.putExtra("USER_PASSWORD", mJoinInfo.mNewPw);
            intent.putExtra("LOGIN_TYPE", mJoinInfo.mLoginType);

            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        mJoinUserProfileFragment = new JoinUserProfileFragment();
        mJoinUserProfileFragment.setJoinUserProfileFragmentListener(mJoinUserProfileFragmentListener);

        mJoinServiceAgreeFragment = new JoinServiceAgreeFragment();
        mJoinServiceAgreeFragment.setJoinServiceAgreeFragmentListener(mJoinServiceAgreeFragmentListener);

        mJoinUserCategoryFragment = new JoinUserCategoryFragment();
        mJoinUserCategoryFragment.setJoinUserCategoryFragmenttListener(mJoinUserCategoryFragmenttListener);

        mAuthenticationFragment = new AuthenticationFragment();
        mAuthenticationFragment.setAuthenticationFragmentListener(mAuthenticationFragmentListener);

    }
    /**
     * Builds every callback the screens use. Each fragment's onCreateView callback stores that
     * fragment in mDisplayFragment and rebuilds the navigator title and menus, hiding the old
     * menus before showing the new ones so the previous screen's menus do not linger.
     */
    private void setEventListener() {
        //interface Listener
        mJoinUserSaveListener = (isError, isUpdateSucess, result, byPassData) -> {
            try {
                if (result.equalsIgnoreCase("OK")) {
                    if (mNeedLogin)
                        new LoginRequestTask(mJoinInfo.mNewID, mJoinInfo.mNewPw, this, null).execute();

                    mIvJoinComplete.setVisibility(View.VISIBLE);

                } else {
                    CommonMessageDialog msgDialog = new CommonMessageDialog(this, getString(R.string.error_join), new CommonMessageDialog.CommonMessageDialogListener() {
                        @Override
                        public void onConfirmButton1Click() {
                            finish();
                        }
                        @Override
                        public void onConfirmButton2Click() {
                        }
                        @Override
                        public void onCancelButtonClick() {
                        }
                    });
                    msgDialog.showMessage();
                }
            } catch (Exception e) { }
        };

        // The navigator is a fragment declared in the layout; when it cannot be found, the back
        // and complete buttons stay unwired.
        mNavigatorFragment = (NavigatorBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigator_join);
        if (mNavigatorFragment != null)
            mNavigatorFragment.setOnBackButtonClickListener((View v) -> onBackPressed());

        // In certification mode the complete button gets no handler.
        if (!mIsCertificationMode) {
            if (mNavigatorFragment != null) {
                //Set CompleteButton Listener
                mNavigatorFragment.setOnCompleteButtonClickListener((View v) -> mDisplayFragment.onNavigatorCompleteButtonPressed());
            }
        }

        //interface Listener
        mJoinUserProfileFragmentListener = new JoinUserProfileFragment.JoinUserProfileFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment navigatorFragment, String titleViewText, NavigatorBaseFragment.NavigatorMenu... menus) {
                //Set NavigatorView Information
                mDisplayFragment = navigatorFragment;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, titleViewText);
                mNavigatorFragment.hideMenu();

                //Set NavigatorMenu Information
                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onProfileImageClick(boolean isDefaultImage) {
                // With the default image, opens the gallery and crop flow, which writes to the
                // temporary crop file; 2 matches the request code checked in onActivityResult.
                // Tapping a custom picture removes it by clearing both the encoded image and the
                // bitmap.
                if (isDefaultImage)
                    showGallery(2, 1, 1, Uri.fromFile(getGalleryCropImageFile()), Bitmap.CompressFormat.JPEG.toString());
                else {
                    mJoinInfo.mNewUserImg = "";
                    mUserBitmap = null;
                }
            }

            @Override
            public void onCertificationClick() {
                // Added to the back stack so back returns to the profile form; the title is set
                // here because the authentication listener has a single method and no onCreateView
                // callback.
                replaceFragment(mAuthenticationFragment, true);
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.join_Authentication));
            }

            @Override
            public void onCategoryClick() {
                replaceFragment(mJoinUserCategoryFragment, true);

                // Posted so the category fragment is in place before it receives the earlier
                // selection, which is null if categories were never saved.
                new Handler().post(() ->
                        mJoinUserCategoryFragment.setEnableCtegoryList(mRecommandCategoryList));
            }

            @Override
            public void onLogin() {
                // Returns the profile fragment's current user ID, password and login type to the
                // caller with the same result extras as the completion image.
                UserInfo userInfo = mJoinUserProfileFragment.getMUserInfo();
                Intent intent = getIntent();
                intent.putExtra("JOIN_RESULT", true);
                intent.putExtra("USER_ID", userInfo.getmUserID());
                intent.putExtra("USER_PASSWORD", userInfo.getmUserPw());
                intent.putExtra("LOGIN_TYPE", userInfo.getLoginType());

                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCompleteButtonClick(JoinInfo joinInfo) {
                // The encoded picture is attached only while a bitmap is held; after the picture
                // is removed, mNewUserImg stays empty in the request.
                if (mUserBitmap != null)
                    mJoinInfo.mNewUserImg = decodingImg;

                mJoinInfo.mNewID = joinInfo.mNewID;
                mJoinInfo.mNewPw = joinInfo.mNewPw;
                mJoinInfo.mNewPdnm = joinInfo.mNewPdnm;
                mJoinInfo.mNewEmail = joinInfo.mNewEmail;

                // The category update is sent before the user save and without a listener, so its
                // outcome does not affect the join result.
                RecommandCategoryRequest.RequestRecommandCategoryUpdateInfo requestInfo = new RecommandCategoryRequest.RequestRecommandCategoryUpdateInfo();
                requestInfo.mUserId = mJoinInfo.mNewID;
                requestInfo.mRecommandCategoryList = mRecommandCategoryList;

                RecommandCategoryRequest.executeUpdate(requestInfo, null);

                String userSaveURI = CommonFilePath.getInstance().getUserSaveURI();
                saveUser(userSaveURI, mJoinUserSaveListener);
            }
        };

        //interface Listener
        mJoinServiceAgreeFragmentListener = new JoinServiceAgreeFragment.JoinServiceAgreeFragmentListener() {
            @Override
            public void onTerms(TermsType type) {
                showTermsActivity(type);
            }

            // The profile fragment is pushed onto the back stack, and the posted Runnable runs
            // after the commit is applied; it re-applies stored data and, for any login type other
            // than ltCatchMe, prefills from the SNS extras.
            @Override
            public void onNextButtonClick() {
                replaceFragment(mJoinUserProfileFragment, true);
                new Handler().post(() -> {
                    setProfileFragmentData();

                    if (!mJoinInfo.mLoginType.equals(UserInfo.LoginType.ltCatchMe))
                        setSNSJoinData();
                });
            }

            @Override
            public void onCreateView(NavigatorFragment navigatorFragment, String viewTitle, NavigatorBaseFragment.NavigatorMenu... menus) {
                //Set NavigatorView Information
                mDisplayFragment = navigatorFragment;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, viewTitle);
                mNavigatorFragment.hideMenu();

                //Set NavigatorMenu Information
                mNavigatorFragment.showMenu(menus);
            }
        };

        //interface Listener
        mJoinUserCategoryFragmenttListener = new JoinUserCategoryFragment.JoinUserCategoryFragmenttListener() {
            @Override
            public void onSaveButtonClick(LinkedHashMap<String, RecommandCategoryInfo> categoryList) {
                // Stores the selection, then clears mDisplayFragment before calling onBackPressed
                // so the press is not routed to the category fragment and instead pops the back
                // stack to the profile form. The category flag follows whether any entry was
                // chosen; for example, an empty map passes false.
                mRecommandCategoryList = categoryList;

                mDisplayFragment = null;
                onBackPressed();

                mJoinUserProfileFragment.setCategoryEnable(categoryList.size() > 0);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCreateView(NavigatorFragment navigatorFragment, String viewTitle, NavigatorBaseFragment.NavigatorMenu... menus) {
                //Set NavigatorView Information
                mDisplayFragment = navigatorFragment;
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, viewTitle);
                mNavigatorFragment.hideMenu();

                //Set NavigatorMenu Information
                mNavigatorFragment.showMenu(menus);
            }
        };

        //interface Listener
        mAuthenticationFragmentListener = cerdInfo -> {
            // Copies the verified name, gender, phone and birth date into mJoinInfo and marks it
            // certified, which setProfileFragmentData later reflects on the profile form.
            mJoinInfo.mNewNm = cerdInfo.getName();
            mJoinInfo.setGenderByFormat(cerdInfo.getGender());
            mJoinInfo.mNewPhone = cerdInfo.getPhoneNo();
            mJoinInfo.mNewBirth = cerdInfo.getBirthDay();
            mJoinInfo.mIsCertification = true;

            // Verification-only flow: the data is first posted to the ID-check URI. A FAIL reply
            // leads to an update of the logged-in user, and any other reply shows the
            // duplicated-certification dialog, which closes the activity on confirm.
            if (mIsCertificationMode) {
                UserInfoRequest requestUser = new UserInfoRequest();
                requestUser.mUserNm = mJoinInfo.mNewNm;
                requestUser.mUserPhone = cerdInfo.getPhoneNo();
                requestUser.mUserBirth = mJoinInfo.mNewBirth;
                requestUser.mUserSex = mJoinInfo.mNewSex;
                requestUser.mIsCertification = true;

                HttpRequestTask.HttpRequestTaskListener joinCustomerResultListener = (isError, isSucess, result, byPassData) -> {
                    // On FAIL the same request gains the logged-in user's ID and goes to the
                    // update URI. Only isSucess1 true, isError1 false and an OK result copy the
                    // certification data into the logged-in user info and show the completion
                    // dialog. Every dialog in this flow finishes the activity on confirm.
                    if (result.equalsIgnoreCase("FAIL")) {
                        String requestURL = CommonFilePath.getInstance().getUserUpdateURI();
                        requestUser.mUserID =  MyInfo.getInstance().getLoginUserInfo().getmUserID();
                        String requestBodyXML = requestUser.getListRequestBodyToXML("User");

                        HttpRequestTask.HttpRequestTaskListener listener = (isError1, isSucess1, result1, byPassData1) -> {
                            if (isSucess1 && !isError1 && result1.equalsIgnoreCase("OK")) {
                                MyInfo.getInstance().getLoginUserInfo().setCertificationInfo(requestUser.mUserNm, requestUser.mUserPhone, requestUser.mUserBirth, requestUser.mUserSex);

                                CommonMessageDialog commonMessageDialog = new CommonMessageDialog(this,
                                        getString(R.string.complete_certification), new CommonMessageDialog.CommonMessageDialogListener() {
                                            @Override
                                            public void onConfirmButton1Click() {
                                                finish();
                                            }
                                            public void onConfirmButton2Click() {
                                            }
                                            public void onCancelButtonClick() {
                                            }
                                        });
                                commonMessageDialog.showMessage();
                            } else {
                                CommonMessageDialog commonMessageDialog = new CommonMessageDialog(this,
                                        getString(R.string.error_certification), new CommonMessageDialog.CommonMessageDialogListener() {
                                            @Override
                                            public void onConfirmButton1Click() {
                                                finish();
                                            }
                                            public void onConfirmButton2Click() {
                                            }
                                            public void onCancelButtonClick() {
                                            }
                                        });
                                        commonMessageDialog.showMessage();
                            }
                        };
                        new HttpRequestTask(requestURL, requestBodyXML, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } else {
                        CommonMessageDialog commonMessageDialog = new CommonMessageDialog(this,
                                getString(R.string.account_duplicated_certification), new CommonMessageDialog.CommonMessageDialogListener() {
                                    @Override
                                    public void onConfirmButton1Click() {
                                        finish();
                                    }
                                    public void onConfirmButton2Click() {
                                    }
                                    public void onCancelButtonClick() {
                                    }
                                });
                        commonMessageDialog.showMessage();
                    }
                };

                // The listener is built first so it can capture requestUser; both network calls
                // run on the thread-pool executor and report back through their listeners.
                String requestURL = CommonFilePath.getInstance().getUserIdCheckURI();
                String requestBodyXML = requestUser.getListRequestBodyToXML("User");
                new HttpRequestTask(requestURL, requestBodyXML, joinCustomerResultListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else {
                // In sign-up mode, verification returns to the profile form; the posted Runnable
                // lets the fragment check the verified data and then re-applies stored state once
                // the fragment is added.
                replaceFragment(mJoinUserProfileFragment, true);
                new Handler().post(() -> {
                    mJoinUserProfileFragment.checkUserInfo(mJoinInfo);
                    setProfileFragmentData();
                });

            }
        };


    }

    /**
     * A fixed temporary file at the external storage root, shared by the crop request and
     * onActivityResult; returns null if building the path throws.
     */
    private File getGalleryCropImageFile() {
        try {
            return new File(Environment.getExternalStorageDirectory(), "gallery_crop_temp.jpg");
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Swaps the shown fragment in fragment_container; only back-stack entries can be undone with
     * back. The commit is asynchronous, which is why callers post their follow-up work.
     */
    private void replaceFragment(NavigatorFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);

        if (addToBackStack)
            transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;

        // Only the gallery crop with request code 2 is handled; the picture is read from the
        // temporary crop file, not from data.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            final Uri uri = Uri.fromFile(getGalleryCropImageFile());

            try {

                String realPath;

                // A file URI gives its path directly; other schemes are resolved to a path through
                // MediaFileInfo.
                if ("file".equals(uri.getScheme())) {
                    realPath = uri.getPath();
                } else {

                    MediaFileInfo mediaItem = new MediaFileInfo();
                    mediaItem.setFileInfoFromPhoto(this, uri);
                    realPath = mediaItem.getFilePath();
                }

                // 이미지 크기를 먼저 읽어 축소 비율을 정한 뒤 디코딩
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds-only pass fills outWidth without allocating pixels. The sample size
                // is the crop width divided by the profile photo width: 1200 over 400 gives 3,
                // which the decoder rounds down to the power of two 2, and a crop narrower than
                // the photo width gives 0, which decodes at full size.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(realPath, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = (int) Math.floor(options.outWidth / mJoinUserProfileFragment.getProfilePhotoImageWidth());
                bitmap = BitmapFactory.decodeFile(realPath, options);
                mUserBitmap = bitmap;

                // This Base64 string is what onCompleteButtonClick later sends as the user image;
                // the bitmap itself is kept for redisplay.
                decodingImg = CommonLibBitmap.scaledEncodingBase64(bitmap, 400, 70);
                mJoinUserProfileFragment.setImgUser(bitmap);

            } catch (Exception ex) {
                // A failure while loading shows a load error dialog; the temporary file is still
                // deleted below.
                CommonMessageDialog msgDialog = new CommonMessageDialog(this, getString(R.string.error_load_image));
                msgDialog.showMessage();
            } finally {

                // The temporary crop file is deleted on success and failure alike, so each pick
                // starts from a fresh crop.
                try {
                    File cropImgFile = new File(uri.getPath());
                    cropImgFile.delete();
                } catch (Exception ignore) { }
            }
        }
    }

    /**
     * While the category screen is shown, back goes to that fragment's own handler instead of
     * popping the stack; afterwards stored data is pushed to the profile fragment if it is added.
     */
    @Override
    public void onBackPressed() {

        if (mDisplayFragment == mJoinUserCategoryFragment) {
            mDisplayFragment.onNavigatorBackButtonPressed();
        } else {
            super.onBackPressed();
        }
        setProfileFragmentData();
    }

    /**
     * Profile Fragment에 Member Variable로 관리되고 있는 데이터를 전달함
     */
    private void setProfileFragmentData() {
        // Guarded because the profile fragment may not be added yet, as during the terms step;
        // each value is re-applied only when set, so this never clears a field on the form.
        if (mJoinUserProfileFragment.isAdded()) {
            if (mUserBitmap != null)
                mJoinUserProfileFragment.setImgUser(mUserBitmap);

            if (mRecommandCategoryList != null)
                mJoinUserProfileFragment.setCategoryEnable(mRecommandCategoryList.size() > 0);

            if (mJoinInfo.mIsCertification)
                mJoinUserProfileFragment.setCertificationEnable();
        }
    }

    /**
     * 회원 가입 정보 데이터 저장 요청을 처리함
     */
    private void saveUser(String requestURI, HttpRequestTask.HttpRequestTaskListener userSaveListener) {
        // Sent on the thread-pool executor, so it can run alongside the category update that is
        // started just before it; the given listener receives the reply.
        String requestBodyXML = mJoinInfo.getRequestBodyToXML("User");
        new HttpRequestTask(requestURI, requestBodyXML, userSaveListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 변수값들 초기화
     */
    private void setElement() {
        // Every string field starts empty, so steps the user skips still leave defined values in
        // the request.
        mJoinInfo.mNewID = "";
        mJoinInfo.mNewNm = "";
        mJoinInfo.mNewEmail = "";
        mJoinInfo.mNewPhone = "";
        mJoinInfo.mNewUserImg = "";
        mJoinInfo.mNewPdnm = "";
        mJoinInfo.mNewChannel = "";
        mJoinInfo.mNewPw = "";
        mJoinInfo.mNewBirth = "";
        mJoinInfo.mNewSex = "";

        // Fixed type ID sent with every join request.
        mJoinInfo.mTypeId = "100";
    }
}
