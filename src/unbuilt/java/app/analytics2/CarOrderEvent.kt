package app.analytics2

import yg.c_2

/**
 * Every payload part is optional; null ones are left to the serializer's null handling.
 */
class CarOrderEvent(
    info: String,
    @c_2("car") private val car: CarAnalyticsData? = null,
    @c_2("order") private val order: AnalyticsOrder? = null,
    @c_2("flow_name") private val flowName: String? = null,
    @c_2("tariff") private val tariff: AnalyticsTariff? = null,
    @c_2("error") private val error: AnalyticsError? = null,
) : AnalyticsEvent(ScreenInfo(info)) {
}
