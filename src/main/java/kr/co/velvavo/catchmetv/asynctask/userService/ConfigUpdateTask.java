/*
 * Sends a user's settings to the server as an XML request body and reports through one callback
 * whether the server accepted them. The constructor prepares the response handler first, so
 * execute can hand it straight to a new HttpRequestTask run on the shared thread pool. The handler
 * parses the reply and turns the server's return message into true or false for
 * ConfigUpdateTaskListener.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.content.Context;
import android.os.AsyncTask;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.data.join.UserConfigInfo;

import org.w3c.dom.Element;

public class ConfigUpdateTask {

    private HttpRequestTask.HttpRequestTaskListener mUserConfigUpdateListener;
    private UserConfigInfo mUserConfigInfo;
    private Context mContext;
    private ConfigUpdateTaskListener mConfigUpdateTaskListener;

    public interface ConfigUpdateTaskListener {
        void onComplete(boolean isSuccess);
    }

    // Constructor
    public ConfigUpdateTask(UserConfigInfo userConfigInfo, Context context, ConfigUpdateTaskListener configUpdateTaskListener) {
        this.mContext = context;
        this.mUserConfigInfo = new UserConfigInfo();
        this.mUserConfigInfo = userConfigInfo;
        this.mConfigUpdateTaskListener = configUpdateTaskListener;
        // This must run before execute, because updateConfig passes mUserConfigUpdateListener to
        // the HTTP task, and that field is still null until this call.
        setEventListener();
    }

    public void execute() {
        updateConfig();
    }

    // builds the listener that reports the server's result of the update
    private void setEventListener() {
        this.mUserConfigUpdateListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancelled, boolean onExecuteSuccess, String onPostExecuteResult, String exceptionString) {
                // The cancelled and transport-success flags are not checked here; the outcome
                // rests only on parsing the reply. Any exception from parsing, such as malformed
                // XML, is reported as onComplete(false).
                try {
                    Element rootNode = CommonXmlLib.getXmlRootNodeFromString(onPostExecuteResult);
                    ReturnMessegeInfo returnMessegeInfo = new ReturnMessegeInfo();
                    returnMessegeInfo.loadFromXml(rootNode);
                    if (returnMessegeInfo.isSuccess()) {
                        if (mConfigUpdateTaskListener != null)
                            mConfigUpdateTaskListener.onComplete(true);
                    } else {
                        if (mConfigUpdateTaskListener != null)
                            mConfigUpdateTaskListener.onComplete(false);
                    }
                } catch (Exception ex) {
                    if (mConfigUpdateTaskListener != null)
                        mConfigUpdateTaskListener.onComplete(false);
                }
            }
        };
    }

    // sends the user settings to the server
    private void updateConfig() {
        String updateUserConfig = CommonFilePath.getInstance().getUserConfigUpdateURI();
        String requestBody = this.mUserConfigInfo.getListRequestBodyToXML("UserSetting");
        // A new task is built on each call because an AsyncTask can be executed only once; calling
        // execute twice therefore sends the settings twice.
        HttpRequestTask requestTask = new HttpRequestTask(updateUserConfig, requestBody, this.mUserConfigUpdateListener);
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
