/*
 * Submits a content request (type, requester, title, content and a cms version that defaults to
 * "CatchMe") as a Request XML body to the contents-request insert URI. The static excute posts the
 * request on the thread-pool executor. The callback parses the reply into the MyInfo singleton's
 * return message, shows any non-empty message in a dialog with the given context, and reports that
 * message's success flag. Exceptions report false.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.content.Context;
import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.CommonRequest;

public class ConfigPdRequest {
    public interface ConfigPdRequestListener {
        void onPostExecute(boolean bSuccess);
    }

    public static class ConfigPdRequestInfo {
        public String mReqTp;
        public String mReqUserId;
        public String mReqTitle;
        public String mReqContent;
        /**
         * Sent as cmsversion unless the caller overwrites it.
         */
        public String mCmsVersion = "CatchMe";
    }

    /**
     * Private so the class is used only through the static excute.
     */
    private ConfigPdRequest() {
        // do nothing.
    }

    public static void excute(ConfigPdRequestInfo configPdRequestInfo, ConfigPdRequestListener configPdRequestListener, Context context) {
        String strRequestURI = CommonFilePath.getInstance().getContentsRequestInsertURI();
        // LinkedHashMap keeps insertion order, so the keys are iterated from req_tp first to
        // cmsversion last.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("req_tp", configPdRequestInfo.mReqTp);
        linkedHashMap.put("req_user_id", configPdRequestInfo.mReqUserId);
        linkedHashMap.put("req_title", configPdRequestInfo.mReqTitle);
        linkedHashMap.put("req_content", configPdRequestInfo.mReqContent);
        linkedHashMap.put("cmsversion", configPdRequestInfo.mCmsVersion);
        String strRequestXML = CommonRequest.getRequestBodyToXML("Request", linkedHashMap);

        HttpRequestTask.HttpRequestTaskListener httpRequestTaskListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String string, String byPassData) {
                try {
                    // Without a listener nothing is parsed and no dialog is shown.
                    if (configPdRequestListener == null) {
                        return;
                    }

                    MyInfo myInfo = MyInfo.getInstance();
                    myInfo.initializeReturnMessege(string);
                    ReturnMessegeInfo returnMessegeInfo = myInfo.getReturnMessegeInfo();
                    if (!returnMessegeInfo.getReturnMessege().equals("")) {
                        new CommonMessageDialog(context, returnMessegeInfo.getReturnMessege()).showMessage();
                    }

                    // The isError and isSucess flags are ignored; success depends only on the
                    // parsed return message.
                    if (returnMessegeInfo.isSuccess()) {
                        configPdRequestListener.onPostExecute(true);
                    } else {
                        configPdRequestListener.onPostExecute(false);
                    }
                } catch (Exception e) {
                    configPdRequestListener.onPostExecute(false);
                }
            }
        };
        HttpRequestTask httpRequestTask = new HttpRequestTask(strRequestURI, strRequestXML, httpRequestTaskListener);
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
