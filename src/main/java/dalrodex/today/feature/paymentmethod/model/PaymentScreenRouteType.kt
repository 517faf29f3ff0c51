/*
 * Payment screen route kinds, whose value strings equal the constant names.
 */
package dalrodex.today.feature.paymentmethod.model

enum class PaymentScreenRouteType(val value: String) {
    PROFILE("PROFILE"),
    CAR_PREVIEW("CAR_PREVIEW"),
    BALANCE("BALANCE"),
    DEBT("DEBT"),
    PENALTY("PENALTY")
}
