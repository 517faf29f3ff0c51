/*
 * Preview state: either still loading, or content carrying the address text.
 */
package meltatec.checkout

sealed class PreviewState {
    data object Loading : PreviewState()
    data class Content(val address: String) : PreviewState()
}
