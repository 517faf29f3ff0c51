/*
 * Pairs an optional title with optional body text.
 */
package app.car.booking

data class TariffPackageDescription(
    val title: String?,
    val text: String?
)
