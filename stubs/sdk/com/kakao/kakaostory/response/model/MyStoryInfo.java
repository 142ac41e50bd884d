// Stand-in for the Kakao SDK's posted KakaoStory entry.
package com.kakao.kakaostory.response.model;

public class MyStoryInfo {
}
