// Stand-in for the Kakao SDK's KakaoStory service: a photo post succeeds while the Kakao session is open.
package com.kakao.kakaostory;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;

import java.io.File;
import java.util.List;
import java.util.Map;

public class KakaoStoryService {
    private static final KakaoStoryService instance = new KakaoStoryService();

    public static KakaoStoryService getInstance() {
        return instance;
    }

    public void requestPostPhoto(StoryResponseCallback<MyStoryInfo> callback, List<File> images, String content,
                                 PostRequest.StoryPermission permission, boolean sharable,
                                 Map<String, String> androidExecParams, Map<String, String> iosExecParams,
                                 Map<String, String> androidMarketParams, Map<String, String> iosMarketParams) {
        // Images, content and every other parameter are ignored and nothing is uploaded, unlike
        // the real service; only the session and test account decide.
        final boolean opened = Session.getCurrentSession().isOpened() && Session.getTestAccount() != null;
        final MyStoryInfo info = new MyStoryInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (opened) {
                callback.onSuccess(info);
            } else {
                callback.onSessionClosed(new ErrorResult());
            }
        });
    }
}
