/*
 * Event with a screen name, a flow name and an optional balance-and-status block serialized under
 * "calvaro"; balance and status may each be null.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

class CalvaRoEvent(
    info: String,
    @SerializedName("flow_name") private val flowName: String,
    @SerializedName("calvaro") private val calvaRo: CalvaRoBalance?
) : AnalyticsEvent(ScreenInfo(info)) {

    class CalvaRoBalance(
        @SerializedName("balance") private val balance: Int? = null,
        @SerializedName("status") private val status: String? = null
    )
}
