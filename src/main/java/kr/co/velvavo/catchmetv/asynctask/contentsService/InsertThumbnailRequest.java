/*
 * Uploads up to three thumbnail images for an asset and returns the size and creation time the
 * server reports. execute PNG-encodes each non-null bitmap and Base64-encodes the bytes into
 * thumbnail_a, thumbnail_b or thumbnail_c. It adds the asset and user IDs and posts the XML under
 * a Material root on AsyncTask's thread pool. The callback parses the reply with CommonXmlLib and
 * checks the same requestInfo bitmaps to pick which size element to read. Changing those fields
 * after execute therefore changes which size is reported.
 */
package kr.co.velvavo.catchmetv.asynctask.contentsService;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

public class InsertThumbnailRequest {
    private InsertThumbnailRequest() {
    }

    public static class InsertThumbnailRequestInfo {
        public String mAssetID;
        public String mUserID;
        /**
         * Each slot is optional; a null bitmap leaves its element out of the request.
         */
        public Bitmap mThumbnailBitmap1;
        public Bitmap mThumbnailBitmap2;
        public Bitmap mThumbnailBitmap3;
    }

    public static void execute( final InsertThumbnailRequestInfo requestInfo,
                                final InsertThumbnailRequestListener listener )
    {
        // create file path
        String requestURI = CommonFilePath.getInstance().getInsertThumbnailURI();
        // create http request body
        LinkedHashMap<String, String> insertValues = new LinkedHashMap<String, String>();
        // create xml message
        {
            insertValues.put("asset_id", requestInfo.mAssetID);
            insertValues.put("reg_user_id", requestInfo.mUserID);

            // image info
            {
                if (requestInfo.mThumbnailBitmap1 != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 100 is ignored. Compression runs on
                    // the calling thread before the task starts, which can be slow for large
                    // bitmaps.
                    requestInfo.mThumbnailBitmap1.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // Flag 0 is Base64.DEFAULT, whose output is wrapped with line breaks every 76
                    // characters.
                    String thumbnailString = Base64.encodeToString(byteArray, 0);
                    insertValues.put("thumbnail_a", thumbnailString);
                }

                // Same steps as the first slot, stored under thumbnail_b.
                if (requestInfo.mThumbnailBitmap2 != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    requestInfo.mThumbnailBitmap2.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String thumbnailString = Base64.encodeToString(byteArray, 0);
                    insertValues.put("thumbnail_b", thumbnailString);
                }

                // Same steps again, stored under thumbnail_c.
                if (requestInfo.mThumbnailBitmap3 != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    requestInfo.mThumbnailBitmap3.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String thumbnailString = Base64.encodeToString(byteArray, 0);
                    insertValues.put("thumbnail_c", thumbnailString);
                }
            }
        }
        String rootTag = "Material";

        String httpRequestBody = CommonRequest.getRequestBodyToXML(rootTag, insertValues);
        HttpRequestTask httpRequestTask = new HttpRequestTask(
                requestURI, httpRequestBody, new HttpRequestTask.OnTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSuccess, String resultXML, Object object) {
                if( listener == null ) {
                    return;
                }

                try {
                    // Unlike the boolean-only content requests, this FAIL check is case-sensitive
                    // and rejects a null reply explicitly.
                    if ( isSuccess == false || isError == true || resultXML == null || resultXML.equals("FAIL") ) {
                        listener.onPostExecute(false, 0, "");
                    } else {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString( resultXML );
                        // createDate is read once and shared by whichever branch reports.
                        String createDate = CommonXmlLib.getElementsTextContentByString(rootElement, "thumbnail_create_time");
                        // Only the first non-null bitmap decides the result. If bitmaps 1 and 3
                        // were both sent, only thumbnail_size is returned and thumbnail_size3 is
                        // ignored. The int that is read is widened to the listener's long
                        // parameter.
                        if( requestInfo.mThumbnailBitmap1 != null ) {
                            listener.onPostExecute(true,
                                    CommonXmlLib.getElementsTextContentByInteger(rootElement, "thumbnail_size"),
                                    createDate );
                        } else if (requestInfo.mThumbnailBitmap2 != null) {
                            listener.onPostExecute(true,
                                    CommonXmlLib.getElementsTextContentByInteger(rootElement, "thumbnail_size2"),
                                    createDate);
                        } else if (requestInfo.mThumbnailBitmap3 != null) {
                            listener.onPostExecute(true,
                                    CommonXmlLib.getElementsTextContentByInteger(rootElement, "thumbnail_size3"),
                                    createDate);
                        } else {
                            // Reached when all three bitmaps were null, so nothing was uploaded
                            // and failure is reported even after a successful reply.
                            listener.onPostExecute(false, 0, "");
                        }
                    }
                } catch ( Exception e ) {
                    // Any exception from parsing or reading the reply ends here as failure, with
                    // size 0 and an empty date.
                    listener.onPostExecute(false, 0, "");
                }
            }
        } );
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface InsertThumbnailRequestListener {
        /**
         * thumnailSize is 0 and createDate is empty on every failure path.
         */
        public void onPostExecute( boolean isSuccess, long thumnailSize, String createDate );
    }
}
