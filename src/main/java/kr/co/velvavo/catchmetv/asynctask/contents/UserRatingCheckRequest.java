package kr.co.velvavo.catchmetv.asynctask.contents;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

//---------------------------------------------------------------------------------------------------
//
// 사용자의 만족도 등록 정보를 확인한다.
//
//---------------------------------------------------------------------------------------------------
public class UserRatingCheckRequest
{
    //---------------------------------------------------------------------------------------------------
    // 사용자 만족도 확인을 위한 요청 정보 클래스
    //---------------------------------------------------------------------------------------------------
    public static class UserRatingCheckRequestInfo
    {
        public String mMyID;
        public String mContentsMaterialID;
        public String mContentsAssetID;
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 결과 리스너
    //---------------------------------------------------------------------------------------------------
    public interface UserRatingCheckRequestListener
    {
        /**
         * userRating is 0 whenever pipResult is false.
         */
        void onPostExecute(boolean pipResult, int userRating);                      // 요청 결과 리스너
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 객체를 정리하기 위한 private 생성자
    //---------------------------------------------------------------------------------------------------
    private UserRatingCheckRequest()
    {
    }

    //---------------------------------------------------------------------------------------------------
    // 사용자 만족도 정보를 받아오기 위해 비동기 처리를 요청한다.
    // 사용자 만족도 확인을 위한 요청 정보 클래스와 결과를 받을 리스너를 등록하여 요청
    //---------------------------------------------------------------------------------------------------
    public static void execute(UserRatingCheckRequestInfo requestInfo, final UserRatingCheckRequestListener requestListener)
    {
        //------------------------------------------- 요청 정보 작성
        String requestURI = CommonFilePath.getInstance().getUserRatingURI();             // 만족도 정보 URL
        LinkedHashMap<String, String> bodyObject = new LinkedHashMap<String, String>();
        bodyObject.put("asset_id", requestInfo.mContentsAssetID);
        bodyObject.put("mtrl_id", requestInfo.mContentsMaterialID);
        bodyObject.put("user_id", requestInfo.mMyID);
        // Same body layout as rating registration, minus the score.
        String body = CommonRequest.getRequestBodyToXML("Appraisal", bodyObject);     // 요청 Body

        //------------------------------------------- 비동기 요청 및 결과 처리
        HttpRequestTask request = new HttpRequestTask(requestURI, body, (isRtError, isSuccess, resultString, dataObject)->
        {
            if (requestListener == null)                                                        // 리스너가 없으면 처리할 것도 없다.
            {
                return;
            }
            try {
                if (isSuccess == false || isRtError == true)                                    // 우선 정상 처리가 아니라면
                {
                    // A failed request sends rating 0, so 0 alone cannot tell "not rated" apart
                    // from "request failed"; check pipResult.
                    requestListener.onPostExecute(false, 0);                                           // 리스너를 통해 처리 결과 전달
                    return;
                }

                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(resultString);
                // The score comes straight from the "score" element; its absence or bad format is
                // handled however getElementsTextContentByInteger handles it, and any exception it
                // throws becomes false with 0.
                int score = CommonXmlLib.getElementsTextContentByInteger(rootNode, "score");

                // Any parsed response counts as success, whatever score it holds.
                requestListener.onPostExecute(true, score);                                 // 리스너를 통해 처리 결과 전달
            }
            catch (Exception e)                                                                     // 우선 정상 처리가 아니라면
            {
                requestListener.onPostExecute(false, 0);                                                    // 리스너를 통해 처리 결과 전달
            }
        });
        // Runs on the shared thread pool so it does not wait behind other tasks.
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
