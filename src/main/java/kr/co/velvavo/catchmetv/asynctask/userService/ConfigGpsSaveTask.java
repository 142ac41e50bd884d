/*
 * Saves one favourite location: the given ConfigGpsInfo is serialised under a UserFavorLocation
 * root and posted to the save URI on the thread-pool executor. The reply is parsed into the return
 * message held by the MyInfo singleton. Any non-empty message is shown in a dialog using the
 * constructor's context, and the message's success flag is passed to the listener. An exception
 * anywhere in the callback, including a null message, reports false.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.content.Context;
import android.os.AsyncTask;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.data.config.ConfigGpsInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigGpsSaveTask {
    public interface ConfigGpsSaveTaskListener{
        void onComplete(boolean isSucess);
    }
    private HttpRequestTask.HttpRequestTaskListener mConfigGpsSaveListener;
    private Context mContext;
    private ConfigGpsInfo mConfigGpsInfo;
    private ReturnMessegeInfo mReturnMessegeInfo;
    private ConfigGpsSaveTaskListener mConfigGpsSaveTaskListener;

    public ConfigGpsSaveTask(ConfigGpsInfo configGpsInfo, Context context, ConfigGpsSaveTaskListener configGpsSaveTaskListener){
        mContext = context;
        mConfigGpsInfo = new ConfigGpsInfo();
        mConfigGpsInfo = configGpsInfo;
        mReturnMessegeInfo = new ReturnMessegeInfo();
        mConfigGpsSaveTaskListener = configGpsSaveTaskListener;
        setEventListener();
    }

    public void execute(){
        SaveConfigGps();
    }

    private void setEventListener() {
        mConfigGpsSaveListener = (isError, isSucess, 	string, byPassData) -> {
            try{
                MyInfo myInfo = MyInfo.getInstance();
                myInfo.initializeReturnMessege(string);
                // The return message lives in the MyInfo singleton, so it is shared with any other
                // task that parses a response into it.
                mReturnMessegeInfo = myInfo.getReturnMessegeInfo();

                // An empty message skips the dialog but still reports the success flag. A null
                // message throws here and ends in onComplete(false).
                if(!mReturnMessegeInfo.getReturnMessege().equals("")){
                    new CommonMessageDialog(mContext, mReturnMessegeInfo.getReturnMessege()).showMessage();
                }

                mConfigGpsSaveTaskListener.onComplete(mReturnMessegeInfo.isSuccess());
            }catch (Exception e){
                mConfigGpsSaveTaskListener.onComplete(false);
            }
        };
    }

    private void SaveConfigGps() {
        String requestURI = CommonFilePath.getInstance().getUserConfigGpsSaveURI();
        String requestBody = mConfigGpsInfo.getConfigGpsBodyToXML("UserFavorLocation");

        HttpRequestTask httpRequestTask = new HttpRequestTask(requestURI, requestBody, mConfigGpsSaveListener);
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
