/*
 * Models an address outcome: either nothing yet, or a resolved address string.
 */
package carlocation3

sealed class AddressResult {
    object Idle : AddressResult()
    data class Success(val address: String) : AddressResult()
}
