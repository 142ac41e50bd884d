/*
 * Keeps three font files (normal, bold and extra bold) in local storage and serves them as
 * Typeface objects. initialize sends a "Code" request, and for each enabled font code in the reply
 * it downloads the file when the local copy is missing or its length differs from the size given.
 * The getters load a Typeface from the local file on first success and cache it. The request and
 * downloads run on the shared AsyncTask thread pool, so initialize returns before any file
 * arrives.
 */
package kr.co.velvavo.catchmetv.data;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.FileDownloadTask;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FontManager {

    private static final FontManager instance = new FontManager();
    private Typeface mNormalFont;
    private Typeface mBoldFont;
    private Typeface mExtraBoldFont;

    public static FontManager getInstance()
    {
        return instance;
    }

    private FontManager()
    {
    }

    /**
     * Set to true as soon as a successful reply is being parsed, before any download starts. It is
     * set back to false when any download reports failure, so a true value does not mean the
     * downloads have finished.
     */
    boolean mIsInitialize = false;
	public void initialize()
    {
        downloadFonts();
    }
    public boolean isInitialize()
    {
        return mIsInitialize;
    }

    public void setTextFont(TextView textView)
    {
        Typeface font = getNormalFont();
        // Does nothing while the normal font file is not yet on disk, so the view keeps its
        // current typeface.
        if ( font != null ) textView.setTypeface( font );
    }

    public Typeface getNormalFont()
    {
        // While the file is missing, each call checks the disk again. Once loaded, the Typeface is
        // kept, so a later download replacing the file is not picked up.
        if ( mNormalFont == null )
        {
            String path = CommonFilePath.getInstance().getLocalNormalFontFileName();
            File file = new File(path);
            if ( file.exists() ) mNormalFont = Typeface.createFromFile(file);
        }

        if ( mNormalFont != null ) return mNormalFont;
        return null;
    }
    public Typeface getBoldFont()
    {
        if ( mBoldFont == null )
        {
            String path = CommonFilePath.getInstance().getLocalBoldFontFileName();
            File file = new File(path);
            if ( file.exists() ) mBoldFont = Typeface.createFromFile(file);
        }

        if ( mBoldFont != null ) return mBoldFont;
        return null;
    }
    public Typeface getmExtraBoldFont()
    {
        if ( mExtraBoldFont == null )
        {
            String path = CommonFilePath.getInstance().getLocalExtraboldFontFileName();
            File file = new File(path);
            if ( file.exists() ) mExtraBoldFont = Typeface.createFromFile(file);
        }

        if ( mExtraBoldFont != null ) return mExtraBoldFont;
        return null;
    }

    private void downloadFonts()
    {
        String address = CommonFilePath.getInstance().getCommonCodeURI();

        LinkedHashMap<String, String> bodyParam = new LinkedHashMap<>();
        bodyParam.put("hcode", "CMAM012");

        String requestXml = CommonRequest.getRequestBodyToXML("Code", bodyParam);
        new HttpRequestTask( address, requestXml, (isError, isSuccess, responseText, bypassData) ->
        {
            // The reply is only parsed when the request succeeded without error. Otherwise the
            // flag stays as it was.
            if ( isSuccess && !isError )
            {
                try
                {
                    mIsInitialize = true;

                    Element root = CommonXmlLib.getXmlRootNodeFromString(responseText);
                    NodeList fontCodes = root.getElementsByTagName("code");

                    for ( int i=0; i < fontCodes.getLength(); i++ )
                    {
                        Node code = fontCodes.item(i);

                        // 사용 여부 확인
                        boolean useState = CommonXmlLib.getElementsTextContentByBoolean(code, "use_yn");
                        // Entries whose use_yn is false are skipped without any download.
                        if ( !useState ) continue;

                        String dcode = CommonXmlLib.getElementsTextContentByString(code, "dcode");
                        String fontURI = CommonXmlLib.getElementsTextContentByString(code, "param1");
                        // The expected byte size from param2, compared against the local file
                        // length to decide whether to download again.
                        long fileSize = CommonXmlLib.getElementsTextContentByLong(code, "param2");
                        String localFileName = "";

                        // dcode "01", "02" and "03" select the normal, bold and extra bold files.
                        // Any other code continues to the next entry.
                        switch (dcode)
                        {
                            case "01":
                                localFileName = CommonFilePath.getInstance().getLocalNormalFontFileName();
                                break;
                            case "02":
                                localFileName = CommonFilePath.getInstance().getLocalBoldFontFileName();
                                break;
                            case "03":
                                localFileName = CommonFilePath.getInstance().getLocalExtraboldFontFileName();
                                break;
                            default:
                                continue;
                        }

                        File localFile = new File(localFileName);
                        // File.length returns 0 for a missing file, so a missing file always takes
                        // the download branch.
                        long localFileSize = localFile.length();

                        if ( !localFileName.equals("") && ( !localFile.exists() || localFileSize != fileSize ) )
                        {
                            // Each download runs in parallel on the pool. Only failures write to
                            // the flag, so one failed file clears it whatever the others do.
                            new FileDownloadTask( fontURI, localFileName, new FileDownloadTask.FileDownloadTaskListener()
                            {
                                @Override
                                public void onPostExecute(boolean isSuccess)
                                {
                                    if ( !isSuccess ) mIsInitialize = false;
                                }
                            } ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }
                catch ( Exception ex )
                {

                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
