/*
 * View model for the fix-address picker. It records analytics when the screen opens, when an
 * address or car is chosen and when history is shown, and it sends the picked address out through
 * MelleVioAddressEmitter. showHistory replaces the inherited `addresses` list, then decides
 * whether to add a favorite-location banner. If so, a coroutine fetches the banner and inserts it
 * at index 0 before sending MapState.Content. Otherwise showDefaultAddresses is called. The banner
 * is added to whatever list `addresses` holds when the fetch finishes.
 */
package tariff.fixaddress.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import app.config2.FeatureFlag
import app.mellevio.domain.GetAddressesUseCase
import app.image2.DensityImageSuffix
import chooseaddress.BaseChooseAddressViewModel
import chooseaddress.MapState
import repository.ConfigRepository
import favorites.AlriVioItem
import favorites.FavoriteLocationBanner
import favoritelocation.repository.FavoriteLocationRepository
import fixanalytics.FixAnalyticsTracker
import mellevio.FixAddressesRepository
import fixtariffaddress.MelleVioAddress
import fixtariffemitter.MelleVioAddressEmitter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationProvider

/**
 * Threshold for the banner: it is requested only while history holds fewer than this many favorite
 * locations. For example, one favorite shows the banner and two do not.
 */
private const val SAVED_FAVORITE_LOCATION_TO_SHOW_BANNER = 2

class ChooseFixAddressViewModel(
    private val favoriteLocationRepository: FavoriteLocationRepository,
    private val configRepository: ConfigRepository,
    private val melleVioAddressEmitter: MelleVioAddressEmitter,
    fixAddressesRepository: FixAddressesRepository,
    fixAddressesMapper: FixAddressMapper,
    getAddressesUseCase: GetAddressesUseCase,
    syrovelRepository: BenefitsApi,
    private val densitySuffixManager: DensityImageSuffix,
    private val analyticsTracker: FixAnalyticsTracker,
    locationClient: LocationProvider,
    melleVioAnalyticsTracker: FixAnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : BaseChooseAddressViewModel<DefaultFixAddressState>(
    initialState = DefaultFixAddressState(),
    fixAddressesRepository = fixAddressesRepository,
    fixAddressesMapper = fixAddressesMapper,
    getAddressesUseCase = getAddressesUseCase,
    syrovelRepository = syrovelRepository,
    configRepository = configRepository,
    locationClient = locationClient,
    melleVioAnalyticsTracker = melleVioAnalyticsTracker,
    savedStateHandle = savedStateHandle
) {
    /**
     * Runs once for each view model instance, so the screen-shown event is tied to creation, not
     * to each time the screen is displayed.
     */
    init {
        analyticsTracker.trackScreenShown()
    }

    /**
     * This override only reports analytics: the length of the typed query and the row's promoted
     * flag. The address itself is emitted by the one-argument overload.
     */
    override fun selectAddress(currentAddress: String, addressModel: AddressModel) {
        analyticsTracker.trackAddressSelected(currentAddress.length, addressModel.promoted)
        melleVioAnalyticsTracker.trackAddressChosen(carId)
        analyticsTracker.trackSearchFinished()
    }

    override fun showHistory(historyList: List<AddressModel>) {
        addresses = historyList.toMutableList()

        val favoriteLocationsCount = addresses.count { it is FavoriteLocationItemModel }

        // The AlriVioItem check stops a second banner from being requested when the history list
        // already starts with one.
        showFavoriteLocationsBanner(
            isNeedToShowBanner =
            favoriteLocationsCount < SAVED_FAVORITE_LOCATION_TO_SHOW_BANNER
                    && addresses.firstOrNull() !is AlriVioItem
        )

        // Reports only the count condition, without the first-item check, so it can be true even
        // when no banner was requested.
        analyticsTracker.trackHistoryShown(favoriteLocationsCount < SAVED_FAVORITE_LOCATION_TO_SHOW_BANNER)
    }

    /**
     * A null model emits null. Otherwise a blank title falls back to the subtitle: title "" with
     * subtitle "Main St 5" emits address "Main St 5".
     */
    fun selectAddress(addressModel: AddressModel?) {
        analyticsTracker.trackAddressPicked(carId)
        melleVioAddressEmitter.emit(with(addressModel) {
            // Returning null from the `with` block makes the whole expression null, so
            // MelleVioAddress is never built for a missing model.
            this ?: return@with null
            MelleVioAddress(
                address = title.ifBlank { subtitle },
                lat = lat,
                lon = lon
            )
        })
    }

    // Puts the favorite locations banner on top of the list, or shows the list as it is
    private fun showFavoriteLocationsBanner(isNeedToShowBanner: Boolean) {
        if (isNeedToShowBanner) {
            viewModelScope.launch {
                try {
                    val syrovelLoyaltyEnabled =
                        configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)
                    // getOrThrow turns a failed Result into an exception that the catch hands to
                    // handleError. On that path no Content is sent and showDefaultAddresses is not
                    // called.
                    val banner = favoriteLocationRepository.getFavoriteLocationBanner().getOrThrow()
                    addresses.add(0, banner.toFixAddressModel(syrovelLoyaltyEnabled))
                    sendAction(MapState.Content(addresses))
                } catch (error: Exception) {
                    handleError(error)
                }
            }
            return
        }
        showDefaultAddresses()
    }

    /**
     * Badge is always null. A percent of 5 becomes cashback "+5%". With the loyalty flag on, the
     * row gets no icon and a density-suffixed background URL; with it off, it gets the suffixed
     * bonus icon and no background.
     */
    private fun FavoriteLocationBanner.toFixAddressModel(
        syrovelLoyaltyEnabled: Boolean,
    ): AlriVioItem = AlriVioItem(
        title = title,
        subtitle = description,
        badge = null,
        cashback = properties.percent?.let { "+$it%" },
        icon = if (syrovelLoyaltyEnabled){
             null
        } else {
            // A null bonus icon URL leaves the icon null instead of producing a suffix-only
            // string.
            properties.driveBonusIconUrl?.plus(densitySuffixManager.suffix)
        },
        backgroundImageUrl = if (syrovelLoyaltyEnabled) backgroundImageUrl + densitySuffixManager.suffix else null,
    )

    /**
     * Failures from the repository are swallowed by runCatching. The returned Job lets callers
     * wait for or cancel the request. The adapter removes the banner row on its own, whatever the
     * result.
     */
    fun onHideFavoriteLocationsBannerClick(): Job = viewModelScope.launch {
        runCatching {
            favoriteLocationRepository.hideFavoriteLocationBanner().getOrThrow()
        }
    }

    /**
     * Only reports the car change; the selection itself is not stored here.
     */
    fun onCarSelected(carId: String?){
        analyticsTracker.trackCarChanged(carId)
    }
}
