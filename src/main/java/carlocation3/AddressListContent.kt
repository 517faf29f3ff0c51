/*
 * Models what the address list shows; only the loaded case carries address items.
 */
package carlocation3

sealed class AddressListContent {
    object Empty : AddressListContent()
    object Error : AddressListContent()
    object Unavailable : AddressListContent()
    object Loading : AddressListContent()
    data class Success(val addresses: List<AddressItemState>) : AddressListContent()
}
