/*
 * Drives a map screen's view state by feeding several background sources into one immutable
 * ViewState snapshot and a set of event holders. Registration-step banners, a repeating order
 * poll, an initial booking-status fetch, selfie-status updates and the registration banner step
 * each post a copy of the current state changed only in their own fields. Updates are built from
 * state.value, so each source keeps the fields the others set. The observer and timer started in
 * init are both released in onCleared.
 */
package app.map.viewmodel

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.asLiveData
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.Observer
import app.activeorder.ActiveOrderAreas
import app.banner.BannerUiModel
import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.CyviRioData
import app.car.booking.Receipt
import app.car.booking.RentMode
import app.car.booking.UserSelfie
import core.SingleLiveEvent
import app.errors.ErrorDispatcher
import app.geo.GeoJson
import app.loyalty.BonusBalance
import app.map.models.CityMarker
import app.map.models.PinData
import app.map.models.ZoneData
import app.notification.Notification2
import app.order.OrderDetails
import app.order.repository.DriverSession
import app.orders.domain.SaveLastOrderCarUseCase
import app.viewmodel.BaseViewModel
import banner.BannerInfo
import ho.b0_2
import ho.p0
import java.util.ArrayList
import java.util.Timer
import kotlin.Pair
import kotlin.collections.emptyList
import kotlin.collections.emptySet
import kotlin.concurrent.timerTask
import mvi.UiAction
import mvi.UiState
import registration.RegistrationStep
import dortetro.GetDorteTroAvailableUseCase
import stories.Story2
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.api.response.ServerCarInfo

/**
 * Lint's missing-permission check is suppressed for the whole class, so no location permission
 * check is enforced in this code.
 */
@SuppressLint("MissingPermission")
class MapViewModel internal constructor(
    private val chatRepository: ErrorDispatcher,
    private val bookingInteractor: DriverSession,
    private val locationProvider: SaveLastOrderCarUseCase,
    private val authRepository: GetDorteTroAvailableUseCase,
    private val stateLiveData: f0_2<ViewState>,
    private val carListLiveData: f0_2<List<CityMarker>>,
    private val activeOrder: f0_2<ActiveOrderAreas>,
    private val actionsLiveData: i0_2<MapAction>,
    private val loadingLiveData: f0_2<Boolean>,
    private val bannerStatus: b0_2<RegistrationStep>,
    private val bannerFlow: p0<RegistrationStep>,
    private val errorEvent: SingleLiveEvent<ErrorResponse>,
    private val throwableEvent: SingleLiveEvent<Throwable>,
    private val apiResponseEvent: SingleLiveEvent<ServerCarInfo>,
    private val booleanEvent: SingleLiveEvent<Boolean>,
    private val alertFlow: b0_2<Story2?>,
    private val alertFlowReadOnly: p0<Story2?>,
    private val bookingStatusLive: f0_2<RentMode>,
    private val newBookingLiveData: g0_2<Boolean?>,
    private val carLocationsLiveData: i0_2<GeoJson>,
    private val carLocationsState: f0_2<GeoJson?>,
    private val pairEvent: SingleLiveEvent<Pair<OrderDetails, Boolean>>,
    ) :
    BaseViewModel<MapViewModel.ViewState, MapViewModel.MapAction>() {

    /**
     * Action type that BaseViewModel is parameterised with and that the actions holder carries.
     */
    sealed class MapAction : UiAction {

    }

    /**
     * Every field has a default, so ViewState() is a complete empty screen, e.g. bookingStatus
     * UNDEFINED and no car or order; changes are made only through copy.
     */
    data class ViewState(
        val cityMarkers: List<CityMarker> = ArrayList(),
        val bookingStatus: RentMode = RentMode.UNDEFINED,
        val invoice: Receipt? = null,
        val car: Car? = null,
        val carOrder: CarOrder? = null,
        val isFilterActive: Boolean = false,
        val radarEnabled: Boolean = false,
        val bonusBalance: BonusBalance? = null,
        val newLoyalty: Boolean = false,
        val finishAreaData: ActiveOrderAreas = ActiveOrderAreas(null, emptyList(), null),
        val isNeedUploadSelfie: Boolean = false,
        val chooseCarLocationMode: Boolean = false,
        val proilUrl: String? = null,
        val oldBanner: BannerInfo? = null,
        val banner: BannerUiModel? = null,
        val location: Location? = null,
        val selfieTimeExpired: Boolean = false,
        val zoneData: List<ZoneData> = emptyList(),
        val currentOrderCity: String? = null,
        val pinsData: Set<PinData> = emptySet(),
        val cyviRio: CyviRioData? = null,
        val notifications: List<Notification2> = emptyList(),
        val selfieStatus: UserSelfie.SelfieStatus? = null,
    ) : UiState

    companion object {
        /**
         * Period in milliseconds between order polls; the first poll runs after 1000 ms, then at
         * 2250, 3500 and so on.
         */
        private const val CHECK_FOR_ACTIVE_ORDERS_INTERVAL = 1250L
    }

    /**
     * These getters expose the injected holders under public names and keep the constructor fields
     * private.
     */
    val state: f0_2<ViewState> get() = stateLiveData
    val actions: i0_2<MapAction> get() = actionsLiveData
    val loading: f0_2<Boolean> get() = loadingLiveData
    val newBooking: g0_2<Boolean?> get() = newBookingLiveData
    val error: SingleLiveEvent<ErrorResponse> get() = errorEvent
    val throwable: SingleLiveEvent<Throwable> get() = throwableEvent
    val newOrder: SingleLiveEvent<Pair<OrderDetails, Boolean>> get() = pairEvent
    val bookingStatus: f0_2<RentMode> get() = bookingStatusLive
    /**
     * Converts the read-only alert flow to LiveData so the screen can observe it like the other
     * outputs.
     */
    val alert = alertFlowReadOnly.asLiveData()
    private val bannerLiveData = bannerFlow.asLiveData()
    private lateinit var bannerObserver: Observer<RegistrationStep>
    /**
     * Named, non-daemon timer thread; it keeps running until onCleared cancels it.
     */
    private val ordersTimer = Timer("orders_timer", false)

    init {
        // observeForever keeps this observer until it is removed, which this class does in
        // onCleared, so it is not tied to any lifecycle owner.
        bannerObserver = Observer<RegistrationStep> {
            // Null steps are ignored.
            it?.let {
                // Banner updates need an existing state value; if none has been set yet, the step
                // is dropped.
                state.value?.let { state ->
                    if (It2.that(Separator.usualRegistrationSteps, { status }).contains(it.status)) {
                        // Only steps whose status is in Separator.usualRegistrationSteps change
                        // the banner; an Interview step gets a button, any other step clears it.
                        stateLiveData.postValue(
                            state.copy(
                                oldBanner = it,
                                banner = state.banner.internalCopy(
                                    actionButton = when (it) {
                                        is RegistrationStep.Interview -> ButtonBanner(
                                            it.uiSettings?.buttonText ?: "Запись на собеседование",
                                            StartInterview
                                        )
                                        else -> null
                                    }
                                )
                            )
                        )


                    }
                }
            }
        }.also { bannerLiveData.observeForever(it) }

        // Periodically polls the active order and updates the current order city
        ordersTimer.schedule(
            timerTask {
                // The first lambda fetches the active order through getba(), the second receives
                // its result.
                co({
                    bookingInteractor.getba()
                }, {
                    // A null order, address or city leaves the state untouched.
                    it?.currentOrderAddress?.city?.let {
                        // Posts only on a change, so the same city seen on every 1250 ms tick
                        // produces one update, not one per tick.
                        if (state.value?.currentOrderCity != it) {
                            stateLiveData.postValue(
                                state.value?.copy(currentOrderCity = it)
                            )
                        }
                    }
                })

            },
            1000,
            CHECK_FOR_ACTIVE_ORDERS_INTERVAL
        )

        coA {
            // The booking-status fetch is wrapped in loading(true) and loading(false) so the
            // screen can show progress while it runs.
            loading(true)
            bookingStatusLive.postValue(chatRepository.fetchBookingStatus())
            loading(false)
        }

        // The filter passes only non-null selfies whose status differs from their lastFetchStatus,
        // so repeats of a handled status are skipped.
        chatRepository.subscription()
            .filter { userSelfie -> userSelfie != null && userSelfie.status != userSelfie.lastFetchStatus }
            .coloc {
                // Stores the status before handling it, so later items carrying it as
                // lastFetchStatus are filtered out above.
                chatRepository.setLastFetchSelfieStatus(it?.status)
                when (it?.status) {
                    // Both a rejected and a good selfie set bookingStatus back to FREE and record
                    // the status; any other status changes nothing.
                    UserSelfie.SelfieStatus.SELF_REJECTED, UserSelfie.SelfieStatus.GOOD -> {
                        state.value?.let { state ->
                            stateLiveData.postValue(
                                state.copy(
                                    bookingStatus = RentMode.FREE,
                                    selfieStatus = it?.status
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }

        // closeStatus receives the booking-status holder and the error event, and both of its
        // callbacks are routed to post.
        alertFlow.closeStatus(
            bookingStatusLive,
            errorEvent,
            { post(it) },
            true
        ) {
            post(it)
        }

        coA {
            // Fetches the current registration step once at start-up and logs it under the
            // "tgStep" tag.
            val step = chatRepository.bannerStep()
            systemLog("tgStep", step.toString())
            // Steps are compared by class, not equality: a new Interview replacing an Interview is
            // ignored, while Interview replacing another step type is stored; Unknown is never
            // stored. bannerStatus must already hold a value, or the !! throws.
            if (step !is RegistrationStep.Unknown
                && bannerStatus.value!!::class.java != step::class.java ) {
                bannerStatus.value = step
            }
        }
    }

    fun post(status: RentMode) {
    }

    override fun onCleared() {
        // The timer is cancelled first so no further poll posts into this ViewModel after it is
        // cleared.
        ordersTimer.cancel()
        // observeForever holds the observer with no lifecycle, so it must be removed here
        // explicitly.
        bannerLiveData.removeObserver(bannerObserver)
        super.onCleared()
    }
}
