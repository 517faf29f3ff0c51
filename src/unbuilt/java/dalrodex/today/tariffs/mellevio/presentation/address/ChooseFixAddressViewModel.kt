/*
 * Drives an address picker whose history and list handling come from BaseViewModel, and adds a
 * favourite locations banner to that list. On each history change the list is set. Then, unless a
 * banner item is already present, banner data is requested. Returned data is inserted at the top
 * and sent as a SetAddresses action. Otherwise the plain history is shown. A failed request ends
 * the history loading with its error.
 */
package dalrodex.today.tariffs.mellevio.presentation.address

import addressdomain.GetAddressesUseCase
import addressdomain.GetFixHistoryUseCase
import addressmodel.AddressHistoryItem
import addressmodel.AddressMapper
import addressmodel.FavoriteBannerItem
import addressmodel.FixAddressState
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import base.ViewModelAction
import favoritelocations.FavoriteLocationsMapper
import favoritelocations.GetFavoriteLocationBannerUseCase
import favoritelocations.HideFavoriteLocationBannerUseCase
import kotlinx.coroutines.launch

class ChooseFixAddressViewModel(
    getFixHistoryUseCase: GetFixHistoryUseCase,
    fixAddressesMapper: AddressMapper,
    getAddressesUseCase: GetAddressesUseCase,
    private val getFavoriteLocationBannerUseCase: GetFavoriteLocationBannerUseCase,
    private val favoriteLocationsMapper: FavoriteLocationsMapper,
    private val hideFavoriteLocationBannerUseCase: HideFavoriteLocationBannerUseCase
) : BaseViewModel<FixAddressState>(
    initialState = FixAddressState(),
    historyUseCase = getFixHistoryUseCase,
    addressesMapper = fixAddressesMapper,
    addressesUseCase = getAddressesUseCase
) {

    override fun onHistoryChanged(historyList: List<AddressHistoryItem>) {
        setHistory(historyList)
        // The flag is true only when no FavoriteBannerItem is in the list, so a banner already
        // shown is not requested or inserted again.
        showFavoriteLocationsBanner(addressItems().firstOrNull { it is FavoriteBannerItem } == null)
    }

    /**
     * Any exception from hiding is swallowed. Nothing here removes the banner item from the
     * current list.
     */
    fun onHideFavoriteLocationsBannerClick() =
        viewModelScope.launch {
            runCatching {
                hideFavoriteLocationBannerUseCase.execute()
            }
        }

    /**
     * When the flag is false, only showHistory runs and no banner request is made.
     */
    private fun showFavoriteLocationsBanner(isNeedToShowBanner: Boolean) {
        when {
            isNeedToShowBanner -> {
                viewModelScope.launch {
                    runCatching {
                        getFavoriteLocationBannerUseCase.execute()
                    }.fold(
                        onSuccess = { result ->
                            result.handle({ bannerData ->
                                // Puts the favourite locations banner on top of the list
                                if (bannerData.favoriteLocations != null) {
                                    val favoriteLocationsItem =
                                        favoriteLocationsMapper.map(bannerData.favoriteLocations)
                                    // The list is changed in place and the same list is sent. For
                                    // example, three history entries become four, with the banner
                                    // at index 0.
                                    addressItems().add(0, favoriteLocationsItem)
                                    sendAction(ViewModelAction.SetAddresses(addressItems()))
                                } else {
                                    // Banner data without favourite locations falls back to the
                                    // plain history, the same as when no banner is needed.
                                    showHistory()
                                }
                            }, {
                                // Both the result's error branch and an exception thrown by the
                                // use case end in hideHistoryLoading with that error.
                                hideHistoryLoading(it)
                            })
                        },
                        onFailure = { hideHistoryLoading(it) }
                    )
                }
            }
            else -> showHistory()
        }
    }

}
