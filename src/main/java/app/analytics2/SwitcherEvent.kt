/*
 * Event recording a screen, an optional flow name and an optional ON/OFF switcher position.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

class SwitcherEvent(
    info: String,
    @SerializedName("flow_name") private val flowName: String?,
    @SerializedName("switcher_position") private val switcherPosition: SwitcherPosition?,
) : AnalyticsEvent(ScreenInfo(info)) {
}
