/*
 * Enumerates the three tariff kinds FIX, TARIFF and TARIFF_PACKAGE.
 */
package paymentmethod.request

internal enum class TariffType {
    FIX,
    TARIFF,
    TARIFF_PACKAGE,
}
