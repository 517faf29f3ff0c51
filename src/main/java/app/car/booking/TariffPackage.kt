/*
 * Pairs an optional package name with an optional description.
 */
package app.car.booking

data class TariffPackage(
    val name: String?,
    val description: String?
)
