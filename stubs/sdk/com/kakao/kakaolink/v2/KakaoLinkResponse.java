// Stand-in for the Kakao SDK's KakaoLink send result.
package com.kakao.kakaolink.v2;

import java.util.Map;

public class KakaoLinkResponse {
    private final String templateId;
    private final Map<String, String> templateArgs;

    public KakaoLinkResponse(String templateId, Map<String, String> templateArgs) {
        this.templateId = templateId;
        this.templateArgs = templateArgs;
    }

    public String getTemplateId() {
        return templateId;
    }

    public Map<String, String> getTemplateArgs() {
        return templateArgs;
    }
}
