/*
 * Pairs a nullable current address string with the ContentState of the address results.
 */
package app.address.model

internal data class AddressState(
    val currentAddress: String?,
    val contentState: ContentState,
)
