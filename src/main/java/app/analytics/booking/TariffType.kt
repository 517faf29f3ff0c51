/*
 * Three tariff kinds, each with its fixed string value.
 */
package app.analytics.booking

enum class TariffType(val value: String) {
    MINUTE("minute"),
    PACK("package"),
    FIX("fix");
}
