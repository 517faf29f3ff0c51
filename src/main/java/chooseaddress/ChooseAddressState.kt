/*
 * Holds the address chooser screen's view state as mutable flags plus the current address list,
 * written by setters and read by matching getters. The history-loading, items, too-short and
 * search-error members implement AddressSearchState, while loading and clear-icon visibility
 * belong to this class alone. Every flag starts false and the list starts empty.
 */
package chooseaddress

import tariff.fixaddress.ui.AddressModel
import addresssearch.AddressSearchState
import mvi.ViewState

/**
 * Fields are changed in place, so every holder of this instance sees each update.
 */
open class ChooseAddressState(
    private var isLoading: Boolean = false,
    private var isHistoryLoading: Boolean = false,
    private var isClearIconVisible: Boolean = false,
    private var items: List<AddressModel> = emptyList(),
    private var isAddressTooShort: Boolean = false,
    private var isSearchError: Boolean = false,
) : AddressSearchState, ViewState {

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    override fun setHistoryLoading(isHistoryLoading: Boolean) {
        this.isHistoryLoading = isHistoryLoading
    }

    fun setClearIconVisible(isClearIconVisible: Boolean) {
        this.isClearIconVisible = isClearIconVisible
    }

    override fun setItems(items: List<AddressModel>) {
        this.items = items
    }

    override fun setAddressTooShort(addressTooShort: Boolean) {
        isAddressTooShort = addressTooShort
    }

    override fun setSearchError(error: Boolean) {
        isSearchError = error
    }

    override fun getItems(): List<AddressModel> = items

    override fun isAddressTooShort(): Boolean = isAddressTooShort

    fun isClearIconVisible(): Boolean = isClearIconVisible

    override fun isHistoryLoading(): Boolean = isHistoryLoading

    fun isLoading(): Boolean = isLoading

    override fun isSearchError(): Boolean = isSearchError
}
