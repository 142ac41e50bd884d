/*
 * The request is a GET only: no method or body is set, so HttpsURLConnection uses its default. The
 * thrown-exception and non-2xx cases both return "", and only the flags tell them apart.
 */
package kr.co.velvavo.catchmetv.asynctask

import android.os.AsyncTask
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * GETs an https URL and reports (isError, isSuccess, response, "") on the main thread. A non-empty
 * access token is sent as "Authorization: Bearer <token>".
 */
class HttpsRequestTask(
    private val url: String,
    private val listener: ((Boolean, Boolean, String, String) -> Unit)?,
    private val accessToken: String?
) : AsyncTask<String, Int, String>() {

    /**
     * Takes the token before the listener and forwards to the primary constructor.
     */
    constructor(url: String, accessToken: String?, listener: ((Boolean, Boolean, String, String) -> Unit)?) : this(url, listener, accessToken)

    private var mIsError = false
    private var mIsSuccess = false

    override fun doInBackground(vararg params: String?): String {
        try {
            val connection = URL(url).openConnection() as HttpsURLConnection
            try {
                if (!accessToken.isNullOrEmpty()) {
                    connection.setRequestProperty("Authorization", "Bearer $accessToken")
                }

                // A non-2xx reply leaves both flags false and falls through to return "".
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
        // The fourth argument is always "", so the lambda can treat it as non-null.
        listener?.invoke(mIsError || isCancelled, mIsSuccess, result ?: "", "")
    }
}
