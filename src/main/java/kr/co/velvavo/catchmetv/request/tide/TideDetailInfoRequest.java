/*
 * Fetches the tide readings of one observation post for one date as JSON and turns them into
 * TideChartView.TideChartInfo points keyed by time of day. execute builds the address from the API
 * key, post code and date, then runs an HttpRequestTask on the thread pool. The callback parses
 * result.data into an insertion-ordered map. The listener gets that map with true, or null with
 * false when the request fails or any entry cannot be parsed.
 */
package kr.co.velvavo.catchmetv.request.tide;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.component.TideChartView;

import org.json.JSONArray;
import org.json.JSONObject;

public class TideDetailInfoRequest
{
    private TideDetailInfoRequest()
    {}

    public static class TideDetailRequestInfo
    {
        public String mAreaCode;
        public String mDateYear;
        public String mDateMonth;
        public String mDateDay;

        private String getDate()
        {
            return mDateYear + "-" + mDateMonth + "-" + mDateDay;
        }
    }

    public interface TideDetailInfoRequestListener
    {
        void onPostExecute(LinkedHashMap<String, TideChartView.TideChartInfo> results, boolean isSuccess);
    }

    public static void execute(String pKhoaApiKey, String pAreaCode, String pDate, final TideDetailInfoRequestListener pTideDetailInfoRequestListener)
    {
        String areaListURI = CommonFilePath.getInstance().getTideObsURI(pKhoaApiKey, pAreaCode, pDate);

        HttpRequestTask httpRequestTask = new HttpRequestTask(areaListURI, (isError, isSucess, response, byPassData) -> {
            // With a null listener nothing is parsed or reported.
            if(pTideDetailInfoRequestListener == null)
            {
                return;
            }

            try
            {
                if(!isSucess || isError)
                {
                    pTideDetailInfoRequestListener.onPostExecute(null, false);
                    return;
                }

                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.getJSONObject("result");
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                LinkedHashMap<String, TideChartView.TideChartInfo> results = new LinkedHashMap<>();
                for(int loop = 0; loop < jsonArray.length(); ++loop)
                {
                    TideChartView.TideChartInfo tideChartInfo = new TideChartView.TideChartInfo();
                    JSONObject detailObject = jsonArray.getJSONObject(loop);
                    tideChartInfo.mWaveDescription = "TEST DESCRIPTION";
                    // Only the first character of hl_code is kept, and an empty code throws, which
                    // fails the whole request.
                    tideChartInfo.mWaveSign = detailObject.getString("hl_code").substring(0, 1);
                    tideChartInfo.mWaveHeight = Float.parseFloat(detailObject.getString("tph_level"));
                    // tph_time is split on spaces, and the first five characters of the second
                    // part become the time, e.g. "D 13:45:00" gives "13:45". Without a space,
                    // mWaveTime keeps whatever the new object already holds.
                    String[] waveTimeInfo = detailObject.getString("tph_time").split(" ");
                    if(waveTimeInfo.length > 1)
                    {
                        tideChartInfo.mWaveTime = waveTimeInfo[1].substring(0, 5);
                    }
                    // Entries that share a time collapse into one: the later entry replaces the
                    // earlier value, while the key keeps its first position in the map.
                    results.put(tideChartInfo.mWaveTime, tideChartInfo);
                }

                pTideDetailInfoRequestListener.onPostExecute(results, true);
            }
            catch (Exception e)
            {
                pTideDetailInfoRequestListener.onPostExecute(null, false);
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
