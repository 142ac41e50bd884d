package kr.co.velvavo.catchmetv.asynctask.userService;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.velvavo.catchmetv.AppHost;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.join.JoinInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

/** The stand-in server through the app's request classes: a free id, a join, the id taken, logins. */
@RunWith(RobolectricTestRunner.class)
public class StubServerLoginTest {

    private static String post(String uri, String body) throws Exception {
        String[] reply = new String[1];
        new HttpRequestTask(uri, body, (isError, isSuccess, response, byPass) -> reply[0] = isSuccess ? response : "transport error")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppHost.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    private static String login(Activity activity, String id, String pw) throws Exception {
        String[] result = new String[1];
        new LoginRequestTask(id, pw, activity, new LoginRequestTask.LoginRequestTaskListener() {
            public void onError(String errorMsg) { result[0] = "error " + errorMsg; }
            public void onComplete(boolean isSuccess) { result[0] = "complete " + isSuccess; }
            public void onSignup(UserInfo.LoginType loginType, LoginRequestTask.SNSUserInfo snsUserInfo) { result[0] = "signup"; }
            public void onRestoreAccount(String userId, UserInfo.LoginType loginType) { result[0] = "restore"; }
        }).execute();
        AppHost.waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void joinThenLogin() throws Exception {
        AppHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonFilePath paths = CommonFilePath.getInstance();

        UserInfoRequest find = new UserInfoRequest();
        find.mUserID = "newangler";
        assertEquals("FAIL", post(paths.getUserIdCheckURI(), find.getListRequestBodyToXML("User")));

        JoinInfo join = new JoinInfo();
        join.mNewID = "newangler";
        join.mNewPw = "catch123!";
        join.mNewPdnm = "붕어낚시";
        join.mNewEmail = "newangler@mail.example";
        join.mLoginType = UserInfo.LoginType.ltCatchMe;
        assertEquals("OK", post(paths.getUserSaveURI(), join.getRequestBodyToXML("User")));
        UserInfo found = new UserInfo();
        found.loadFromXml(CommonXmlLib.getXmlRootNodeFromString(post(paths.getUserIdCheckURI(), find.getListRequestBodyToXML("User"))));
        assertEquals("newangler", found.getmUserID());

        assertEquals("complete true", login(activity, "newangler", "catch123!"));
        assertEquals("붕어낚시", MyInfo.getInstance().getLoginUserInfo().getmNickName());
        assertEquals("error", login(activity, "newangler", "wrong").substring(0, 5));
    }
}
