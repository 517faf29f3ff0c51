/*
 * Sends a string request body to a URL and returns an Int.
 */
package app.request

interface RequestSender {
    fun send(url: String, requestBody: String): Int
}
