/*
 * Immutable value holding a title, subtitle and latitude/longitude pair for one address.
 */
package app.address.model

internal data class AddressItem(
    val title: String,
    val subtitle: String,
    val latitude: Double,
    val longitude: Double,
)
