package kr.co.velvavo.catchmetv.asynctask.contents;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

//---------------------------------------------------------------------------------------------------
//
// 만족도 등록을 처리한다.
//
//---------------------------------------------------------------------------------------------------
public class InsertRatingRequest
{
    //---------------------------------------------------------------------------------------------------
    // 사용자 만족도 등록을 위한 요청 정보 클래스
    //---------------------------------------------------------------------------------------------------
    public static class InsertRatingRequestInfo
    {
        public String mMyID;
        public String mContentsMaterialID;
        public String mContentsAssetID;
        /**
         * The score is sent as plain decimal text; no range is enforced here.
         */
        public int mRatingScore;
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 결과 리스너
    //---------------------------------------------------------------------------------------------------
    public interface InsertRatingRequestListener
    {
        void onPostExecute(boolean pipResult);                      // 요청 결과 리스너
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 객체를 정리하기 위한 private 생성자
    //---------------------------------------------------------------------------------------------------
    private InsertRatingRequest()
    {
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 처리를 요청한다.
    // 사용자 만족도 등록을 위한 요청 정보 클래스와 결과를 받을 리스너를 등록하여 요청
    //---------------------------------------------------------------------------------------------------
    public static void execute(InsertRatingRequestInfo requestInfo, final InsertRatingRequestListener requestListener)
    {
        //------------------------------------------- 요청 정보 작성
        String requestURI = CommonFilePath.getInstance().getInsertRatingURI();             // 만족도 등록 URL
        LinkedHashMap<String, String> bodyObject = new LinkedHashMap<String, String>();
        // Entries are written in put order, so asset_id comes before mtrl_id in the body.
        bodyObject.put("asset_id", requestInfo.mContentsAssetID);
        bodyObject.put("mtrl_id", requestInfo.mContentsMaterialID);
        bodyObject.put("user_id", requestInfo.mMyID);
        bodyObject.put("score", Integer.toString(requestInfo.mRatingScore));
        // Rating requests use an "Appraisal" root element instead of "Board".
        String body = CommonRequest.getRequestBodyToXML("Appraisal", bodyObject);     // 요청 Body

        //------------------------------------------- 비동기 요청 및 결과 처리
        HttpRequestTask request = new HttpRequestTask(requestURI, body, (isRtError, isSuccess, resultString, dataObject)->
        {
            // Without a listener the outcome is ignored, even when the request fails.
            if (requestListener == null)                                                        // 리스너가 없으면 처리할 것도 없다.
            {
                return;
            }
            try {
                if (isSuccess == false || isRtError == true)                                    // 우선 정상 처리가 아니라면
                {
                    // Transport failure or an error flag reports false without parsing.
                    requestListener.onPostExecute(false);                                       // 리스너를 통해 처리 결과 전달
                    return;
                }
                //------------------------------------------- 요청 응답 데이터를 저장할 객체 준비
                Element messageNode = CommonXmlLib.getXmlRootNodeFromString(resultString);
                // Success comes from the parsed return message, not from the HTTP result alone, so
                // a well-formed error reply still reports false.
                ReturnMessegeInfo recordItem = new ReturnMessegeInfo();
                recordItem.loadFromXml(messageNode);

                requestListener.onPostExecute(recordItem.isSuccess());                         // 리스너를 통해 처리 결과 전달
            }
            catch (Exception e)                                                                 // 우선 정상 처리가 아니라면
            {
                // Parse errors and any other exception map to false, keeping a single callback per
                // request.
                requestListener.onPostExecute(false);                                           // 리스너를 통해 처리 결과 전달
            }
        });
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
