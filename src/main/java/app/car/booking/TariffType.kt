/*
 * Lists four tariff kinds: MINUTE, PACKAGE, FIX and UNKNOWN.
 */
package app.car.booking

enum class TariffType {
    MINUTE,
    PACKAGE,
    FIX,
    UNKNOWN
}
