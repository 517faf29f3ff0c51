/*
 * Lists three tariff kinds, each holding its name as value.
 */
package app.badge

enum class TariffKind(val value: String) {
    MINUTE("MINUTE"),
    PACK("PACK"),
    FIXED("FIXED")
}
