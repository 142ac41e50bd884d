/*
 * Shows a form for sending an inquiry with a title and a description on behalf of the logged-in
 * user. onCreateView inflates the layout, wires the two inputs and two buttons, then reports
 * itself to the listener with a title string and a back menu, so the listener must be set before
 * the view is created for that report to happen. The send button rejects a blank title or
 * description, runs InsertInquiryRequest and, on success, clears the form and asks the listener to
 * open the user's inquiry list. The back menu and the list button also go through the listener.
 */
package kr.co.velvavo.catchmetv.fragment.config.inquiry;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.configService.InsertInquiryRequest;
import kr.co.velvavo.catchmetv.common.ByteLengthFilter;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigInquirySendFragment extends NavigatorFragment
{
    private EditText mEtInquiryTitle;
    private EditText mEtInquiryDescription;
    private Button mBtInquiry;
    private Button mBtMyInquiry;

    /**
     * Optional receiver of navigation events; every use below null-checks it, so an unset listener
     * only silences navigation.
     */
    private ConfigInquirySendFragmentListener mConfigInquirySendFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_config_information, container, false);
        initializeWidget(root);

        // The listener is read only at view creation, so setting it later misses this title and
        // menu setup but still receives button clicks.
        if(mConfigInquirySendFragmentListener != null) {
            mConfigInquirySendFragmentListener.onCreateView(
                    this,
                    getString(R.string.config_confirm_inquiry),
                    NavigatorBaseFragment.NavigatorMenu.BACK
            );
        }

        return root;
    }

    private void initializeWidget(View view)
    {
        mEtInquiryTitle = view.findViewById(R.id.et_inquiry_title);
        // The title filter is built with a limit of 200, the KSC5601 charset name and four allowed
        // input types; the description below uses the same setup with 4000.
        mEtInquiryTitle.setFilters(new InputFilter[]{new ByteLengthFilter(200, "KSC5601", ByteLengthFilter.InputType.itEnglish, ByteLengthFilter.InputType.itNumber, ByteLengthFilter.InputType.itKorean, ByteLengthFilter.InputType.itSpecialCharacters)});

        mEtInquiryDescription = view.findViewById(R.id.et_inquiry_description);
        mEtInquiryDescription.setFilters(new InputFilter[]{new ByteLengthFilter(4000, "KSC5601", ByteLengthFilter.InputType.itEnglish, ByteLengthFilter.InputType.itNumber, ByteLengthFilter.InputType.itKorean, ByteLengthFilter.InputType.itSpecialCharacters)});

        mBtInquiry = view.findViewById(R.id.bt_send_inquiry);
        mBtInquiry.setOnClickListener(v->{

            // The keyboard is closed first, so it is hidden whether or not the checks below pass.
            hideKeyboard();

            String title = mEtInquiryTitle.getText().toString();
            String description = mEtInquiryDescription.getText().toString();
            // The check uses the trimmed text, so a title of "   " counts as empty and shows
            // input_check_title, but a valid title is sent untrimmed.
            if(title.trim().equals("")) {
                if(getLifecycleActivity() != null)
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_title)).showMessage();
                return;
            }
            if(description.trim().equals("")) {
                if(getLifecycleActivity() != null)
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_description)).showMessage();
                return;
            }

            InsertInquiryRequest.InsertInquiryRequestInfo insertInquiryRequestInfo = new InsertInquiryRequest.InsertInquiryRequestInfo();
            insertInquiryRequestInfo.mTitle = title;
            insertInquiryRequestInfo.mContents = description;
            // The request carries the ID of the user held by MyInfo, so a logged-in user is
            // assumed here.
            insertInquiryRequestInfo.mUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID();

            // The callback may run after the fragment has left its activity; each dialog is shown
            // only while getLifecycleActivity() is non-null.
            InsertInquiryRequest.execute(insertInquiryRequestInfo, result->{
                if(result)
                {
                    if(getLifecycleActivity() != null) new CommonMessageDialog(getLifecycleActivity(), getString(R.string.complete_request_Inquiry)).showMessage();

                    // The fields are cleared only on success, so a failed send keeps the text for
                    // another try.
                    mEtInquiryTitle.setText("");
                    mEtInquiryDescription.setText("");

                    if(mConfigInquirySendFragmentListener != null) mConfigInquirySendFragmentListener.onMenuMyInquiryClick();
                }else
                {
                    if(getLifecycleActivity() != null) new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request)).showMessage();
                }
            });
        });

        mBtMyInquiry = view.findViewById(R.id.bt_my_inquiry);
        mBtMyInquiry.setOnClickListener(v->{
            hideKeyboard();
            if(mConfigInquirySendFragmentListener != null) mConfigInquirySendFragmentListener.onMenuMyInquiryClick();
        });
    }

    public void setConfigInquirySendFragmentListener(ConfigInquirySendFragmentListener configInquirySendFragmentListener) {
        this.mConfigInquirySendFragmentListener = configInquirySendFragmentListener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        hideKeyboard();
        if(mConfigInquirySendFragmentListener != null)
            mConfigInquirySendFragmentListener.onBack();
    }

    /**
     * Uses the title field's window token; both fields sit in the same window, so this closes the
     * keyboard for either.
     */
    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtInquiryTitle.getWindowToken(), 0);
    }

    public interface ConfigInquirySendFragmentListener
    {
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... navigatorMenu);
        void onBack();
        void onMenuMyInquiryClick();
    }
}
