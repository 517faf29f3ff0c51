/*
 * Sends a geolocation request to a v2/geolocation endpoint and turns the HTTP reply into a Result.
 * The URL and headers are built once in the constructor. Each call then encodes the request, posts
 * it on the IO dispatcher through the injected RadarApiHttpClient, and switches on the status
 * code. 200 and 204 replies become Success, and known error codes become specific
 * RadarApiResponseError cases. Any exception thrown while posting or decoding becomes
 * NetworkError.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import ru.alneria.sdk.Logger
import ru.alneria.sdk.Result
import ru.alneria.sdk.globalApplicationContext
import ru.alneria.sdk.positioning.radar.RadarApiHttpClient
import ru.alneria.sdk.positioning.radar.RadarHttpResponse

internal class RadarGeolocationClient(
    apiKey: String,
    baseUrl: String,
    appId: String?,
    private val httpClient: RadarApiHttpClient
) {
    private val url: String
    private val headers: Map<String, String>

    /**
     * Falls back to the host application's package name when appId is null. It is declared before
     * init, so it is already set when the headers map reads it.
     */
    private val xAppId: String = appId ?: globalApplicationContext.packageName

    /**
     * The key is sent as a query parameter after the two path segments, so a base path /api
     * becomes /api/v2/geolocation?key=<apiKey>.
     */
    init {
        val uri = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("v2")
            .appendPath("geolocation")
            .appendQueryParameter("key", apiKey)
            .build()

        url = uri.toString()

        headers = mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json",
            "X-App-Id" to xAppId
        )
    }

    suspend fun getGeolocation(request: RadarRequest): Result<RadarResponse, RadarApiResponseError>  {
        // Encoding runs on the caller's dispatcher, outside the try below, so a serialization
        // failure here reaches the caller instead of becoming a Result.
        val requestJson = Json.encodeToString(RadarRequest.serializer(), request)

        return withContext(Dispatchers.IO) {
            try {
                val response: RadarHttpResponse = httpClient.post(
                    url,
                    requestJson,
                    headers,
                )

                Logger.v("RADAR: ${response.code} received.")

                when (response.code) {
                    200 -> {
                        val result = Json.decodeFromString(RadarResponse.serializer(), response.body)
                        Logger.v("RADAR message: ${result.state}")
                        Result.Success(result)
                    }
                    // A 204 reply carries no body to decode, so a built response with state
                    // geoposition_is_not_located and code 204 is returned as Success.
                    204 -> {
                        Logger.v("RADAR message: geoposition_is_not_located")
                        Result.Success(RadarResponse("geoposition_is_not_located", 204))
                    }
                    // The failure message uses the body's error description, or "Bad request" when
                    // it is absent, while the log falls back to the state instead.
                    400 -> {
                        val result = Json.decodeFromString(RadarResponse.serializer(), response.body)
                        val errorMessage = result.error?.description ?: result.state
                        Logger.v("RADAR message: $errorMessage")
                        Result.Failure(
                            RadarApiResponseError.BadRequest(
                                result.error?.description ?: "Bad request"
                            )
                        )
                    }
                    403 -> {
                        Logger.w("RADAR message: invalid api key")
                        Result.Failure(RadarApiResponseError.InvalidApiKey)
                    }
                    402 -> {
                        Logger.w("RADAR message: quota exceeded")
                        Result.Failure(RadarApiResponseError.QuotaExceeded)
                    }
                    503 -> {
                        Logger.w("RADAR message: failure: service unavailable")
                        Result.Failure(RadarApiResponseError.ServiceUnavailable)
                    }
                    429 -> {
                        Logger.w("RADAR message: failure: rate limit exceeded")
                        Result.Failure(RadarApiResponseError.RateLimitExceeded)
                    }
                    else -> {
                        Logger.w("RADAR message: failure: unexpected error")
                        Result.Failure(
                            RadarApiResponseError.UnexpectedError(
                                response.code,
                                response.body,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // This also catches JSON decoding errors from 200 and 400 bodies, which report as
                // NetworkError.
                Logger.w("RADAR message: failure: unexpected network error")
                Result.Failure(RadarApiResponseError.NetworkError(e))
            }
        }
    }
}
