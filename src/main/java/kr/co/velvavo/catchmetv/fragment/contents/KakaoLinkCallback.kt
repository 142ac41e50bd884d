package kr.co.velvavo.catchmetv.fragment.contents

import com.kakao.kakaolink.v2.KakaoLinkResponse
import com.kakao.network.ErrorResult
import com.kakao.network.callback.ResponseCallback

/**
 *   KakaoLink Callback
 *   Callback functions for Kakao Link API call.
 */
class KakaoLinkCallback : ResponseCallback<KakaoLinkResponse>() {
    /**
     * Both callbacks are empty, so a share result or failure from the Kakao Link call is not
     * reported anywhere.
     */
    override fun onFailure(errorResult: ErrorResult) {
    }

    override fun onSuccess(result: KakaoLinkResponse) {
    }
}
