// Stand-in for the Kakao SDK's posted KakaoStory entry.
package com.kakao.kakaostory.response.model;

import java.io.File;
import java.util.List;

public class MyStoryInfo {
    private final String content;
    private final List<File> images;

    public MyStoryInfo(String content, List<File> images) {
        this.content = content;
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public List<File> getImages() {
        return images;
    }
}
