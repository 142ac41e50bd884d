/*
 * Builds a profile settings screen that loads the logged-in user's data from MyInfo. It lets the
 * user edit the introduction, channel name, nickname and email, and sends the changes to the
 * server. Channel name, nickname and email each carry a flag that is true while the text is
 * unchanged or matches the last text the server accepted. Edits can clear that flag, and a check
 * button beside each field asks the server to set it again. saveUserInfo refuses to send while any
 * flag is false, copies the field texts into one shared UserInfoRequest, updates the channel first
 * when its row is shown, and then posts the user update. Its listener refreshes the login data.
 * Actions the screen can't perform itself go to the host through ConfigProfileFragmentListener,
 * while setProfilePhotoImage and setUserInfo bring outside values into the shared request.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.regex.Pattern;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.asynctask.request.WorkGroupRequest;
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask;
import kr.co.velvavo.catchmetv.common.ByteLengthFilter;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonLibBitmap;
import kr.co.velvavo.catchmetv.data.channel.ChannelInfo;
import kr.co.velvavo.catchmetv.data.join.JoinInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

/**
 * The listener is optional: every call to it is guarded by a null test, so without one the title
 * callback and the photo, phone, login and password actions do nothing. It has to be set before
 * the view is created to receive the title.
 */
public class ConfigProfileFragment extends NavigatorFragment {

    public interface ConfigProfileFragmentListener {

        /**
         * Called once per view creation with the screen title and the BACK navigator menu.
         */
        void onCreateView(NavigatorFragment fragment, final String title, final NavigatorBaseFragment.NavigatorMenu... menu);

        /**
         * Receives true when the user picks the select-photo item, and false after the default
         * image has already been drawn locally.
         */
        void onSelectUserProfileIamge(boolean isSelectImage);

        /**
         * Shared by the name, birth/sex and phone rows; each of them marks the form changed first.
         */
        void onUserPhoneCheck();

        void onUserLoginSetting();

        void onUserChangePw();
    }

    private ImageView mIvConfigProfileImg;
    private ImageButton mBtConfigProfileImg;
    private EditText mEtConfigIntroduce;
    private TextView mTvConfigId;
    private EditText mEtConfigNickname;
    private TextView mBtConfigNicknameCheck;
    private LinearLayout mLlChannelName;
    private EditText mEtChannelName;
    private TextView mBtChannelDuplicationCheck;
    private LinearLayout mLlConfigBirthSex;
    private LinearLayout mLlConfigNm;
    private TextView mTvConfigBirthSex;
    private EditText mEtConfigEmail;
    private TextView mBtConfigEmailCheck;
    private LinearLayout mLlConfigPhoneCheck;
    private ImageView mIvLoginAccount;
    private TextView mTvConfigNm;
    private TextView mTvConfigPhone;

    private Button mBtSave;

    private Button mBtCancel;

    private LinearLayout mLlconfigLoginSetting;
    private LinearLayout mLlConfigChangePw;

    /**
     * Null until setConfigProfileFragmentListener is called.
     */
    private ConfigProfileFragmentListener mConfigProfileFragmentListener;
    /**
     * The login user object taken from MyInfo at view creation; the nickname and email watchers
     * compare typed text against its values.
     */
    private UserInfo mUserInfo;
    /**
     * Accumulates every value sent by the user update: image and verified data as they arrive,
     * field texts at save time.
     */
    private UserInfoRequest mUserInfoRequest;
    /**
     * Only set by setUserInfo; kept for reference after its values are copied into the request.
     */
    private JoinInfo mJoinInfo;

    /**
     * These start true because the stored values need no check. Only the text watchers, the
     * channel check callback and the two check listeners change them, and saveUserInfo reads them.
     */
    private boolean mCheckChannelName = true;
    private boolean mCheckNickname = true;
    private boolean mCheckEmail = true;

    /**
     * The texts that passed their check, which keep it when the view is rebuilt and restores them.
     */
    private String mCheckedChannelName, mCheckedNickname, mCheckedEmail;

    /**
     * Result of the last email pattern test, written only by the email check button.
     */
    private boolean mCheckPatternEmail;

    public ConfigProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_config_profile, container, false);


        // The second assignment replaces the freshly built object, so mUserInfo is whatever MyInfo
        // returns here.
        mUserInfo = new UserInfo();
        mUserInfo = MyInfo.getInstance().getLoginUserInfo();
        // A new request per view creation; setElement below must run after this line because it
        // writes into it.
        mUserInfoRequest = new UserInfoRequest();

        // setEventListener runs after the widgets exist, but the click lambdas read the listener
        // fields only when clicked, so the buttons work as long as setEventListener has run by
        // then.
        setElement();
        initializeWidget(rootView);
        setEventListener();
        if( mConfigProfileFragmentListener != null ) {
            mConfigProfileFragmentListener.onCreateView(this, getString(R.string.config_title_profile), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return rootView;
    }

    private void initializeWidget(final View view) {

        // Rejects surrogate characters (e.g. emoji) and other symbols
        InputFilter filterAlpha = (source, start, end, dest, dstart, dend) -> {
            // Emoji lie outside the basic plane, so in UTF-16 each is two chars whose type is
            // SURROGATE; the first one hit ends the scan.
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL ) {
                    keepOriginal = false;
                    break;
                }
            }
            // Returning null keeps the input as typed, while "" drops the whole inserted range.
            // For example, pasting "hi😀" inserts nothing at all, not just "hi".
            return keepOriginal ? null : "";
        };

        mIvConfigProfileImg = view.findViewById(R.id.iv_config_profile_img);
        // The image and the button beside it open the same two-item chooser; which 0 is the photo
        // picker and which 1 the default image.
        mIvConfigProfileImg.setOnClickListener(v -> {
            hideKeyboard();
            final CharSequence[] items = {getString(R.string.select_photo), getString(R.string.default_photo)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
            builder.setItems(items, (dialog, which) -> {
                if (which == 0) {
                    mIsChangeData = true;
                    if (mConfigProfileFragmentListener != null) {
                        mConfigProfileFragmentListener.onSelectUserProfileIamge(true);
                    }
                } else if (which == 1) {
                    mIsChangeData = true;
                    Bitmap bitmap = CommonLibBitmap.getCircleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mypage_profile));
                    mIvConfigProfileImg.setImageBitmap(bitmap);
                    // The default choice sets the image field to an empty string, not the null
                    // that setElement and a successful save leave there.
                    mUserInfoRequest.mUserProfileImg = "";
                    if (mConfigProfileFragmentListener != null) {
                        mConfigProfileFragmentListener.onSelectUserProfileIamge(false);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        });
        // Glide runs only when a URL is stored; a failed load shows the default profile drawable,
        // and circleCrop matches the round bitmaps made by CommonLibBitmap.
        if(mUserInfo.getmUserImageURL() != null ) {
            Glide.with(getContext())
                    .load(mUserInfo.getmUserImageURL())
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .placeholder(R.color.transparent)
                    .error(R.drawable.mypage_profile)
                    .circleCrop()
                    .into(mIvConfigProfileImg);
        }


        mBtConfigProfileImg = view.findViewById(R.id.bt_config_profile_img);
        // Copy of the image's handler; a change to either chooser has to be made in both.
        mBtConfigProfileImg.setOnClickListener(v -> {
            hideKeyboard();
            final CharSequence[] items = {getString(R.string.select_photo), getString(R.string.default_photo)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
            builder.setItems(items, (dialog, which) -> {
                if (which == 0) {
                    mIsChangeData = true;
                    if (mConfigProfileFragmentListener != null) {
                        mConfigProfileFragmentListener.onSelectUserProfileIamge(true);
                    }
                } else if (which == 1) {
                    mIsChangeData = true;
                    Bitmap bitmap = CommonLibBitmap.getCircleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mypage_profile));
                    mIvConfigProfileImg.setImageBitmap(bitmap);
                    mUserInfoRequest.mUserProfileImg = "";
                    if (mConfigProfileFragmentListener != null) {
                        mConfigProfileFragmentListener.onSelectUserProfileIamge(false);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        });



        mEtConfigIntroduce = view.findViewById(R.id.et_config_introduce);
        // Filters run in array order: symbols and emoji are removed first, then the result is
        // capped at 2000 chars.
        mEtConfigIntroduce.setFilters(new InputFilter[]{filterAlpha, new InputFilter.LengthFilter(2000)});
        // Text is set before the watcher is attached, so loading the stored introduction does not
        // mark the form changed.
        mEtConfigIntroduce.setText(mUserInfo.getmProfile());
        mEtConfigIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsChangeData = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mTvConfigId = view.findViewById(R.id.tv_config_id);
        mTvConfigId.setText(mUserInfo.getmUserID());
        // The ID is shown read-only; tapping it only explains that it can't be changed.
        mTvConfigId.setOnClickListener(v -> {
            if(getLifecycleActivity() != null ) {
                new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_change_id)).showMessage();
            }
        });

        mLlChannelName = view.findViewById(R.id.ll_channel_name);
        mEtChannelName = view.findViewById(R.id.et_channel_name);
        ChannelInfo channelInfo = MyInfo.getInstance().getChannelInfo();
        // Without channel data the channel row is hidden, and saveUserInfo then skips the channel
        // update because it tests this row's visibility.
        if( channelInfo == null ) {
            mLlChannelName.setVisibility(View.GONE);
        } else {
            InputFilter[] filterArray = new InputFilter[1];
            // The channel filter gets 30 with UTF-8 and four input kinds; the nickname filter
            // below omits itSpecialCharacters.
            filterArray[0] = new ByteLengthFilter(30, "UTF-8", ByteLengthFilter.InputType.itEnglish, ByteLengthFilter.InputType.itNumber, ByteLengthFilter.InputType.itKorean, ByteLengthFilter.InputType.itSpecialCharacters);
            mEtChannelName.setFilters(filterArray);
            String channelName = channelInfo.getChannelName();
            // Set before the watcher, so the initial name leaves mCheckChannelName at true.
            mEtChannelName.setText(channelName);
            mEtChannelName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mIsChangeData = true;
                    // Three states: empty text cannot be checked, so the button is disabled and
                    // the flag is false unless the channel has no name yet. Text equal to the
                    // current channel name, or to the one that passed its check, needs no check,
                    // so the flag is true. Any other text needs a new check.
                    if (s.toString().equals("")) {
                        mCheckChannelName = s.toString().equals(MyInfo.getInstance().getChannelInfo().getChannelName());
                        mBtChannelDuplicationCheck.setEnabled(false);
                        mBtChannelDuplicationCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                        mBtChannelDuplicationCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                        mBtChannelDuplicationCheck.setText(getResources().getString(R.string.duplication_check));
                    } else if (s.toString().equals(MyInfo.getInstance().getChannelInfo().getChannelName()) || s.toString().equals(mCheckedChannelName)) {
                        mCheckChannelName = true;
                        mBtChannelDuplicationCheck.setEnabled(false);
                        mBtChannelDuplicationCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                        mBtChannelDuplicationCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                        mBtChannelDuplicationCheck.setText(getResources().getString(R.string.duplication_check_complete));
                    } else {
                        mCheckChannelName = false;
                        mBtChannelDuplicationCheck.setEnabled(true);
                        mBtChannelDuplicationCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_33));
                        mBtChannelDuplicationCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray33_stroke, null));
                        mBtChannelDuplicationCheck.setText(getResources().getString(R.string.duplication_check));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Pressing the keyboard action runs the check only when a check is needed; returning
            // false lets the editor's default action handling still run.
            mEtChannelName.setOnEditorActionListener((v, actionId, event) -> {
                if( mBtChannelDuplicationCheck.isEnabled() ) {
                    mBtChannelDuplicationCheck.performClick();
                }

                return false;
            });
        }

        // Looked up after the watcher that refers to it, which is fine because the watcher only
        // fires on later edits.
        mBtChannelDuplicationCheck = view.findViewById(R.id.bt_channel_name_check);
        mBtChannelDuplicationCheck.setOnClickListener(v -> {
            // Trims and collapses runs of spaces, e.g. "  my   chan " becomes "my chan". The
            // setText fires the watcher again, so the flag and button reflect the cleaned text
            // before the request is made.
            String checkString = mEtChannelName.getText().toString().trim().replaceAll(" +", " ");
            mEtChannelName.setText(checkString);

            // Text holding a standalone Hangul consonant or vowel letter from these ranges, as a
            // half-typed syllable leaves, is refused without a request.
            if (checkString.matches(".*[ㄱ-ㅎㅏ-ㅣ]+.*")) {
                if(getLifecycleActivity() != null ) {
                    new CommonMessageDialog( getLifecycleActivity(), getString(R.string.input_check_invalid_channel_format_format)).showMessage();
                } else {
                    // With no activity the message can't be shown as a dialog, so it is set as an
                    // error on the button.
                    mBtChannelDuplicationCheck.requestFocus();
                    mBtChannelDuplicationCheck.setError(getString(R.string.input_check_invalid_channel_format_format));
                }
            } else {
                WorkGroupRequest.RequestWorkGroupInfo requestData = new WorkGroupRequest.RequestWorkGroupInfo();
                requestData.mWorkgroupName = checkString;
                WorkGroupRequest.executeDuplicationCheck(requestData, (bSuccess) -> {
                    // A true result from the duplicate check is taken as the name already being in
                    // use, so the flag stays false and the button stays enabled.
                    if (bSuccess) {
                        if(getLifecycleActivity() != null ) {
                            new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_duplicated_channel)).showMessage();
                        }

                        mCheckChannelName = false;
                        mBtChannelDuplicationCheck.setEnabled(true);
                        mBtChannelDuplicationCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_33));
                        mBtChannelDuplicationCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray33_stroke, null));
                        mBtChannelDuplicationCheck.setText(getResources().getString(R.string.duplication_check));
                    } else {
                        // Remembered so that typing this exact text again counts as checked in the
                        // watcher.
                        mCheckedChannelName = checkString;
                        mCheckChannelName = true;
                        mBtChannelDuplicationCheck.setEnabled(false);
                        mBtChannelDuplicationCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                        mBtChannelDuplicationCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                        mBtChannelDuplicationCheck.setText(getResources().getString(R.string.duplication_check_complete));
                    }
                });
            }
        });

        mEtConfigNickname = view.findViewById(R.id.et_config_nickname);
        // Set before the watcher for the same reason as the channel name: loading leaves
        // mCheckNickname true and the form unchanged.
        mEtConfigNickname.setText(mUserInfo.getmNickName());
        InputFilter[] filterArray = new InputFilter[1];
        // The nickname filter gets 24 and allows English, numbers and Korean only.
        filterArray[0] = new ByteLengthFilter(24, "UTF-8", ByteLengthFilter.InputType.itEnglish, ByteLengthFilter.InputType.itNumber, ByteLengthFilter.InputType.itKorean);
        mEtConfigNickname.setFilters(filterArray);
        mEtConfigNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsChangeData = true;
                // Same three states as the channel name, compared against the stored nickname and the checked one.
                if (s.toString().equals("")) {
                    mCheckNickname = false;
                    mBtConfigNicknameCheck.setEnabled(false);
                    mBtConfigNicknameCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                    mBtConfigNicknameCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                    mBtConfigNicknameCheck.setText(getResources().getString(R.string.duplication_check));
                } else if (s.toString().equals(mUserInfo.getmNickName()) || s.toString().equals(mCheckedNickname)) {
                    mCheckNickname = true;
                    mBtConfigNicknameCheck.setEnabled(false);
                    mBtConfigNicknameCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                    mBtConfigNicknameCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                    mBtConfigNicknameCheck.setText(getResources().getString(R.string.duplication_check_complete));
                } else {
                    mCheckNickname = false;
                    mBtConfigNicknameCheck.setEnabled(true);
                    mBtConfigNicknameCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_33));
                    mBtConfigNicknameCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray33_stroke, null));
                    mBtConfigNicknameCheck.setText(getResources().getString(R.string.duplication_check));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtConfigNickname.setOnEditorActionListener((v, actionId, event) -> {
            if( mBtConfigNicknameCheck.isEnabled() ) {
                mBtConfigNicknameCheck.performClick();
            }

            return false;
        });

        mBtConfigNicknameCheck = view.findViewById(R.id.bt_config_nickname_check);
        mBtConfigNicknameCheck.setOnClickListener(v -> {
            // Unlike the channel name, the nickname is sent exactly as typed, without trimming.
            String checkString = mEtConfigNickname.getText().toString();
            if (checkString.matches(".*[ㄱ-ㅎㅏ-ㅣ]+.*")) {
                if(getLifecycleActivity() != null ) {
                    new CommonMessageDialog( getLifecycleActivity(), getString(R.string.input_check_invalid_nickname_format)).showMessage();
                } else {
                    mBtConfigNicknameCheck.requestFocus();
                    mBtConfigNicknameCheck.setError(getString(R.string.input_check_invalid_nickname_format));
                }
            } else {
                // Nickname and email use the same check URI; the request bodies differ only in
                // which field is filled.
                String checkServerURI = CommonFilePath.getInstance().getUserIdCheckURI();
                // The check has a request of its own, so its body holds only the nickname and the
                // values waiting for the save stay as they are.
                UserInfoRequest checkRequest = new UserInfoRequest();
                checkRequest.mUserPdnm = checkString;
                // The request runs on the shared thread pool, and mUserNicknameCheckListener
                // handles the reply on completion.
                new HttpRequestTask(checkServerURI, checkRequest.getListRequestBodyToXML("User"), mUserNicknameCheckListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        mLlConfigNm = view.findViewById(R.id.ll_config_nm);
        // Tapping the name row goes to the same host action as the birth/sex and phone rows.
        mLlConfigNm.setOnClickListener(v -> {
            mIsChangeData = true;
            hideKeyboard();
            if (mConfigProfileFragmentListener != null) {
                mConfigProfileFragmentListener.onUserPhoneCheck();
            }
        });
        mTvConfigNm = view.findViewById(R.id.tv_config_nm);
        String nm = mUserInfo.getmUserNm();
        // The name row is hidden when no name is stored; setUserInfo makes it visible again.
        if( nm == null || nm.equals("")) {
            mLlConfigNm.setVisibility(View.GONE);
        } else {
            mTvConfigNm.setText(nm);
        }

        mLlConfigBirthSex = view.findViewById(R.id.ll_config_brith_sex);
        mLlConfigBirthSex.setOnClickListener(v -> {
            mIsChangeData = true;
            hideKeyboard();
            if (mConfigProfileFragmentListener != null) {
                mConfigProfileFragmentListener.onUserPhoneCheck();
            }
        });
        mTvConfigBirthSex = view.findViewById(R.id.tv_config_brith_sex);
        // Same for birth and sex: the row stays hidden unless formatted data exists or setUserInfo
        // supplies it.
        String birth = mUserInfo.getBirthAndSexByFormat();
        if( birth == null || birth.equals("")) {
            mLlConfigBirthSex.setVisibility(View.GONE);
        } else {
            mTvConfigBirthSex.setText(birth);
        }

        mEtConfigEmail = view.findViewById(R.id.et_config_email);
        InputFilter[] filterArrayEmail = new InputFilter[1];
        // The email filter gets 50 with the same four input kinds as the channel name.
        filterArrayEmail[0] = new ByteLengthFilter(50, "UTF-8", ByteLengthFilter.InputType.itEnglish, ByteLengthFilter.InputType.itNumber, ByteLengthFilter.InputType.itKorean, ByteLengthFilter.InputType.itSpecialCharacters);
        mEtConfigEmail.setFilters(filterArrayEmail);
        // Set before the watcher, so the stored email counts as checked.
        mEtConfigEmail.setText(mUserInfo.getmEmail());
        mEtConfigEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsChangeData = true;
                // Same three states as the channel name, compared against the stored email and the checked one.
                if (s.toString().equals("")) {
                    mCheckEmail = false;
                    mBtConfigEmailCheck.setEnabled(false);
                    mBtConfigEmailCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                    mBtConfigEmailCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                    mBtConfigEmailCheck.setText(getResources().getString(R.string.duplication_check));
                } else if (s.toString().equals(mUserInfo.getmEmail()) || s.toString().equals(mCheckedEmail)) {
                    mCheckEmail = true;
                    mBtConfigEmailCheck.setEnabled(false);
                    mBtConfigEmailCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                    mBtConfigEmailCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                    mBtConfigEmailCheck.setText(getResources().getString(R.string.duplication_check_complete));
                } else {
                    mCheckEmail = false;
                    mBtConfigEmailCheck.setEnabled(true);
                    mBtConfigEmailCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_33));
                    mBtConfigEmailCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray33_stroke, null));
                    mBtConfigEmailCheck.setText(getResources().getString(R.string.duplication_check));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtConfigEmail.setOnEditorActionListener((v, actionId, event) -> {
            if( mBtConfigEmailCheck.isEnabled() ) {
                mBtConfigEmailCheck.performClick();
            }

            return false;
        });

        mBtConfigEmailCheck = view.findViewById(R.id.bt_config_email_check);
        mBtConfigEmailCheck.setOnClickListener(v -> {
            String checkString = mEtConfigEmail.getText().toString();

            // The pattern is tested before any request; an address that fails shows an error and
            // sends nothing to the server.
            mCheckPatternEmail = checkEmail(checkString);
            if( mCheckPatternEmail == false ) {
                if(getLifecycleActivity() != null ) {
                    new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_invalid_email)).showMessage();
                }

                return;
            }

            String checkServerURI = CommonFilePath.getInstance().getUserIdCheckURI();
            // Same as the nickname check: a request of its own, holding only the email.
            UserInfoRequest checkRequest = new UserInfoRequest();
            checkRequest.mUserEmail = checkString;
            new HttpRequestTask(checkServerURI, checkRequest.getListRequestBodyToXML("User"), mUserEmailCheckListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        mTvConfigPhone = view.findViewById(R.id.tv_config_phone);
        String phone = mUserInfo.getmPhone();
        // With no phone stored, the row shows the authentication prompt as a hint, so the text
        // that the save sends stays empty.
        if( phone == null || phone.equals("")) {
            mTvConfigPhone.setHint(getString(R.string.join_Authentication));
        } else {
            mTvConfigPhone.setText(phone);
        }

        mLlConfigPhoneCheck = view.findViewById(R.id.ll_config_phone);
        mLlConfigPhoneCheck.setOnClickListener(v -> {
            mIsChangeData = true;
            hideKeyboard();
            if (mConfigProfileFragmentListener != null) {
                mConfigProfileFragmentListener.onUserPhoneCheck();
            }
        });

        mIvLoginAccount = view.findViewById(R.id.iv_login_account);
        // The icon comes from the login type, so each login type shows its own icon.
        mIvLoginAccount.setImageResource(mUserInfo.getLoginType().getIconResID());

        mBtSave = view.findViewById(R.id.bt_select_complete);
        mBtSave.setOnClickListener(v -> {
            // Saving from this button passes true, so after a successful save the confirmation
            // dialog leaves the screen when confirmed.
            saveUserInfo(true);
        });
        mBtCancel = view.findViewById(R.id.bt_cancel);
        mBtCancel.setOnClickListener(v -> {
            // Cancel behaves exactly like the navigator back button, without saving.
            onNavigatorBackButtonPressed();
        });

        mLlconfigLoginSetting = view.findViewById(R.id.ll_config_login_setting);
        mLlconfigLoginSetting.setOnClickListener(v -> {
            hideKeyboard();
            if (mConfigProfileFragmentListener != null) {
                mConfigProfileFragmentListener.onUserLoginSetting();
            }
        });
        mLlConfigChangePw = view.findViewById(R.id.ll_config_change_pw);
        // The change-password row is shown only for the ltCatchMe login type.
        if( mUserInfo.getLoginType().equals(UserInfo.LoginType.ltCatchMe)) {
            mLlConfigChangePw.setVisibility(View.VISIBLE);
        } else {
            mLlConfigChangePw.setVisibility(View.GONE);
        }
        mLlConfigChangePw.setOnClickListener(v -> {
            mIsChangeData = true;
            hideKeyboard();
            if (mConfigProfileFragmentListener != null) {
                mConfigProfileFragmentListener.onUserChangePw();
            }
        });
    }

    /**
     * These three are assigned in setEventListener; the click handlers read them at click time, so
     * they must be set before the first check or save.
     */
    private HttpRequestTask.HttpRequestTaskListener mUserNicknameCheckListener;
    private HttpRequestTask.HttpRequestTaskListener mUserEmailCheckListener;
    private HttpRequestTask.HttpRequestTaskListener mChangeUserInfoListener;
    private void setEventListener() {
        mChangeUserInfoListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String response, String byPassData) {
                // Success needs both flags right and a response of OK in any case; any other reply
                // shows the update error and leaves the request as it is.
                if( isSucess == true && isError == false && response.equalsIgnoreCase("OK") ) {
                    // Cleared so that a later save does not resend the same image.
                    mUserInfoRequest.mUserProfileImg = null;
                    // After the update the login data is fetched again; signup and restore
                    // callbacks are ignored here.
                    MyInfo.getInstance().procAutoLogin(getLifecycleActivity(), new LoginRequestTask.LoginRequestTaskListener() {
                        @Override
                        public void onSignup(UserInfo.LoginType joinToLoginType, LoginRequestTask.SNSUserInfo snsUserInfo) {

                        }

                        @Override
                        public void onRestoreAccount(String userID, UserInfo.LoginType loginType) {

                        }

                        @Override
                        public void onError(String response) {
                            if(getLifecycleActivity() != null ) {
                                new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_refresh_user_info)).showMessage();
                            }
                        }

                        @Override
                        public void onComplete(boolean isSuccessLogin) {
                            // The form counts as unchanged once the refresh completes, whatever
                            // isSuccessLogin says.
                            mIsChangeData = false;
                            if( mIsSaveDataAfterFinish == true ) {
                                // The flag is consumed, so only the save that set it gets the
                                // dialog that leaves the screen.
                                mIsSaveDataAfterFinish = false;
                                if(getLifecycleActivity() != null ) {
                                    new CommonMessageDialog( getLifecycleActivity(), getString(R.string.complete_update), new CommonMessageDialog.CommonMessageDialogListener() {
                                        @Override
                                        public void onConfirmButton1Click() {
                                            getLifecycleActivity().onBackPressed();
                                        }

                                        @Override
                                        public void onConfirmButton2Click() {

                                        }

                                        @Override
                                        public void onCancelButtonClick() {

                                        }
                                    }).showMessage();
                                }
                            } else {
                                if (getLifecycleActivity() != null) {
                                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.complete_update)).showMessage();
                                }
                            }
                        }
                    });
                } else {
                    if(getLifecycleActivity() != null ) {
                        new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_update)).showMessage();
                    }
                }
            }
        };

        mUserNicknameCheckListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String response, String byPassData) {
                // A FAIL reply, in any case, is taken as the nickname being free; every other
                // reply, including errors, counts as taken. Flags change even when the activity is
                // gone, but the button is only restyled when it exists.
                if( response.equalsIgnoreCase("FAIL")) {
                    if(getLifecycleActivity() != null ) {
                        mBtConfigNicknameCheck.setEnabled(false);
                        mBtConfigNicknameCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                        mBtConfigNicknameCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                        mBtConfigNicknameCheck.setText(getResources().getString(R.string.duplication_check_complete));
                    }
                    // Reads the field when the reply arrives and remembers it, so typing it back
                    // later needs no new request.
                    mCheckedNickname = mEtConfigNickname.getText().toString();
                    mCheckNickname = true;
                } else {
                    if(getLifecycleActivity() != null ) {
                        new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_duplicated_nickname)).showMessage();
                        mBtConfigNicknameCheck.setEnabled(true);
                        mBtConfigNicknameCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_33));
                        mBtConfigNicknameCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray33_stroke, null));
                        mBtConfigNicknameCheck.setText(getResources().getString(R.string.duplication_check));
                    }

                    mCheckNickname = false;
                }
            }
        };

        mUserEmailCheckListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String response, String byPassData) {
                // Same reading of the reply as the nickname check: FAIL means the email is free.
                if( response.equalsIgnoreCase("FAIL")) {
                    if(getLifecycleActivity() != null ) {
                        mBtConfigEmailCheck.setEnabled(false);
                        mBtConfigEmailCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_99));
                        mBtConfigEmailCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray_stroke, null));
                        mBtConfigEmailCheck.setText(getResources().getString(R.string.duplication_check_complete));
                    }

                    // Remembered so that retyping this address restores the checked state in the
                    // watcher.
                    mCheckedEmail = mEtConfigEmail.getText().toString();
                    mCheckEmail = true;
                } else {
                    if(getLifecycleActivity() != null ) {
                        new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_duplicated_email)).showMessage();
                        mBtConfigEmailCheck.setEnabled(true);
                        mBtConfigEmailCheck.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_33));
                        mBtConfigEmailCheck.setBackground(getResources().getDrawable(R.drawable.round_rect_gray33_stroke, null));
                        mBtConfigEmailCheck.setText(getResources().getString(R.string.duplication_check));
                    }

                    mCheckEmail = false;
                }
            }
        };
    }

    public void setConfigProfileFragmentListener(ConfigProfileFragmentListener listener) {
        mConfigProfileFragmentListener = listener;
    }

    /**
     * The image view must exist, so this only works after the view is created. The encoded image
     * is held in the request until a successful save clears it.
     */
    public void setProfilePhotoImage(Bitmap bitmap, String encodingImg) {
        mIvConfigProfileImg.setImageBitmap(CommonLibBitmap.getCircleBitmap(bitmap));
        mUserInfoRequest.mUserProfileImg = encodingImg;
    }

    /**
     * View.getWidth returns 0 until the view has been laid out.
     */
    public int getProfilePhotoImageWidth() {
        return mIvConfigProfileImg.getWidth();
    }

    /**
     * Needs the view created, since it writes to rows that initializeWidget may have hidden and
     * now shows again. Birth, sex, name and certification go straight into the request, while the
     * phone travels through the row text read at save time.
     */
    public void setUserInfo(JoinInfo userInfo) {
        mJoinInfo = userInfo;
        mLlConfigNm.setVisibility(View.VISIBLE);
        mTvConfigNm.setText(mJoinInfo.mNewNm);
        mLlConfigBirthSex.setVisibility(View.VISIBLE);
        mTvConfigBirthSex.setText(mJoinInfo.getBirthAndSexByFormat());
        mTvConfigPhone.setText(mJoinInfo.mNewPhone);

        mUserInfoRequest.mUserBirth = mJoinInfo.mNewBirth;
        mUserInfoRequest.mUserSex = mJoinInfo.getGenderByFormat();
        mUserInfoRequest.mUserNm = mJoinInfo.mNewNm;
        mUserInfoRequest.mIsCertification = mJoinInfo.mIsCertification;
    }

    /**
     * Set by any edit or row tap, cleared only after a successful save's refresh completes;
     * isChangeData exposes it to the host.
     */
    boolean mIsChangeData = false;
    public boolean isChangeData() {
        return mIsChangeData;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        hideKeyboard();
        // Requires an attached activity; both this and hideKeyboard call through
        // getLifecycleActivity.
        getLifecycleActivity().onBackPressed();
    }

    /**
     * Remembers the save's isFinishProfile argument until the refresh finishes.
     */
    boolean mIsSaveDataAfterFinish = false;
    /**
     * Checks channel, nickname and email flags in that order, and the first one that is false
     * shows its message and stops the save. All three must be true before any text is copied or
     * any request is sent.
     */
    public void saveUserInfo(boolean isFinishProfile) {
        mIsSaveDataAfterFinish = isFinishProfile;
        hideKeyboard();
        if( mEtChannelName.getVisibility() == View.VISIBLE ) {
            if( mCheckChannelName == false ) {
                if(getLifecycleActivity() != null ) {
                    new CommonMessageDialog( getLifecycleActivity(), getString(R.string.input_check_duplicated_channel_name)).showMessage();
                }

                return;
            }
        }

        if( mCheckNickname == false ) {
            if(getLifecycleActivity() != null ) {
                new CommonMessageDialog( getLifecycleActivity(), getString(R.string.input_check_duplicated_nickname)).showMessage();
            }

            return;
        }

        if( mCheckEmail == false ) {
            if(getLifecycleActivity() != null ) {
                new CommonMessageDialog( getLifecycleActivity(), getString(R.string.input_check_duplicated_email)).showMessage();
            }

            return;
        }

        // Field texts are copied on every save; when the phone row shows only its hint, getText is
        // empty, so an empty phone is sent.
        mUserInfoRequest.mUserIntroduce = mEtConfigIntroduce.getText().toString();
        mUserInfoRequest.mUserID = mTvConfigId.getText().toString();
        mUserInfoRequest.mUserEmail = mEtConfigEmail.getText().toString();
        mUserInfoRequest.mUserPdnm = mEtConfigNickname.getText().toString();
        mUserInfoRequest.mUserPhone = mTvConfigPhone.getText().toString();
        mUserInfoRequest.mUserNm = mTvConfigNm.getText().toString();

        // The channel is updated first and the user update is posted only when that succeeds; if
        // it fails, the user data is not sent at all.
        if( mLlChannelName.getVisibility() == View.VISIBLE) {
            WorkGroupRequest.RequestWorkGroupInfo requestData = new WorkGroupRequest.RequestWorkGroupInfo();
            requestData.mWorkgroupID = MyInfo.getInstance().getChannelInfo().getWorkGroupID();
            requestData.mWorkgroupName = mEtChannelName.getText().toString();
            WorkGroupRequest.executeUpdate(requestData, (bSuccess) -> {
                if (bSuccess) {
                    changeUserInfo(CommonFilePath.getInstance().getUserUpdateURI(), mChangeUserInfoListener);
                } else {
                    if(getLifecycleActivity() != null ) {
                        new CommonMessageDialog( getLifecycleActivity(), getString(R.string.error_update)).showMessage();
                    }
                }
            });
        } else {
            changeUserInfo(CommonFilePath.getInstance().getUserUpdateURI(), mChangeUserInfoListener);
        }
    }
    private void changeUserInfo(String serverURI, HttpRequestTask.HttpRequestTaskListener listener) {
        // The whole shared request is serialized under "User", so every value collected so far
        // goes out in this one post.
        String postParam = mUserInfoRequest.getListRequestBodyToXML("User");
        HttpRequestTask requestTask = new HttpRequestTask(serverURI, postParam, listener);
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void hideKeyboard() {
        // Any view in the window can supply the token; the introduction field is used here.
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtConfigIntroduce.getWindowToken(), 0);
    }

    /**
     * Clears every request field, including values stored by setUserInfo and any profile image
     * chosen through setProfilePhotoImage.
     */
    private void setElement() {
        mUserInfoRequest.mUserID = "";
        mUserInfoRequest.mUserPdnm = "";
        mUserInfoRequest.mUserEmail = "";
        mUserInfoRequest.mUserChannelNm = "";
        mUserInfoRequest.mUserPw = "";
        mUserInfoRequest.mUserNm = "";
        mUserInfoRequest.mUserPhone = "";
        mUserInfoRequest.mUserProfileImg = null;
        mUserInfoRequest.mUserIntroduce = "";
        mUserInfoRequest.mUserBirth = "";
        mUserInfoRequest.mUserSex = "";
        mUserInfoRequest.mUserDeviceId = "";
    }

    public static boolean checkEmail(String mailAddress) {
        String regex = "[\\w~\\-.]+@[\\w~\\-]+(\\.[\\w~\\-]+)+";
        String str = mailAddress.trim();
        return Pattern.matches(regex, str);
    }
}
