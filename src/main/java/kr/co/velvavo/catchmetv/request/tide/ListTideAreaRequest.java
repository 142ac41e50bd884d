/*
 * Fetches the list of tide observation posts from a JSON web service in the background and gives
 * the caller those posts grouped by sea code. execute builds the address from the API key and
 * starts an HttpRequestTask. The task's callback parses result.data, keeps only tide-level entries
 * and files each one as an AreaListFragment.AreaListItem under its data_type. The listener gets
 * either the full map with true or null with false.
 */
package kr.co.velvavo.catchmetv.request.tide;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.fragment.gps.AreaListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListTideAreaRequest
{
    public interface ListTideAreaRequestListener
    {
        void onPostExecute(LinkedHashMap<String, List<AreaListFragment.AreaListItem>> results, boolean isSuccess);
    }

    private ListTideAreaRequest()
    {}

    public static void execute(String pKhoaApiKey, final ListTideAreaRequestListener pListTideAreaRequestListener)
    {
        String areaListURI = CommonFilePath.getInstance().getTideAreListURI(pKhoaApiKey);
        HttpRequestTask httpRequestTask = new HttpRequestTask(areaListURI, (isError, isSucess, response, byPassData) -> {
            // With a null listener the request is fire-and-forget: the response is not even
            // parsed.
            if(pListTideAreaRequestListener == null)
            {
                return;
            }

            try
            {
                if(!isSucess || isError)
                {
                    pListTideAreaRequestListener.onPostExecute(null, false);
                    return;
                }

                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.getJSONObject("result");
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                LinkedHashMap<String, List<AreaListFragment.AreaListItem>> results = new LinkedHashMap<>();
                for(int loop = 0; loop < jsonArray.length(); ++loop)
                {
                    JSONObject areaObject = jsonArray.getJSONObject(loop);

                    // Entries whose obs_object text lacks this substring are skipped, so other
                    // observation kinds never reach the map.
                    if(!areaObject.getString("obs_object").contains("조위"))
                    {
                        continue;
                    }

                    String areaCode = areaObject.getString("data_type");
                    // LinkedHashMap keeps groups in the order each data_type first appears, and
                    // each list keeps array order; e.g. codes A, B, A give keys A then B, with two
                    // posts under A.
                    List<AreaListFragment.AreaListItem> tideAreaInfos = results.get(areaCode);
                    if(tideAreaInfos == null)
                    {
                        tideAreaInfos = new ArrayList<>();
                        results.put(areaCode, tideAreaInfos);
                    }

                    AreaListFragment.AreaListItem tideAreaInfo = new AreaListFragment.AreaListItem();
                    tideAreaInfo.mSeaCode = areaCode;
                    tideAreaInfo.mAreaKey = areaObject.getString("obs_post_id");
                    tideAreaInfo.mAreaName = areaObject.getString("obs_post_name");
                    // A missing key or an unparsable coordinate throws, and the catch then fails
                    // the whole list instead of skipping one post.
                    tideAreaInfo.mLatitude = Double.parseDouble(areaObject.getString("obs_lat"));
                    tideAreaInfo.mLongtitude = Double.parseDouble(areaObject.getString("obs_lon"));
                    tideAreaInfos.add(tideAreaInfo);
                }

                pListTideAreaRequestListener.onPostExecute(results, true);
            }
            catch (Exception e)
            {
                pListTideAreaRequestListener.onPostExecute(null, false);
            }
        });
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
