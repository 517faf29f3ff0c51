/*
 * Closed set of result states: initial, loading, success with a list of AddressItem values, or one
 * of three error kinds.
 */
package app.address.model

internal sealed class ContentState {

    data object Initial : ContentState()

    data object Loading : ContentState()

    data class Success(
        val addresses: List<AddressItem>
    ) : ContentState()

    data object ShortTextError : ContentState()

    data object NotFoundError : ContentState()

    data object NetworkError : ContentState()
}
