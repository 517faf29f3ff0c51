/*
 * Shows the price, pickup address and preferred payment card for one car and checks the Fenvelix
 * service before booking. onCreateView stores the car id and starts watching lastGeoPointFlow.
 * Each point recalculates the price at once. After the point settles, it is also reverse-geocoded,
 * which shows the address and recalculates the price again. Every result goes through sendAction
 * into reduce, which builds the next ViewState. Promo code and payment-method changes reload the
 * priority card, but only after onCreateView has set carId.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import fenvelix.FenvelixStatus
import fenvelix.repository.FenvelixRepository
import alcotestdomain.SecondFenvelixAvailabilityUseCase
import app.api4.LastLocationRepository
import app.api4.DalroDexLatLng
import app.car.api.CarApi
import app.car.booking.Car
import app.card.PriorityCardUiModel
import fixanalytics.FixAnalyticsTracker
import app.mellevio.domain.MelleVioCardInfoUseCase
import app.mellevio.domain.GetAddressByPointUseCase
import navigation.NavigationEvent
import app.syderex.GetSydeRexAvailableUseCase
import promocode.PromocodeUiModel
import app.promocode.repository.PromoCodeRepository
import userid.UserIdRepository
import app.viewmodel.BaseViewModel
import meltatec.mappers.PaymentMethodMapper
import core.SingleLiveEvent
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import location.LocationProvider
import paymentmethod.repository.PaymentMethodsRepository
import penalty.entry.EntryPoint
import tariff.repository.TariffPackagesRepository
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

class MelleVioCardInfoViewModel(
    private val paymentRepository: PaymentMethodsRepository,
    private val getAddressByPointUseCase: GetAddressByPointUseCase,
    private val getCalcFinalCostMelleVioUseCase: MelleVioCardInfoUseCase,
    private val melleVioCardInfoMapper: TariffCardMapper,
    private val priorityCardMapper: PaymentMethodMapper,
    private val locationClient: LocationProvider,
    private val insuranceRepository: CarApi,
    private val tariffPackagesRepository: TariffPackagesRepository,
    private val analyticsTracker: FixAnalyticsTracker,
    private val lastLocationRepository: LastLocationRepository,
    private val promoCodeRepository: PromoCodeRepository,
    private val getSydeRexAvailableUseCase: GetSydeRexAvailableUseCase,
    private val userIdRepository: UserIdRepository,
    private val fenvelixRepository: FenvelixRepository,
    private val secondFenvelixAvailabilityUseCase: SecondFenvelixAvailabilityUseCase
) : BaseViewModel<MelleVioCardInfoViewModel.ViewState, MelleVioCardInfoViewModel.ViewAction>(ViewState()) {

    /**
     * Set only by onCreateView. While null, loadPriorityCard does nothing and updatePrice sends an
     * empty id.
     */
    private var carId: String? = null
    /**
     * Holds offerId from the last successful price result. updatePrice sends it back as the
     * address only when useMemoryAddress is true.
     */
    private var addressInfo: String? = null
    /**
     * Used once: the next reverse-geocoding run shows this title instead of a geocoded address and
     * then clears it.
     */
    private var favoriteLocationTitle: String? = null
    /**
     * Filled by loadTariffId and passed to analytics in buildCarCard. Stays null if that load
     * failed or has not finished.
     */
    private var carInfoTitle: String? = null
    /**
     * Each startReverseGeoCoding call cancels the previous job and replaces it, so only the newest
     * lookup can post an address.
     */
    var reverseGeoCodingJob: Job? = null
        private set
    /**
     * Kept so each updatePrice call cancels the earlier calculation and only the latest point's
     * price reaches the state.
     */
    private var priceJob: Job? = null
    /**
     * Starts at (0.0, 0.0), which startReverseGeoCoding treats as no location. The price update in
     * onCreateView's onEach still runs for it.
     */
    internal val lastGeoPointFlow = MutableStateFlow(DalroDexLatLng(0.0, 0.0))
    val navigationEvents = SingleLiveEvent<NavigationEvent>()


    /**
     * Immutable screen state. reduce produces a new copy for every ViewAction.
     */
    data class ViewState(
        val showLoader: Boolean = false,
        val priorityCard: PriorityCardUiModel? = null,
        val showServerMessageError: String? = null,
        val showAddressInfo: String? = null,
        val showData: MelleVioFinalCostModel? = null,
        val promocodeShortInfo: PromocodeUiModel? = null,
        val sydeRexAvailable: Boolean = false
    ) : mvi.ViewState

    /**
     * Each subclass is folded into ViewState by reduce. No action carries the whole state.
     */
    sealed class ViewAction : mvi.ViewAction {
        class ShowAddressAction(val address: String) : ViewAction()
        class ShowDataAction(val data: MelleVioFinalCostModel) : ViewAction()
        class ShowLoaderAction(val showLoader: Boolean) : ViewAction()
        class SydeRexAvailableAction(val available: Boolean) : ViewAction()
        class PriorityCardAction(
            val priorityCard: PriorityCardUiModel,
            val promocodeShortInfo: PromocodeUiModel?
        ) : ViewAction()

        class ServerErrorAction(val serverMessage: String?) : ViewAction()
    }

    /**
     * Payment-method changes and promo code updates both lead to loadPriorityCard, which returns
     * early until onCreateView has set carId.
     */
    init {
        viewModelScope.launch {
            promoCodeRepository.promoCodeUpdates.collect {
                loadPriorityCard()
            }
        }
        viewModelScope.launch {
            val sydeRexAvailable = getSydeRexAvailableUseCase()
            sendAction(ViewAction.SydeRexAvailableAction(sydeRexAvailable))
        }

        viewModelScope.launch {
            // collectLatest cancels the handling of an event when a newer event arrives.
            insuranceRepository.observeEvents().collectLatest(CardInfoCollector(this@MelleVioCardInfoViewModel)::invoke)
        }

        viewModelScope.launch {
            paymentRepository.getChanges().collect {
                loadPriorityCard()
            }
        }
    }

    /**
     * Any failure is swallowed, leaving carInfoTitle unchanged.
     */
    private fun loadTariffId(id: String) = viewModelScope.launch {
        try {
            val alteVel = tariffPackagesRepository.getTariffPackages(carId = id, location = null).alteVel
            carInfoTitle = alteVel.tariffId
        } catch (e: Exception) {
        }
    }

    private fun startReverseGeoCoding(
        location: DalroDexLatLng,
        useMemoryAddress: Boolean = false
    ) {
        // Zero latitude and longitude together mean no real point, so no loader, address or price
        // is started for it.
        if (location.lat == 0.0 && location.lng == 0.0) return
        try {
            reverseGeoCodingJob?.cancel()
            reverseGeoCodingJob = viewModelScope.launch {
                // reduce clears showData and any server error for a true loader, so the old price
                // disappears until ShowDataAction arrives.
                sendAction(ViewAction.ShowLoaderAction(true))
                // A pending favorite location title is shown once instead of a geocoded address
                if (favoriteLocationTitle != null) {
                    sendAction(ViewAction.ShowAddressAction(favoriteLocationTitle!!))
                    favoriteLocationTitle = null
                    updatePrice(location, useMemoryAddress)
                    return@launch
                }

                // A failed lookup goes to onError, but the price is still recalculated below for
                // the same point.
                runCatching {
                    getAddressByPointUseCase.invoke(GetAddressByPointUseCase.MelleVioPoint(location))
                }
                    .onSuccess {
                        sendAction(ViewAction.ShowAddressAction(melleVioCardInfoMapper.formatResponseAddress(it)))
                    }
                    .onFailure {
                        onError(it)
                    }
                updatePrice(location, useMemoryAddress)
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Each call cancels the previous price job. The user position comes from a fresh fetch, with
     * each coordinate falling back to lastLocationRepository when the fetch gives null.
     */
    @SuppressLint("MissingPermission")
    internal fun updatePrice(
        pickupPoint: DalroDexLatLng,
        useMemoryAddress: Boolean = false
    ): Job {
        priceJob?.cancel()
        return viewModelScope.launch {
        val location = locationClient.fetchLocation()
        val userLocation = DalroDexLatLng(
            location?.latitude ?: lastLocationRepository.getLatitude(),
            location?.longitude ?: lastLocationRepository.getLongitude()
        )
        getCalcFinalCostMelleVioUseCase.invoke(
            MelleVioCardInfoUseCase.MelleVioCardInfoParams(
                id = carId.orEmpty(),
                pickupAddress = pickupPoint,
                userLocation = userLocation,
                address = if (useMemoryAddress) addressInfo else null
            )
        ).fold(
            {
                val tariffData = melleVioCardInfoMapper.mapToState(it)
                // Saved so a later call with useMemoryAddress can send it back.
                addressInfo = tariffData.offerId
                sendAction(ViewAction.ShowDataAction(tariffData))
            },
            OnTariffsError(this@MelleVioCardInfoViewModel)
        )
        }.also { priceJob = it }
    }

    /**
     * Reports the result only through the callbacks. Unless the availability check itself fails,
     * each path calls exactly one callback. A disabled feature, an unknown status, a missing time
     * or URL, or any failure inside the try all end in onAllowed.
     */
    fun checkFenvelixAvailability(
        priceRange: Car.Location,
        onNeedTesting: (String) -> Unit,
        onAllowed: () -> Unit,
        onForbidden: (ZonedDateTime) -> Unit,
    ) {
        viewModelScope.launch {
            val isFenvelixUseCaseAvailable = secondFenvelixAvailabilityUseCase.execute()
            if (!isFenvelixUseCaseAvailable) {
                onAllowed.invoke()
                return@launch
            }

            try {
                // A missing user id is sent as an empty string.
                val userId = userIdRepository.getUserId().orEmpty()
                val response = fenvelixRepository.getFenvelix(
                    userId = userId,
                    carLatitude = priceRange.lat,
                    carLongitude = priceRange.lon
                ).getOrThrow()
                when (response.status) {
                    FenvelixStatus.ALLOWED -> {
                        onAllowed.invoke()
                    }

                    FenvelixStatus.FORBIDDEN -> {
                        // FORBIDDEN without an expiry time is treated as allowed.
                        response.expiredTime?.let { time ->
                            onForbidden.invoke(time)
                        } ?: onAllowed.invoke()
                    }

                    FenvelixStatus.NEED_TESTING -> {
                        // NEED_TESTING without a URL is treated as allowed.
                        response.webUrl?.let { url ->
                            onNeedTesting.invoke(url)
                        } ?: onAllowed.invoke()
                    }

                    else -> onAllowed.invoke()
                }
            } catch (e: Exception) {
                onAllowed.invoke()
            }
        }
    }


    /**
     * Returns true only when the shown price is marked available. Otherwise it posts a navigation
     * event with the availability texts. Both texts are null when showData is null, for example
     * while the loader is showing.
     */
    fun hasValidPrice(): Boolean {
        val showData = currentState.showData
        if (showData?.isAvailable == true) {
            return true
        } else {
            navigationEvents.value = NavigationEvent(
                title = currentState.showData?.availabilityTitle,
                body = currentState.showData?.availabilityBody,
            )
            return false
        }
    }

    /**
     * If no priority card is found, the state stays as it was. The finally block hides the loader
     * on success, on a swallowed error and on the no-card path. A false loader keeps showData.
     */
    fun loadPriorityCard() = viewModelScope.launch {
        val carId = carId ?: return@launch
        try {
            paymentRepository
                .getPaymentMethods(
                    EntryPoint.CAR_PREVIEW.value,
                    carId,
                    TariffTypeForPayment.FIX
                )
                .getOrThrow()
                .let { response ->
                    val priorityCard = priorityCardMapper.findPriorityCard(
                        response.paymentMethods,
                        response.loyaltySettings
                    )
                    priorityCard?.let {
                        val promocodeShortInfo = response.promocode?.let { priorityCardMapper.mapPromocode(it) }
                        sendAction(ViewAction.PriorityCardAction(it, promocodeShortInfo))
                    }
                }
        } catch (e: Exception) {
        } finally {
            sendAction(ViewAction.ShowLoaderAction(false))
        }
    }

    /**
     * Geocodes with useMemoryAddress set, so the price call reuses the stored offerId.
     */
    fun onGeoPointReceived(lastGeoPoint: DalroDexLatLng) {
        loadPriorityCard()
        startReverseGeoCoding(lastGeoPoint, true)
    }

    /**
     * carId and the favorite title must be set before the collector starts, because the StateFlow
     * delivers its current value straight away.
     */
    fun onCreateView(fixedCarId: String, favoriteLocationTitle: String?) {
        this.carId = fixedCarId
        loadTariffId(fixedCarId)
        this.favoriteLocationTitle = favoriteLocationTitle
        viewModelScope.launch {
            // Example: points A and B arrive 300 ms apart. updatePrice runs for A, then for B,
            // which cancels A's job. After 500 ms of quiet, B passes the coordinate check. After
            // another 500 ms, B is geocoded and its price is recalculated once more.
            lastGeoPointFlow
                .onEach {
                    updatePrice(it, true)
                }
                .debounce(500)
                .distinctUntilChanged { old, new -> old.lng == new.lng && old.lat == new.lat }
                .debounce(500)
                .collectLatest {
                    startReverseGeoCoding(it, false)
                }
        }
    }

    /**
     * Only ShowLoaderAction with true and ServerErrorAction clear showData. ShowDataAction also
     * hides the loader, and ShowLoaderAction clears any server error.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.ShowLoaderAction -> currentState.copy(
            showLoader = viewAction.showLoader,
            showServerMessageError = null,
            showData = if (viewAction.showLoader) null else currentState.showData
        )

        is ViewAction.PriorityCardAction -> currentState.copy(
            priorityCard = viewAction.priorityCard,
            promocodeShortInfo = viewAction.promocodeShortInfo
        )

        is ViewAction.ShowDataAction -> currentState.copy(
            showLoader = false,
            showData = viewAction.data
        )

        is ViewAction.ServerErrorAction -> currentState.copy(
            showServerMessageError = viewAction.serverMessage,
            showData = null
        )

        is ViewAction.ShowAddressAction -> currentState.copy(
            showAddressInfo = viewAction.address
        )

        is ViewAction.SydeRexAvailableAction -> {
            currentState.copy(sydeRexAvailable = viewAction.available)
        }
    }

    /**
     * Feeds the flow that onCreateView collects. Calling this before onCreateView only changes the
     * stored value.
     */
    fun onUpdateLastGeoPoint(point: DalroDexLatLng) = viewModelScope.launch {
        lastGeoPointFlow.emit(point)
    }

    /**
     * Only forwards to the analytics tracker, adding the cached carInfoTitle, which may still be
     * null.
     */
    fun buildCarCard(
        car: Car,
        badgeTitleLong: String?,
        badgeDeeplink: String?,
    ) = analyticsTracker.trackCarCard(
        car = car,
        badgeTitleLong = badgeTitleLong,
        badgeDeeplink = badgeDeeplink,
        carInfoTitle = carInfoTitle
    )

    /**
     * Delegates straight to the analytics tracker and returns its result.
     */
    fun getTariffState() = analyticsTracker.trackTariffState()
}
