package kr.co.velvavo.catchmetv.asynctask.configService;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.config.NoticeListInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//---------------------------------------------------------------------------------------------------
//
// 공지/알림 리스트 준비를 처리한다.
//
//---------------------------------------------------------------------------------------------------
public class ListNoticeRequest
{
    //---------------------------------------------------------------------------------------------------
    // 공지/알림 리스트 준비를 위한 요청 정보 클래스
    //---------------------------------------------------------------------------------------------------
    public static class ListNoticeRequestInfo
    {
        /**
         * This board code is what separates the notice list from the inquiry list, which uses the
         * same list URI.
         */
        private final String mBoardCode = "BC2015010200001";
        public int mPageNumber;
        public int mListCount;
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 결과 리스너
    //---------------------------------------------------------------------------------------------------
    public interface ListNoticeRequestListener
    {
        void onPostExecute(List<NoticeListInfo> noticeList, boolean requestResult);       // 요청 결과 리스너
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 요청 객체를 정리하기 위한 private 생성자
    //---------------------------------------------------------------------------------------------------
    private ListNoticeRequest()
    {
    }

    //---------------------------------------------------------------------------------------------------
    // 비동기 처리를 요청한다.
    // 공지/알림 리스트 준비를 위한 요청 정보 클래스와 결과를 받을 리스너를 등록하여 요청
    //---------------------------------------------------------------------------------------------------
    public static void execute(ListNoticeRequestInfo requestInfo, final ListNoticeRequestListener requestListener)
    {
        //------------------------------------------- 요청 정보 작성
        String requestURI = CommonFilePath.getInstance().getBoardListURI();         // 공지사항 요청 리스트 URI
        LinkedHashMap<String, String> bodyObject = new LinkedHashMap<String, String>();
        bodyObject.put("board_cd", requestInfo.mBoardCode);
        // Page fields go out as decimal text without checks; no user ID is sent, so the list is
        // the same for every user.
        bodyObject.put("pg", Integer.toString(requestInfo.mPageNumber));
        bodyObject.put("size", Integer.toString(requestInfo.mListCount));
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
                    // Failure passes a null list, so listeners must test requestResult before
                    // iterating.
                    requestListener.onPostExecute(null, false);                                 // 리스너를 통해 처리 결과 전달
                    return;
                }
                //------------------------------------------- 요청 응답 데이터를 저장할 객체 준비
                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(resultString);
                // The overall "total" is read once and passed to each item's loader, so every item
                // gets the same count.
                int listCount = CommonXmlLib.getElementsTextContentByInteger(rootNode, "total");
                // Matches "board" elements at any depth, in document order.
                NodeList listNodes = rootNode.getElementsByTagName("board");
                List<NoticeListInfo> noticeList = new ArrayList<>();
                for (int i = 0; i < listNodes.getLength(); i++)
                {
                    NoticeListInfo noticeItem = new NoticeListInfo();
                    noticeItem.loadFromXml(listNodes.item(i), listCount);
                    noticeList.add(noticeItem);
                }

                // An empty result still reports true with an empty list rather than null.
                requestListener.onPostExecute(noticeList, true);                                 // 리스너를 통해 처리 결과 전달
            }
            catch (Exception e)                                                                     // 우선 정상 처리가 아니라면
            {
                // An exception from any item drops everything already parsed and reports null with
                // false.
                requestListener.onPostExecute(null, false);                                         // 리스너를 통해 처리 결과 전달
            }
        });
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
