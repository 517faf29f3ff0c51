/*
 * Request description with URL, method (GET by default), headers and optional raw body bytes.
 */
package ru.alneria.sdk.platform

data class HttpRequest(
    val url: String,
    val method: HttpMethod = HttpMethod.GET,
    val headers: List<HttpHeader> = listOf(),
    val body: ByteArray? = null
) {
    companion object
}
