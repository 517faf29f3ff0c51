package dalrodex.today.favoritelocations.presentation.address

import usecase.GetAddressesUseCase
import usecase.GetFixHistoryUseCase
import address.AddressHistoryItem
import address.AddressMapper
import address.FixAddressItem
import base.BaseViewModel
import base.ViewModelAction
import state.ChooseAddressState

class ChooseFavoriteLocationAddressViewModel(
    getFixHistoryUseCase: GetFixHistoryUseCase,
    fixAddressesMapper: AddressMapper,
    getAddressesUseCase: GetAddressesUseCase
) : BaseViewModel<ChooseAddressState>(
    ChooseAddressState(),
    getFixHistoryUseCase,
    fixAddressesMapper,
    getAddressesUseCase
) {

    override fun onHistoryLoaded(historyList: List<AddressHistoryItem>) {
        // Keeps only the history entries that are FixAddressItem; other AddressHistoryItem types
        // are dropped. Empty history or no matches gives an empty list.
        val fixedAddresses = historyList.filterIsInstance<FixAddressItem>().toList()
        setFixAddresses(fixedAddresses)
        // State is refreshed after the fixed addresses are set and before SetAddresses is sent, so
        // the action carries the updated addresses.
        refreshState()
        sendAction(ViewModelAction.SetAddresses(addresses()))
    }
}
