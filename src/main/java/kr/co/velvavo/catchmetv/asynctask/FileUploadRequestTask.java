/*
 * Builds the multipart body by hand so its exact byte length is known before sending: one UTF-8
 * head holding the text fields and the file part's headers, then the raw file bytes, then the
 * closing boundary. The request streams in fixed-length mode, so the file is never buffered whole
 * in memory. doInBackground sets mIsError or mIsFinished, onProgressUpdate moves the notification
 * bar, and onPostExecute passes both flags with the reply or error text to the listener.
 */
package kr.co.velvavo.catchmetv.asynctask;

import android.app.NotificationManager;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads one local file as multipart/form-data (text fields path, mtrl_id, title and the file
 * part "file" named mtrl_id + the local extension). Progress goes to the given notification when
 * both the manager and the builder are set.
 */
public class FileUploadRequestTask extends AsyncTask<String, Integer, String> {

    public interface FileUploadRequestTaskListener {
        /**
         * message is the server's reply on success, otherwise the error text.
         */
        void onPostExecute(boolean isError, boolean isFinished, String message);
    }

    /**
     * Every part starts with "--" plus this boundary, and the body ends with "--" plus the
     * boundary plus "--".
     */
    private static final String BOUNDARY = "----CatchmeUploadBoundary";
    private static final String LINE_END = "\r\n";

    private final String mServerURI;
    private final String mLocalFilePath;
    private final String mPath;
    private final String mMaterialID;
    private final String mTitle;
    private final NotificationManager mNotificationManager;
    private final NotificationCompat.Builder mBuilder;
    private final int mNotificationID;
    private final FileUploadRequestTaskListener mListener;

    /**
     * These flags are written in doInBackground and read in onPostExecute; AsyncTask orders the
     * two calls.
     */
    private boolean mIsError = false;
    private boolean mIsFinished = false;

    public FileUploadRequestTask(String serverURI, String localFilePath, String path, String materialID, String title,
                                 NotificationManager notificationManager, NotificationCompat.Builder builder,
                                 int notificationID, FileUploadRequestTaskListener listener) {
        mServerURI = serverURI;
        mLocalFilePath = localFilePath;
        mPath = path;
        mMaterialID = materialID;
        mTitle = title;
        mNotificationManager = notificationManager;
        mBuilder = builder;
        mNotificationID = notificationID;
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            File file = new File(mLocalFilePath);
            String fileName = file.getName();
            int extPos = fileName.lastIndexOf(".");
            // The extension is taken after the last dot: "/a/clip.tar.gz" with mtrl_id "M1" gives
            // "M1.gz", and a name without a dot gives "M1".
            String uploadFileName = mMaterialID + (extPos >= 0 ? fileName.substring(extPos) : "");

            StringBuilder head = new StringBuilder();
            appendField(head, "path", mPath);
            appendField(head, "mtrl_id", mMaterialID);
            appendField(head, "title", mTitle);
            head.append("--").append(BOUNDARY).append(LINE_END);
            head.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(uploadFileName).append("\"").append(LINE_END);
            head.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
            // The head is counted in UTF-8 bytes, not characters, because a Korean title takes
            // three bytes per syllable and the declared length must match the bytes written.
            byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
            byte[] tailBytes = (LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes(StandardCharsets.UTF_8);

            long fileLength = file.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(mServerURI).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // The declared length is the head, the file and the tail added together, for example
            // 300 + 1,000,000 + 40 = 1,000,340 bytes. HttpURLConnection expects exactly that many
            // bytes to be written.
            conn.setFixedLengthStreamingMode(headBytes.length + fileLength + tailBytes.length);

            try {
                OutputStream os = conn.getOutputStream();
                os.write(headBytes);

                InputStream is = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                long sent = 0;
                int lastPercent = -1;
                int read;
                while ((read = is.read(buffer)) != -1) {
                    if (isCancelled()) break;
                    os.write(buffer, 0, read);
                    sent += read;
                    // For example, 4,096 bytes sent of 16,384 gives 25 percent, and an empty file
                    // gives 100 at once.
                    int percent = fileLength > 0 ? (int) (sent * 100 / fileLength) : 100;
                    // Progress is published only when the percent changes, so a large file causes
                    // at most 101 notification updates instead of one per buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
                is.close();

                os.write(tailBytes);
                os.close();

                // Reading the response code completes the request, so it comes after the tail is
                // written and the stream is closed.
                int responseCode = conn.getResponseCode();
                // A non-2xx reply returns text such as "HTTP 404" with mIsError set, and the body
                // is not read.
                if (responseCode < 200 || responseCode > 299) {
                    mIsError = true;
                    return "HTTP " + responseCode;
                }

                StringBuilder response = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                // mIsFinished is set only here, after a 2xx reply has been read in full.
                mIsFinished = true;
                return response.toString();
            } finally {
                // The connection is released on every path, including the early return for an HTTP
                // error.
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIsError = true;
            return e.toString();
        }
    }

    private void appendField(StringBuilder sb, String name, String value) {
        sb.append("--").append(BOUNDARY).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_END).append(LINE_END);
        // A null value is sent as an empty field, so all three text fields are always present.
        sb.append(value == null ? "" : value).append(LINE_END);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The notification is optional; both the manager and the builder are needed to show
        // progress.
        if (mNotificationManager != null && mBuilder != null) {
            mBuilder.setProgress(100, values[0], false);
            mNotificationManager.notify(mNotificationID, mBuilder.build());
        }
    }

    @Override
    protected void onPostExecute(String message) {
        if (mListener != null) {
            mListener.onPostExecute(mIsError, mIsFinished, message);
        }
    }
}
