/*
 * Deletes one saved favourite location on the server: the given ConfigGpsInfo is serialised under
 * a UserFavorLocation root and posted to the delete URI on the thread-pool executor. The reply is
 * parsed into the return message held by the MyInfo singleton. That message's success flag is
 * passed to the listener together with the caller's position. An exception while parsing reports
 * false with the same position.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.content.Context;
import android.os.AsyncTask;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.data.config.ConfigGpsInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;

public class ConfigGpsDeleteTask {
    public interface ConfigGpsDeleteTaskListener{
        void onComplete(boolean isSucess, int position);
    }

    private HttpRequestTask.HttpRequestTaskListener mConfigGpsDeleteListener;
    /**
     * Echoed back to the listener only; it does not affect the request.
     */
    private int thisPosition = 0;
    private Context mContext;
    private ConfigGpsInfo mConfigGpsInfo;
    private ReturnMessegeInfo mReturnMessegeInfo;
    private ConfigGpsDeleteTaskListener mConfigGpsDeleteTaskListener;

    public ConfigGpsDeleteTask(ConfigGpsInfo configGpsInfo, Context context, ConfigGpsDeleteTaskListener configGpsDeleteTaskListener, int position){
        mContext = context;
        mConfigGpsInfo = new ConfigGpsInfo();
        mConfigGpsInfo = configGpsInfo;
        mReturnMessegeInfo = new ReturnMessegeInfo();
        thisPosition = position;
        mConfigGpsDeleteTaskListener = configGpsDeleteTaskListener;
        setEventListener();
    }

    public void execute(){
        deleteConfigGps();
    }

    private void setEventListener() {
        mConfigGpsDeleteListener = (isError, isSucess, 	string, byPassData) -> {
            try{
                MyInfo myInfo = MyInfo.getInstance();
                myInfo.initializeReturnMessege(string);
                // The return message is the one held by the MyInfo singleton, so another task
                // parsing a response at the same time writes to the same place.
                mReturnMessegeInfo = myInfo.getReturnMessegeInfo();

                mConfigGpsDeleteTaskListener.onComplete(mReturnMessegeInfo.isSuccess(), thisPosition);
            }catch (Exception e){
                mConfigGpsDeleteTaskListener.onComplete(false, thisPosition);
            }
        };
    }

    private void deleteConfigGps() {
        String requestURI = CommonFilePath.getInstance().getUserConfigGpsDeleteURI();
        String requestBody = mConfigGpsInfo.getConfigGpsBodyToXML("UserFavorLocation");

        HttpRequestTask httpRequestTask = new HttpRequestTask(requestURI, requestBody, mConfigGpsDeleteListener);
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
