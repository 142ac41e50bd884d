/*
 * Asks the server whether one user follows another and reports the answer to a listener. execute
 * builds an XML body with a User root, starts an HttpRequestTask on the shared thread pool and
 * keeps it in a field so cancel can stop it later. cancel therefore must only be called after
 * execute.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.request.CommonRequest;

public class FollowingCheckRequest {

    public static class FollowingCheckRequestInfo {
        public String mMyID;
        public String mFollowingUserID;
    }

    public interface FollowingCheckRequestListener {
        void onPostExecute(boolean isFollowing, boolean isSuccess);
    }

    private HttpRequestTask mFollowingRequestTask;

    public void execute(FollowingCheckRequestInfo followingCheckRequestInfo, final FollowingCheckRequestListener followingCheckRequestListener) {
        String tmp = CommonFilePath.getInstance().getFollowingCheckURI();
        LinkedHashMap<String, String> requestBodyDict = new LinkedHashMap<>();
        requestBodyDict.put("user_id", followingCheckRequestInfo.mMyID);
        requestBodyDict.put("following_user_id", followingCheckRequestInfo.mFollowingUserID);
        String body = CommonRequest.getRequestBodyToXML("User", requestBodyDict);
        // A reply of TRUE in any case gives (true, true), and any other text gives (false, true),
        // meaning the request worked but the user is not being followed. A failed call, or one
        // with notSuccess set, gives (false, false).
        mFollowingRequestTask = new HttpRequestTask(tmp, body, (notSuccess, onExecuteSuccess, onPostExecuteResult, exceptionString) -> {
            if(followingCheckRequestListener == null)
                return;

            try {
                if (!onExecuteSuccess || notSuccess) {
                    followingCheckRequestListener.onPostExecute(false, false);
                    return;
                }
                // A null result makes equalsIgnoreCase throw, which the catch turns into (false,
                // false).
                followingCheckRequestListener.onPostExecute(onPostExecuteResult.equalsIgnoreCase("TRUE"), true);
            } catch (Exception ex) {
                followingCheckRequestListener.onPostExecute(false, false);
            }
        });
        // Each execute replaces the stored task, so cancel reaches only the most recent request.
        mFollowingRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancel(){
        mFollowingRequestTask.cancel(true);
    }
}
