/*
 * Shows a form where the logged-in user types a title and a body and sends them as a request of
 * the PD request type through ConfigPdRequest. onCreateView creates and clears the payload, wires
 * the widgets, then builds the result listener; the listener field is only read when the button is
 * tapped, so assigning it after initializeWidget still works. An empty field shows a message
 * dialog instead of sending, and a successful send closes the screen with a back press. The host
 * learns the screen title and that only the back menu is shown through the optional fragment
 * listener.
 */
package kr.co.velvavo.catchmetv.fragment.config;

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
import kr.co.velvavo.catchmetv.asynctask.userService.ConfigPdRequest;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.request.ContentsRequestInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigPdRequestFragment extends NavigatorFragment {

  private ConfigPdRequestFragmentListener mConfigPdRequestFragmentListener;
  private EditText mEtPdReqTitle;
  private EditText mEtPdReqContents;
  private Button mBtRequest;

  /**
   * Payload reused for every tap of the request button; each tap overwrites all four fields before
   * anything is sent.
   */
  private ConfigPdRequest.ConfigPdRequestInfo configPdRequestInfo;
  private ConfigPdRequest.ConfigPdRequestListener mConfigPdRequestListener;


  public interface ConfigPdRequestFragmentListener {

    void onCreateView(NavigatorFragment fragment, String titleStr, NavigatorBaseFragment.NavigatorMenu... hasMenu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_config_pd_request, container, false);
    // A fresh payload per view creation, so nothing from an earlier view carries over; setElement
    // must run after this line because it writes into this object.
    configPdRequestInfo = new ConfigPdRequest.ConfigPdRequestInfo();

    setElement();
    initializeWidget(view);
    setEventListener();

    // With no listener set, the navigator title and menu are simply not updated.
    if (mConfigPdRequestFragmentListener != null) {
      mConfigPdRequestFragmentListener.onCreateView(this, getString(R.string.config_title_request), NavigatorBaseFragment.NavigatorMenu.BACK);
    }
    return view;
  }


  private void initializeWidget(View view) {

    // Rejects input containing surrogate characters or other symbols (e.g. emoji)
    InputFilter filter = (source, start, end, dest, dstart, dend) -> {

      // Returning "" drops the whole inserted chunk, not only the bad character: pasting "hi"
      // followed by an emoji leaves the field unchanged. Returning null keeps the source as typed.
      for (int i = start; i < end; i++) {
        int type = Character.getType(source.charAt(i));

        if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
          return "";
        }
      }

      return null;
    };

    mEtPdReqTitle = view.findViewById(R.id.tv_config_pd_request_title);
    mEtPdReqTitle.setFilters(new InputFilter[] {filter});
    mEtPdReqTitle.setText("");

    mEtPdReqContents = view.findViewById(R.id.tv_config_pd_request_contents);
    mEtPdReqContents.setFilters(new InputFilter[] {filter});
    mEtPdReqContents.setText("");

    mBtRequest = view.findViewById(R.id.bt_request);
    mBtRequest.setOnClickListener(view1 -> {
      hideKeyboard();
      // The payload is filled before the empty checks, so a rejected tap still updates it; the
      // next tap rewrites every field anyway.
      configPdRequestInfo.mReqTitle = mEtPdReqTitle.getText().toString();
      configPdRequestInfo.mReqContent = mEtPdReqContents.getText().toString();
      configPdRequestInfo.mReqTp = ContentsRequestInfo.RequestType.rtPdReq.getValue();
      configPdRequestInfo.mReqUserId = MyInfo.getInstance().getUserConfigInfo().mUserId;

      // Title is checked before contents, so with both empty only the title message appears.
      if (mEtPdReqTitle.getText().toString().equals("")) {
        if (getLifecycleActivity() != null) {
          new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_title)).showMessage();
        }
      } else if (mEtPdReqContents.getText().toString().equals("")) {
        if (getLifecycleActivity() != null) {
          new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_description)).showMessage();
        }
      } else {
        // The result arrives later through mConfigPdRequestListener, which setEventListener
        // assigned during onCreateView.
        ConfigPdRequest.excute(configPdRequestInfo, mConfigPdRequestListener, getLifecycleActivity());
      }
    });
  }

  private void setEventListener() {

    // Only success acts: the activity goes back and this screen closes. On failure the typed text
    // stays for another try.
    mConfigPdRequestListener = isSuccess -> {
      if (isSuccess && getLifecycleActivity() != null) {
        getLifecycleActivity().onBackPressed();
      }
    };
  }

  public void setConfigPdRequestFragmentListener(ConfigPdRequestFragmentListener configPdRequestFragmentListener) {
    mConfigPdRequestFragmentListener = configPdRequestFragmentListener;
  }

  @Override
  public void onNavigatorBackButtonPressed() {
    getLifecycleActivity().onBackPressed();
  }

  /**
   * The title field's window token is the token of the whole window, so this hides the keyboard
   * whichever field has focus.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mEtPdReqTitle.getWindowToken(), 0);
  }

  /**
   * Empties the payload; it runs in onCreateView after the payload is created and before any tap
   * fills it.
   */
  private void setElement() {

    configPdRequestInfo.mReqTp  = "";
    configPdRequestInfo.mReqTitle = "";
    configPdRequestInfo.mReqContent = "";
    configPdRequestInfo.mReqUserId = "";
  }
}
