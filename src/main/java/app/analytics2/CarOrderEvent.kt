/*
 * Car-order event: a screen name plus optional car, order, flow, tariff and error blocks, each
 * nested under its own JSON key when set.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

class CarOrderEvent(
    info: String,
    @SerializedName("car") private val car: CarAnalyticsData? = null,
    @SerializedName("order") private val order: AnalyticsOrder? = null,
    @SerializedName("flow_name") private val flowName: String? = null,
    @SerializedName("tariff") private val tariff: AnalyticsTariff? = null,
    @SerializedName("error") private val error: AnalyticsError? = null,
) : AnalyticsEvent(ScreenInfo(info)) {
}
