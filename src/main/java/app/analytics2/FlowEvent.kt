/*
 * Event pairing a screen name with a required flow name.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

class FlowEvent(
    info: String,
    @SerializedName("flow_name") private val flowName: String
) : AnalyticsEvent(ScreenInfo(info)) {
}
