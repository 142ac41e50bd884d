// Stand-in for the Kakao SDK's user management API: answers with the account of the open session.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

public class UserManagement {
    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    /**
     * Answers from the open session's test account, where the Kakao SDK asks Kakao's server.
     */
    public void me(MeV2ResponseCallback callback) {
        final MeV2Response account = Session.getCurrentSession().isOpened() ? Session.getTestAccount() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account != null) {
                callback.onSuccess(account);
            } else {
                callback.onSessionClosed(new ErrorResult());
            }
        });
    }
}
