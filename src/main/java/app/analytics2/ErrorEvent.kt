/*
 * Event pairing a screen name with an optional error text.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

class ErrorEvent(
    info: String,
    @SerializedName("error") private val error: String?,
) : AnalyticsEvent(ScreenInfo(info)) {
}
