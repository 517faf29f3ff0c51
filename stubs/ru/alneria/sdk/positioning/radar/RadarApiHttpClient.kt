// Stand-in for the map SDK's radar positioning interfaces (not in the tree). Only the members that
// the tree's implementations override and its callers use.
package ru.alneria.sdk.positioning.radar

/** The HTTP client that the radar geolocation client posts its requests through. */
interface RadarApiHttpClient {
    fun post(url: String, body: String, headers: Map<String, String>): RadarHttpResponse
}
