/*
 * Fetches weather entries for a pair of coordinates. executeWeather builds either a daily or a
 * time-based URI from the API key, latitude and longitude, and sends a request with no body
 * through HttpRequestTask on the AsyncTask thread pool. It parses every time element of the XML
 * reply into a WeatherInfo list for the listener. Cancellation, failure or a parse exception is
 * reported as null with false.
 */
package kr.co.velvavo.catchmetv.asynctask.request;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.tideCalendar.WeatherInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WeatherInfoRequest {

    public interface WeatherInfoRequestListener {
        void onPostExecute(List<WeatherInfo> data, boolean isSuccess);
    }

    public static class RequestWeatherListInfo {
        /**
         * Defaults to false, so a request that never sets it uses the time-based URI.
         */
        public boolean mIsDaily = false;
        public double mLatitude;
        public double mLongitude;
        public String mAPIKey;
    }

    public static void executeWeather(RequestWeatherListInfo requestInfo, final WeatherInfoRequestListener requestListener) {
        String URI = requestInfo.mIsDaily ?
                CommonFilePath
                .getInstance()
                .getWeatherByDailyURI(requestInfo.mAPIKey,requestInfo.mLatitude,requestInfo.mLongitude) :
                CommonFilePath
                .getInstance()
                .getWeatherByTimeURI(requestInfo.mAPIKey,requestInfo.mLatitude,requestInfo.mLongitude) ;


        // This constructor takes no body, because every request parameter is passed to the URI
        // builders above instead.
        HttpRequestTask httpRequestTask = new HttpRequestTask(URI, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancel, boolean isSuccess, String resultData, String byPassData) {

                try {
                    if (requestListener == null){
                        return;
                    }
                    if(!isSuccess || isCancel){
                        requestListener.onPostExecute(null,false);
                        return;
                    }

                    Element rootElement = CommonXmlLib.getXmlRootNodeFromString(resultData);
                    // Each time element, at any depth, becomes one WeatherInfo in document order.
                    // A reply with none gives an empty list with true.
                    NodeList list = rootElement.getElementsByTagName("time");
                    List<WeatherInfo> ResultList = new ArrayList<WeatherInfo>();
                    for( int i=0;i<list.getLength();i++){
                        WeatherInfo Result = new WeatherInfo();
                        Result.loadFromXml(list.item(i));
                        ResultList.add(Result);
                    }
                    requestListener.onPostExecute(ResultList,true);
                } catch (Exception ex) {
                    requestListener.onPostExecute(null,false);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
