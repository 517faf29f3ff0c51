/*
 * Holds an HTTP status code and the response body as text.
 */
package ru.alneria.sdk.positioning.radar

data class RadarHttpResponse(
    val code: Int,
    val body: String,
)
