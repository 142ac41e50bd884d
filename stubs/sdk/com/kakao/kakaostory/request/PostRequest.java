// Stand-in for the Kakao SDK's KakaoStory post request (its permission values).
package com.kakao.kakaostory.request;

public class PostRequest {
    public enum StoryPermission { PUBLIC }
}
