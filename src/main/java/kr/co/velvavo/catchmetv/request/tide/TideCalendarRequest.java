/*
 * Requests one month of tide calendar data for an area by posting an XML body, and turns each
 * multtecalendar element of the XML reply into a TideCalendarInfo. The caller fills a
 * TideCalendarRequestInfo, and execute turns it into ordered parameters. It wraps them with
 * CommonRequest.getRequestBodyToXML and runs an HttpRequestTask on the thread pool. The listener
 * gets the list with true, or null with false on a transport or parsing failure.
 */
package kr.co.velvavo.catchmetv.request.tide;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.tideCalendar.TideCalendarInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.NodeList;

public class TideCalendarRequest
{
    private TideCalendarRequest()
    {}

    public static class TideCalendarRequestInfo
    {
        public String mAreaCode;
        public String mDateYear;
        public String mDateMonth;

        /**
         * Zero-pads the month to two digits, e.g. "3" becomes "03" and "12" stays "12". A
         * non-numeric month throws here, in execute, before any request is sent.
         */
        private String getMonth()
        {
            return String.format(Locale.getDefault(), "%02d", Integer.parseInt(mDateMonth));
        }
    }

    public interface TideCalendarRequestListener
    {
        void onPostExecute(List<TideCalendarInfo> calendarInfo, boolean isSuccess);
    }

    public static void execute(TideCalendarRequestInfo pTideCalendarRequestInfo, final TideCalendarRequestListener pTideCalendarRequestListener)
    {
        String tidecalendarListURI = CommonFilePath.getInstance().getTideCalendarListURI();

        // LinkedHashMap keeps insertion order, so the parameters reach the XML body in the order
        // they are put.
        LinkedHashMap<String, String> parameter = new LinkedHashMap<>();
        parameter.put("s_year", pTideCalendarRequestInfo.mDateYear);
        parameter.put("s_month", pTideCalendarRequestInfo.getMonth());
        parameter.put("local_cd", pTideCalendarRequestInfo.mAreaCode);
        // coast_tp is fixed, so only this one coast type is ever requested.
        parameter.put("coast_tp", "01");

        String xmlBody = CommonRequest.getRequestBodyToXML("MultteCalendar", parameter);
        HttpRequestTask httpRequestTask = new HttpRequestTask(tidecalendarListURI, xmlBody, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String response, String byPassData) {
                try
                {
                    if(pTideCalendarRequestListener == null)
                    {
                        return;
                    }

                    if(!isSucess || isError)
                    {
                        pTideCalendarRequestListener.onPostExecute(null, false);
                        return;
                    }

                    // getElementsByTagName matches descendants at any depth, in document order. A
                    // reply with no such element gives an empty list that is still reported as
                    // success.
                    NodeList nodeList = CommonXmlLib.getXmlRootNodeFromString(response).getElementsByTagName("multtecalendar");

                    List<TideCalendarInfo> tideweekwidInfos = new ArrayList<>();
                    int nodeLen = nodeList.getLength();
                    for(int loop = 0; loop < nodeLen; ++loop)
                    {
                        TideCalendarInfo temp = new TideCalendarInfo();
                        // The element's index is passed along with the node.
                        temp.loadFromXml(nodeList.item(loop), loop);
                        tideweekwidInfos.add(temp);
                    }

                    pTideCalendarRequestListener.onPostExecute(tideweekwidInfos, true);
                }
                catch (Exception e)
                {
                    // An exception thrown by the listener during the success call also ends up
                    // here, so the listener can then be called a second time with null and false.
                    pTideCalendarRequestListener.onPostExecute(null, false);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
