/*
 * Response metadata: a status code and headers only, with no body field.
 */
package ru.alneria.sdk.platform

data class HttpResponse(
    val statusCode: HttpStatusCode,
    val headers: List<HttpHeader>
) {
    companion object
}
