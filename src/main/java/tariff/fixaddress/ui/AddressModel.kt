/*
 * Common shape for the address list's rows; latitude and longitude default to 0.0 unless
 * overridden.
 */
package tariff.fixaddress.ui

interface AddressModel {
    val title: String
    val subtitle: String
    val lat: Double get() = 0.0
    val lon: Double get() = 0.0
    val promoted: Boolean?
}
