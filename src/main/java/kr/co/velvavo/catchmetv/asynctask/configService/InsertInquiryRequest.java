package kr.co.velvavo.catchmetv.asynctask.configService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.request.CommonRequest;

//---------------------------------------------------------------------------------------------------
//
// 1:1 문의 등록을 처리한다.
//
//---------------------------------------------------------------------------------------------------
public class InsertInquiryRequest
{
    //---------------------------------------------------------------------------------------------------
    // 1:1 문의 등록을 위한 요청 정보 클래스
    //---------------------------------------------------------------------------------------------------
    public static class InsertInquiryRequestInfo
    {
        /**
         * Fixed per-request values that are sent unchanged with every inquiry; only the title,
         * contents and user ID vary between calls.
         */
        public final String mBoardCode = "BC2015010200002";
        public final String mAttachYN = "N";
        public final String mQuestionType = "01";

        public String mTitle;
        public String mContents;
        public String mUserID;
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 결과 리스너
    //---------------------------------------------------------------------------------------------------
    public interface InsertInquiryRequestListener
    {
        public void onPostExecute(boolean requestResult);                           // 요청 결과 리스너
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 객체를 정리하기 위한 private 생성자
    //---------------------------------------------------------------------------------------------------
    private InsertInquiryRequest()
    {
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 처리를 요청한다.
    // 1:1 문의 등록을 위한 요청 정보 클래스와 결과를 받을 리스너를 등록하여 요청
    //---------------------------------------------------------------------------------------------------
    public static void execute(InsertInquiryRequestInfo requestInfo, final InsertInquiryRequestListener requestListener)
    {
        //------------------------------------------- 요청 정보 작성
        String requestURI = CommonFilePath.getInstance().getInquirySendURI();         // 1:1 요청 업로드 URI
        // LinkedHashMap keeps insertion order, so the XML elements come out in exactly this put
        // order.
        LinkedHashMap<String, String> bodyObject = new LinkedHashMap<String, String>();
        bodyObject.put("board_cd", requestInfo.mBoardCode);
        bodyObject.put("title", requestInfo.mTitle);
        bodyObject.put("contents", requestInfo.mContents);
        bodyObject.put("attach_yn", requestInfo.mAttachYN);
        bodyObject.put("question_tp", requestInfo.mQuestionType);
        bodyObject.put("reg_user_id", requestInfo.mUserID);
        // The map is serialized under a "Board" root element.
        String body = CommonRequest.getRequestBodyToXML("Board", bodyObject);     // 요청 Body

        //------------------------------------------- 비동기 요청 및 결과 처리
        HttpRequestTask request = new HttpRequestTask(requestURI, body, (isRtError, isSuccess, resultString, dataObject)->
        {
            // With no listener the response is dropped entirely, including failures, so callers
            // that need to know the outcome must pass one.
            if (requestListener == null)                                                        // 리스너가 없으면 처리할 것도 없다.
            {
                return;
            }
            try {
                // A transport failure or an error flag both report false before the response text
                // is looked at.
                if (isSuccess == false || isRtError == true)                                    // 우선 정상 처리가 아니라면
                {
                    requestListener.onPostExecute(false);                                       // 리스너를 통해 처리 결과 전달
                    return;
                }
                // Only a response equal to "FAIL", ignoring case, counts as failure; any other
                // text, including an empty string, is reported as success. A null resultString
                // throws here and lands in the catch below as false.
                boolean requestResult = !resultString.equalsIgnoreCase("FAIL");
                requestListener.onPostExecute(requestResult);                                   // 리스너를 통해 처리 결과 전달
            }
            catch (Exception e)                                                                 // 우선 정상 처리가 아니라면
            {
                // Any exception inside the callback reports false, so the listener is called
                // exactly once per request.
                requestListener.onPostExecute(false);                                           // 리스너를 통해 처리 결과 전달
            }
        });
        // The thread pool executor lets this request run alongside other tasks instead of waiting
        // behind them on the serial executor.
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
