/*
 * Bundles the header texts, current query text and list content into one immutable snapshot.
 */
package carlocation3

data class AddressListState(
    val title: String,
    val description: String,
    val address: String,
    val addressList: AddressListContent
)
