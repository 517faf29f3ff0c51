package addresssearch

import tariff.fixaddress.ui.AddressModel

/**
 * What an address search screen keeps between queries: the found items, whether the history is
 * still loading, and whether the last query was too short or failed.
 */
interface AddressSearchState {
    fun setHistoryLoading(isHistoryLoading: Boolean)
    fun setItems(items: List<AddressModel>)
    fun setAddressTooShort(addressTooShort: Boolean)
    fun setSearchError(error: Boolean)
    fun getItems(): List<AddressModel>
    fun isAddressTooShort(): Boolean
    fun isHistoryLoading(): Boolean
    fun isSearchError(): Boolean
}
