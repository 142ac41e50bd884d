// Stand-in for the Kakao SDK's login session: it opens with the account the run set through setTestAccount.
package com.kakao.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session currentSession = new Session();
    private static MeV2Response testAccount;

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private boolean opened;

    public static Session getCurrentSession() {
        return currentSession;
    }

    /**
     * The Kakao account signed in on this device; null means none, and a login then fails.
     */
    public static void setTestAccount(MeV2Response account) {
        testAccount = account;
    }

    public static MeV2Response getTestAccount() {
        return testAccount;
    }

    public void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * No token outlives close(), so only a session that is already open counts.
     */
    public boolean checkAndImplicitOpen() {
        return opened;
    }

    /**
     * Opens the session for the test account and tells every callback, on the main thread.
     */
    public void open() {
        // Unlike the SDK, no login screen is shown; only the test account decides success.
        final boolean success = testAccount != null;
        opened = success;
        final List<ISessionCallback> targets = new ArrayList<>(callbacks);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ISessionCallback callback : targets) {
                if (success) {
                    callback.onSessionOpened();
                } else {
                    callback.onSessionOpenFailed(new KakaoException("no Kakao account"));
                }
            }
        });
    }

    public void close() {
        opened = false;
    }

    /**
     * The login needs no activity here, so no result belongs to the session.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
