// Stand-in for the Kakao SDK's KakaoLink service: a custom template is sent when a Kakao account is set.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.util.Map;

public class KakaoLinkService {
    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public void sendCustom(Context context, String templateId, Map<String, String> templateArgs,
                           Map<String, String> serverCallbackArgs, ResponseCallback<KakaoLinkResponse> callback) {
        // Only the test account decides the outcome; context, template and arguments are ignored,
        // unlike the real service.
        final boolean success = Session.getTestAccount() != null;
        final KakaoLinkResponse response = new KakaoLinkResponse();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(new ErrorResult());
            }
        });
    }
}
