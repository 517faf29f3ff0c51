/*
 * Posts a UTF-8 body with caller-supplied headers over one JDK connection, reads the whole reply
 * as UTF-8 text and returns it with the status code; each call opens and disconnects its own
 * connection.
 */
package ru.alneria.sdk.positioning.radar

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** JDK [HttpURLConnection]-based client. */
class DefaultHttpClient : RadarApiHttpClient {
    @Throws(IOException::class)
    override fun post(url: String, body: String, headers: Map<String, String>): RadarHttpResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            connection.outputStream.use { stream ->
                stream.write(body.toByteArray(Charsets.UTF_8))
                stream.flush()
            }
            val responseCode = connection.responseCode
            // Codes of 400 and above are read from the error stream, which may be null; in that
            // case the body becomes an empty string.
            val bodyText = if (responseCode >= 400) {
                connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            } else {
                connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }
            return RadarHttpResponse(responseCode, bodyText)
        } finally {
            connection.disconnect()
        }
    }
}
