/*
 * Fetches the user's saved favourite locations and stores them in the UserConfigInfo held by the
 * MyInfo singleton, then signals completion without passing any data. The constructor captures
 * that UserConfigInfo reference. execute posts a UserFavorLocation body to the list URI on the
 * thread-pool executor. If parsing throws, the exception is only printed and the listener is not
 * called.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.config.ConfigGpsInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserConfigInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigGpsListTask {
    public interface ConfigGpsListTaskListener{
        void onComplete();
    }

    private HttpRequestTask.HttpRequestTaskListener mConfigGpsListListener;
    private List<ConfigGpsInfo> mConfigGpsList;
    private UserConfigInfo mUserConfigInfo;
    private ConfigGpsInfo mConfigGpsInfo = new ConfigGpsInfo();
    private ConfigGpsListTaskListener mConfigGpsListTaskListener;

    public ConfigGpsListTask(ConfigGpsInfo configGpsInfo, ConfigGpsListTaskListener configGpsListTaskListener){
        mConfigGpsInfo = configGpsInfo;
        mConfigGpsList = new ArrayList<ConfigGpsInfo>();
        MyInfo myInfo = MyInfo.getInstance();
        // The reference is taken once here; the callback writes into this object rather than
        // looking it up again in MyInfo.
        mUserConfigInfo = myInfo.getUserConfigInfo();
        mConfigGpsListTaskListener = configGpsListTaskListener;
        setEventListener();
    }

    public void execute(){
        listConfigGps();
    }

    private void setEventListener() {
        mConfigGpsListListener = (isError, isSucess, 	string, byPassData) -> {
            try{
                mUserConfigInfo.initializeConfigGpsInfo(string);

                if(mConfigGpsListTaskListener != null){
                    mConfigGpsListTaskListener.onComplete();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        };
    }

    private void listConfigGps() {
        String requestURI = CommonFilePath.getInstance().getUserConfigGpsListURI();
        String requestBody = mConfigGpsInfo.getConfigGpsBodyToXML("UserFavorLocation");

        HttpRequestTask httpRequestTask = new HttpRequestTask(requestURI, requestBody, mConfigGpsListListener);
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Clears mConfigGpsList, then adds one ConfigGpsInfo for each userfavorlocation element found
     * anywhere under the root, in document order.
     */
    private void initializeRelatedList(String string) throws Exception {
        mConfigGpsList.clear();
        Element elementUserInfo = CommonXmlLib.getXmlRootNodeFromString(string);

        NodeList nodeList = elementUserInfo.getElementsByTagName("userfavorlocation");
        int nLength = nodeList.getLength();

        for(int i = 0; i < nLength; i ++){
            ConfigGpsInfo configGpsInfo = new ConfigGpsInfo();
            // Null items are skipped, so the list can be shorter than nLength.
            if(nodeList.item(i) != null){
                configGpsInfo.loadFromXml(nodeList.item(i));
                mConfigGpsList.add(configGpsInfo);
            }
        }
    }
}
