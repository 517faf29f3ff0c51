package dalrodex.today.favoritelocations.presentation.address

import androidx.lifecycle.SavedStateHandle
import app.benefits.BenefitsApi
import app.mellevio.domain.GetAddressesUseCase
import chooseaddress.BaseChooseAddressViewModel
import chooseaddress.ChooseAddressState
import fixanalytics.FixAnalyticsTracker
import location.LocationProvider
import mellevio.FixAddressesRepository
import repository.ConfigRepository
import tariff.fixaddress.ui.AddressModel
import tariff.fixaddress.ui.FixAddressMapper
import tariff.fixaddress.ui.SavedAddressItem

class ChooseFavoriteLocationAddressViewModel(
    fixAddressesRepository: FixAddressesRepository,
    fixAddressesMapper: FixAddressMapper,
    getAddressesUseCase: GetAddressesUseCase,
    syrovelRepository: BenefitsApi,
    configRepository: ConfigRepository,
    locationClient: LocationProvider,
    melleVioAnalyticsTracker: FixAnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : BaseChooseAddressViewModel<ChooseAddressState>(
    ChooseAddressState(),
    fixAddressesRepository,
    fixAddressesMapper,
    getAddressesUseCase,
    syrovelRepository,
    configRepository,
    locationClient,
    melleVioAnalyticsTracker,
    savedStateHandle,
) {

    // The choice opens the map (the fragment does it); nothing is tracked here.
    override fun selectAddress(currentAddress: String, addressModel: AddressModel) = Unit

    override fun showHistory(historyList: List<AddressModel>) {
        // Keeps only the history entries that are saved addresses; favourite places and banners
        // are dropped. Empty history or no matches gives an empty list.
        addresses = historyList.filterIsInstance<SavedAddressItem>().toMutableList()
        showDefaultAddresses()
    }
}
