/*
 * Sends form-encoded key/value pairs to a URL on its own thread and keeps the reply body in a
 * volatile field, so other threads can read it. The body is read only for an HTTP 200 answer.
 * Other status codes leave response as it was, and any exception sets it to null.
 */
package network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Sends the form fields keys[i]=values[i] to [url] and keeps the answer; [response] stays null on failure. */
class LogRequestThread(
    private val url: String,
    private val method: String,
    private val keys: Array<String>,
    private val values: Array<String>
) : Thread() {
    @Volatile
    var response: String? = null

    override fun run() {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Pairs keys[i] with values[i], so keys a,b with values 1,2 give the body a=1&b=2.
            val form = keys.indices.joinToString("&") {
                URLEncoder.encode(keys[it], "UTF-8") + "=" + URLEncoder.encode(values[it], "UTF-8")
            }
            connection.outputStream.use { it.write(form.toByteArray()) }
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                response = connection.inputStream.bufferedReader().use { it.readText() }
            }
            connection.disconnect()
        } catch (e: Exception) {
            response = null
        }
    }
}
