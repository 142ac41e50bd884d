package kr.co.velvavo.catchmetv.asynctask

import android.os.AsyncTask
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends one request to serverURI and reports the reply on the main thread. A body is POSTed as
 * UTF-8 XML; without a body the request is a GET. A cancelled task reports nothing.
 */
class HttpRequestTask(
    private val serverURI: String?,
    private val body: String?,
    private val listener: HttpRequestTaskListener?
) : AsyncTask<String, Int, String>() {

    /**
     * Without a body the request is a GET.
     */
    constructor(serverURI: String?, listener: HttpRequestTaskListener?) : this(serverURI, null, listener)

    /**
     * isError: the request threw or was cancelled. isSuccess: an HTTP 2xx reply whose body was
     * read. response is "" when there is no body. No caller sets a by-pass text, so byPassData
     * arrives null.
     */
    fun interface HttpRequestTaskListener {
        fun onPostExecute(isError: Boolean, isSuccess: Boolean, response: String, byPassData: String?)
    }

    /**
     * Lets a listener take byPassData as Any?; the String callback forwards to it.
     */
    interface OnTaskListener : HttpRequestTaskListener {
        fun onPostExecute(isError: Boolean, isSuccess: Boolean, response: String, byPassData: Any?)

        override fun onPostExecute(isError: Boolean, isSuccess: Boolean, response: String, byPassData: String?) {
            onPostExecute(isError, isSuccess, response, byPassData as Any?)
        }
    }

    /**
     * A null byPassData arrives as "", so onTaskComplete always gets a non-null string.
     */
    interface AsyncResponseListener : HttpRequestTaskListener {
        fun onTaskComplete(isError: Boolean, isSuccess: Boolean, response: String, byPassData: String)

        override fun onPostExecute(isError: Boolean, isSuccess: Boolean, response: String, byPassData: String?) {
            onTaskComplete(isError, isSuccess, response, byPassData ?: "")
        }
    }

    private var mIsError = false
    private var mIsSuccess = false

    /**
     * params is not read. Any exception, a null serverURI included, marks an error and gives "".
     */
    override fun doInBackground(vararg params: String?): String {
        try {
            val connection = URL(serverURI).openConnection() as HttpURLConnection
            try {
                // HttpURLConnection defaults to GET, so only a body switches to POST.
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8")
                    connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                }

                // Any other code is neither error nor success: the listener gets false, false, "".
                if (connection.responseCode in 200..299) {
                    val response = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                    mIsSuccess = true
                    return response
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mIsError = true
        }
        return ""
    }

    override fun onPostExecute(result: String?) {
        listener?.onPostExecute(mIsError || isCancelled, mIsSuccess, result ?: "", null)
    }
}
