// Stand-in for the Kakao SDK's user profile response.
package com.kakao.usermgmt.response;

public class MeV2Response {
    private final long id;
    private final KakaoAccount kakaoAccount;

    /**
     * Holds only id, nickname and profile image; the SDK's response carries many more fields.
     */
    public MeV2Response(long id, String nickname, String profileImageUrl) {
        this.id = id;
        this.kakaoAccount = new KakaoAccount(new Profile(nickname, profileImageUrl));
    }

    public long getId() {
        return id;
    }

    public KakaoAccount getKakaoAccount() {
        return kakaoAccount;
    }

    public static class KakaoAccount {
        private final Profile profile;

        KakaoAccount(Profile profile) {
            this.profile = profile;
        }

        public Profile getProfile() {
            return profile;
        }
    }

    public static class Profile {
        private final String nickname;
        private final String profileImageUrl;

        Profile(String nickname, String profileImageUrl) {
            this.nickname = nickname;
            this.profileImageUrl = profileImageUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }
    }
}
