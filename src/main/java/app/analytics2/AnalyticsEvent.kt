/*
 * Base for event payloads; subclasses nest their screen info under the "screen_info" key.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

abstract class AnalyticsEvent(
    @SerializedName("screen_info") private val screenInfo: ScreenInfo? = null
)
