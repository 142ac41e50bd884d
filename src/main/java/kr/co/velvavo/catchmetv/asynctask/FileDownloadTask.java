/*
 * Runs CommonLib's downloadFile on a background thread and hands its boolean to the listener on
 * the main thread. The server URI and local file name come from the constructor, not from
 * execute's arguments.
 */
package kr.co.velvavo.catchmetv.asynctask;

import android.os.AsyncTask;

import kr.co.velvavo.catchmetv.common.CommonLib;

/**
 * Downloads one server file to a local path (missing folders are created) and reports whether it
 * was written.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {

    public interface FileDownloadTaskListener {
        void onPostExecute(boolean isSuccess);
    }

    private final String mServerFileURI;
    private final String mLocalFileName;
    private final FileDownloadTaskListener mListener;

    public FileDownloadTask(String serverFileURI, String localFileName, FileDownloadTaskListener listener) {
        mServerFileURI = serverFileURI;
        mLocalFileName = localFileName;
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            return CommonLib.getInstance().downloadFile(mServerFileURI, mLocalFileName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        // The listener is optional; without one the result is dropped.
        if (mListener != null) {
            mListener.onPostExecute(isSuccess);
        }
    }
}
