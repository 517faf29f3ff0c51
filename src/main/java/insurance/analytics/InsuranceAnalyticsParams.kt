/*
 * Builds the parameter map sent with insurance analytics events.
 */
package insurance.analytics

object InsuranceAnalyticsParams {
    fun buildParams(
        flowScreenType: String,
        carId: String,
        tariffType: String?,
        switcherPosition: Boolean? = null,
    ): Map<String, Any> = buildMap {
        put("flow_name", "booking_v2_$flowScreenType")
        put("car", mapOf("car_id" to carId))
        // A null optional value leaves its key out of the map entirely rather than storing null.
        switcherPosition?.let { put("switcher_position", it) }
        tariffType?.let { put("tariff_type", it) }
    }
}
