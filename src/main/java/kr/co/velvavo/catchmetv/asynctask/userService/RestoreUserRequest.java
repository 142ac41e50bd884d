/*
 * Sends one account-state update (user_id plus use_yn) to the user-update URI and reports a
 * boolean result to a RestoreUserRequestListener. The result is true only when the request
 * succeeds and the reply text is "OK" in any letter case; transport errors, any other reply and
 * exceptions report false.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.request.CommonRequest;

public class RestoreUserRequest {

    /**
     * mIsEnable defaults to true, so a new instance sends use_yn "Y" unless the caller clears it.
     */
    public static class RestoreUserRequestInfo {
        public String mRestoreID;
        public boolean mIsEnable = true;

        public String getEnableString() {
            if (mIsEnable) {
                return "Y";
            } else {
                return "N";
            }
        }
    }

    /**
     * The class cannot be instantiated; it is used only through the static execute.
     */
    private RestoreUserRequest() {
    }

    public static void execute(final RestoreUserRequestInfo requestParam, final RestoreUserRequestListener listener) {

        String url = CommonFilePath.getInstance().getUserUpdateURI();

        // LinkedHashMap keeps the insertion order, so user_id comes before use_yn in the XML body.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("user_id", requestParam.mRestoreID);
        map.put("use_yn", requestParam.getEnableString());

        String body = CommonRequest.getRequestBodyToXML("User", map);

        new HttpRequestTask(url, body, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String returnMessage, String param) {
                try {
                    // With a null listener the request is still sent, but its reply is discarded.
                    if(listener == null) {
                        return;
                    }
                    
                    if (!isSucess || isError) {
                        listener.onPostExecute(false);
                        return;
                    }

                    // Case-insensitive, so "OK" and "ok" give true and "FAIL" gives false; a null
                    // reply throws here and the catch reports false.
                    listener.onPostExecute(returnMessage.equalsIgnoreCase("OK"));
                } catch (Exception e) {
                    listener.onPostExecute(false);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface RestoreUserRequestListener {
        void onPostExecute(boolean isSucess);
    }
}
