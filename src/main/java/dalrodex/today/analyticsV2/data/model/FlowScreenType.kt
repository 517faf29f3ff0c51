/*
 * Enumerates flow screens, each carrying a lowercase snake_case string in value, spanning sign-in,
 * booking, payments, navigation and push or deeplink entry points.
 */
package dalrodex.today.analyticsV2.data.model

enum class FlowScreenType(val value: String) {
    REGISTRATION("registration"),
    AUTHORIZATION("authorization"),
    BOOKING("booking"),
    PROFILE("profile"),
    BONUS_PURCHASE("bonus_purchase"),
    PAY_OFF_DEBT("pay_off_debt"),
    PENALTY("penalty"),
    SIDEBAR("sidebar"),
    PUSH("push"),
    DEEPLINK("deeplink"),
    UNDEFINED("undefined"),
    REFUEL("refuel"),
    FIX_TARIFF("fix_tariff")
}
