/*
 * Sealed set of radar API failure outcomes: fixed cases are singleton objects, while the others
 * carry a description, a code and message, or the thrown cause.
 */
package ru.alneria.sdk.positioning.radar.internal

sealed class RadarApiResponseError {
    object InvalidApiKey : RadarApiResponseError()
    object QuotaExceeded : RadarApiResponseError()
    object RateLimitExceeded: RadarApiResponseError()
    object ServiceUnavailable : RadarApiResponseError()
    data class BadRequest(val description: String) : RadarApiResponseError()
    data class UnexpectedError(val code: Int, val message: String?) : RadarApiResponseError()
    data class NetworkError(val throwable: Throwable) : RadarApiResponseError()
}
