/*
 * Shows the certification page and turns the page's callback into a CertificationInfo for whoever
 * listens. onCreateView enables JavaScript, registers this fragment under the script name
 * Authentication and then loads the URI. The page later calls onCertification on a WebView thread.
 * That call posts to the main looper, so the listener runs on the UI thread and is read when the
 * post runs, not when the page calls.
 */
package kr.co.velvavo.catchmetv.fragment.authentication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.databinding.FragmentAuthenticationBinding;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;

/**
 * 본인 인증: shows the phone authentication page (CommonFilePath.getCertificationCallbackURI). The
 * page reports the verified person through the "Authentication" script interface, which is handed
 * on to the listener on the main thread.
 */
public class AuthenticationFragment extends NavigatorFragment {

    /**
     * Called on the main thread, once for each onCertification call from the page.
     */
    public interface AuthenticationFragmentListener {
        void onCertificationComplete(CertificationInfo certificationInfo);
    }

    /** The verified person: gender "0" is male, anything else female (see JoinInfo). */
    public static class CertificationInfo {
        /**
         * The four strings are kept exactly as the page passed them; none is checked or converted.
         */
        private final String mName, mGender, mPhoneNo, mBirthDay;

        public CertificationInfo(String name, String gender, String phoneNo, String birthDay) {
            mName = name;
            mGender = gender;
            mPhoneNo = phoneNo;
            mBirthDay = birthDay;
        }

        public String getName() { return mName; }
        public String getGender() { return mGender; }
        public String getPhoneNo() { return mPhoneNo; }
        public String getBirthDay() { return mBirthDay; }
    }

    private AuthenticationFragmentListener mAuthenticationFragmentListener;

    public void setAuthenticationFragmentListener(AuthenticationFragmentListener listener) {
        mAuthenticationFragmentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAuthenticationBinding binding = FragmentAuthenticationBinding.inflate(inflater, container, false);
        // Without JavaScript the page could not call back through the interface added on the next
        // line.
        binding.wvAuthentication.getSettings().setJavaScriptEnabled(true);
        // The interface is added before loadUrl so the page can see it when it loads. Only methods
        // marked JavascriptInterface, here just onCertification, are callable from the page.
        binding.wvAuthentication.addJavascriptInterface(this, "Authentication");
        binding.wvAuthentication.loadUrl(CommonFilePath.getInstance().getCertificationCallbackURI());
        return binding.getRoot();
    }

    @JavascriptInterface
    public void onCertification(String name, String gender, String phoneNo, String birthDay) {
        // WebView invokes interface methods on a background thread. Posting moves the listener
        // call to the main thread, where views may be touched.
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no listener set when the post runs, the result is dropped and nothing retries
            // it.
            if (mAuthenticationFragmentListener != null) {
                mAuthenticationFragmentListener.onCertificationComplete(new CertificationInfo(name, gender, phoneNo, birthDay));
            }
        });
    }
}
