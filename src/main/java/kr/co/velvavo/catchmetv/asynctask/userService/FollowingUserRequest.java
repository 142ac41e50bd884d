/*
 * Follows or unfollows a user on the server and reports success to a listener. The two public
 * entry points differ only in the server address. Both go through execute, which puts the two user
 * IDs into an XML body with a User root, runs an HttpRequestTask on the shared thread pool, and
 * reads the XML return message in the callback.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

public class FollowingUserRequest {

    public static class FollowingUserRequestInfo {
        public String mMyID;
        public String mFollowingUserID;
    }

    public interface FollowingUserRequestListener {
        void onPostExecute(boolean success);
    }

    /**
     * Instances are never needed; callers use executeFollowing or executeUnfollowing.
     */
    private FollowingUserRequest() {
    }

    public static void executeFollowing(FollowingUserRequestInfo followingUserRequestInfo, final FollowingUserRequestListener followingUserRequestListener) {
        execute(CommonFilePath.getInstance().getFollowingUserURI(), followingUserRequestInfo, followingUserRequestListener);
    }

    public static void executeUnfollowing(FollowingUserRequestInfo followingUserRequestInfo, final FollowingUserRequestListener followingUserRequestListener) {
        execute(CommonFilePath.getInstance().getUnfollowingUserURI(), followingUserRequestInfo, followingUserRequestListener);
    }

    private static void execute(String serverURI, FollowingUserRequestInfo followingUserRequestInfo, final FollowingUserRequestListener followingUserRequestListener) {
        LinkedHashMap<String, String> requestBodyDict = new LinkedHashMap<>();
        // The LinkedHashMap's insertion order fixes the body order: user_id first, then
        // following_user_id.
        requestBodyDict.put("user_id", followingUserRequestInfo.mMyID);
        requestBodyDict.put("following_user_id", followingUserRequestInfo.mFollowingUserID);
        String body = CommonRequest.getRequestBodyToXML("User", requestBodyDict);
        HttpRequestTask httpRequestTask = new HttpRequestTask(serverURI, body, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancelled, boolean onExecuteSuccess, String onPostExecuteResult, String exceptionString) {
                try {
                    // This null check comes before any code that can throw, so the catch below
                    // never calls a null listener.
                    if(followingUserRequestListener == null)
                        return;

                    // A cancelled task or a transport failure is reported as false without looking
                    // at the reply.
                    if (!onExecuteSuccess || isCancelled) {
                        followingUserRequestListener.onPostExecute(false);
                        return;
                    }
                    Element root = CommonXmlLib.getXmlRootNodeFromString(onPostExecuteResult);
                    ReturnMessegeInfo returnMessegeRequest = new ReturnMessegeInfo();
                    returnMessegeRequest.loadFromXml(root);
                    // Success comes only from the return message the server sends. A reply that
                    // fails to parse as XML falls to the catch and also gives false.
                    followingUserRequestListener.onPostExecute(returnMessegeRequest.isSuccess());

                } catch (Exception ex) {
                    followingUserRequestListener.onPostExecute(false);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
