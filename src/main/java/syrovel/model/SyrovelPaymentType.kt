/*
 * Enumerates three payment types, FIX, TARIFF and TARIFF_PACKAGE, with ordinals in that order.
 */
package syrovel.model

enum class SyrovelPaymentType {
    FIX,
    TARIFF,
    TARIFF_PACKAGE
}
