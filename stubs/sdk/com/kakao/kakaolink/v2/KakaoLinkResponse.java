// Stand-in for the Kakao SDK's KakaoLink send result.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
