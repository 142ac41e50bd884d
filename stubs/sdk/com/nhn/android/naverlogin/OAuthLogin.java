// Stand-in for the Naver login SDK's OAuthLogin: signs in the account the run set through setTestAccount.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OAuthLogin {
    private static final OAuthLogin instance = new OAuthLogin();
    private static String testAccountId;

    private String clientId;
    private String accessToken;

    public static OAuthLogin getInstance() {
        return instance;
    }

    /**
     * The Naver account id signed in on this device; null means none, and a login then fails.
     */
    public static void setTestAccount(String id) {
        testAccountId = id;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
        // The secret and name are ignored here, unlike the SDK, which uses them to log in.
        this.clientId = clientId;
    }

    public void logout(Context context) {
        accessToken = null;
    }

    /**
     * Logs the test account in without a login screen; the stand-in server knows its token.
     */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        final boolean success = clientId != null && testAccountId != null;
        if (success) {
            accessToken = "naver-token-" + testAccountId;
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.run(success));
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }
}
