/*
 * Two car-card entry points, each paired with a fixed string value.
 */
package app.analytics.booking

enum class CarCardEntryPoint(val value: String) {
    CAR_PREVIEW("car_card"),
    CHECKOUT("checkout")
}
