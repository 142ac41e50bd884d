package kr.co.velvavo.catchmetv.asynctask.configService;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.config.InquiryListInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//---------------------------------------------------------------------------------------------------
//
// 1:1 문의 리스트 준비를 처리한다.
//
//---------------------------------------------------------------------------------------------------
public class ListInquiryRequest
{
    //---------------------------------------------------------------------------------------------------
    // 1:1 문의 리스트 준비를 위한 요청 정보 클래스
    //---------------------------------------------------------------------------------------------------
    public static class ListInquiryRequestInfo
    {
        /**
         * This board code differs from the notice list's, and it is the only thing that makes this
         * request return inquiries instead of notices from the same list URI.
         */
        private final String mBoardCode = "BC2015010200002";
        public int mPageNumber;
        public int mListCount;
        public String mUserID;
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 결과 리스너
    //---------------------------------------------------------------------------------------------------
    public interface ListInquiryRequestListener
    {
        void onPostExecute(List<InquiryListInfo> inquiryList, boolean requestResult);       // 요청 결과 리스너
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 객체를 정리하기 위한 private 생성자
    //---------------------------------------------------------------------------------------------------
    private ListInquiryRequest()
    {
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 처리를 요청한다.
    // 1:1 문의 리스트 준비를 위한 요청 정보 클래스와 결과를 받을 리스너를 등록하여 요청
    //---------------------------------------------------------------------------------------------------
    public static void execute(ListInquiryRequestInfo requestInfo, final ListInquiryRequestListener requestListener)
    {
        //------------------------------------------- 요청 정보 작성
        String requestURI = CommonFilePath.getInstance().getBoardListURI();         // 1:1요청 리스트 URI
        LinkedHashMap<String, String> bodyObject = new LinkedHashMap<String, String>();
        bodyObject.put("board_cd", requestInfo.mBoardCode);
        // Page number and page size are sent as decimal text with no range check, so zero or
        // negative values go to the server as they are.
        bodyObject.put("pg", Integer.toString(requestInfo.mPageNumber));
        bodyObject.put("size", Integer.toString(requestInfo.mListCount));
        // The user ID limits the list to that user's inquiries; the notice list sends no such
        // field.
        bodyObject.put("reg_user_id", requestInfo.mUserID);
        String body = CommonRequest.getRequestBodyToXML("Board", bodyObject);     // 요청 Body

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
                    // On failure the list is null, not empty, so listeners must check
                    // requestResult before using it.
                    requestListener.onPostExecute(null, false);                                 // 리스너를 통해 처리 결과 전달
                    return;
                }
                //------------------------------------------- 요청 응답 데이터를 저장할 객체 준비
                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(resultString);
                // The "total" value is read once and handed to every item, so each item carries
                // the overall count rather than its own.
                int listCount = CommonXmlLib.getElementsTextContentByInteger(rootNode, "total");
                // getElementsByTagName searches all descendants, so every "board" element at any
                // depth becomes an item, in document order.
                NodeList listNodes = rootNode.getElementsByTagName("board");
                List<InquiryListInfo> infoList = new ArrayList<>();
                for (int i = 0; i < listNodes.getLength(); i++)
                {
                    InquiryListInfo infoItem = new InquiryListInfo();
                    infoItem.loadFromXml(listNodes.item(i), listCount);
                    infoList.add(infoItem);
                }

                // A successful response with no "board" elements delivers an empty list with true.
                requestListener.onPostExecute(infoList, true);                                 // 리스너를 통해 처리 결과 전달
            }
            catch (Exception e)                                                                     // 우선 정상 처리가 아니라면
            {
                // A parse error in any single item discards the whole list and reports null with
                // false.
                requestListener.onPostExecute(null, false);                                         // 리스너를 통해 처리 결과 전달
            }
        });
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
