/*
 * Drives a fixed-tariff car checkout in which the map camera picks the destination: moving the
 * camera resets the route, and once it comes to rest a 300 ms debounced job runs loadDestination
 * for the camera point. At start it begins collecting camera, payment, insurance, benefits and
 * address flows. It then fetches payment methods and insurance, loads the first destination, hides
 * car markers and locks map gestures. Every result lands in one MutableStateFlow of
 * FixCheckoutUiState, failures go to throwable, and bookCar outcomes set one-shot fields that the
 * clear functions reset. cameraJob and destinationLoading together decide whether a camera rest
 * starts a new load, and onCleared undoes the map changes on the application scope.
 */
package meltatec.fixcheckout

import insurance.InsuranceDocs
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics.booking.CheckoutAnalytics
import app.analytics.booking.TariffType
import app.benefits.BenefitsApi
import app.car.api.CarApi
import app.api4.DalroDexLatLng
import app.mellevio.MelleVioCalculation
import app.mellevio.domain.GetAddressByPointUseCase
import mellevio.MelleVioCardInfoRepository
import app.geo.MapViewHolder
import app.image2.DensityImageSuffix
import app.promocode.repository.PromoCodeRepository
import dalrodex.today.R
import app.signal.BooleanEvents
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.ProhibitionState
import meltatec.checkout.PreviewState
import app.ui.state.PriceState
import bookcar.BookCarWithChecksUseCase
import mivolia.BookingParams
import mivolia.FixCheckoutRoute
import mivolia.addon
import mivolia.hasSyrovelLoyalty
import mivolia.toInsuranceState
import mivolia.toLoyaltyState
import mivolia.toPaymentMethodState
import mivolia.toPromoCode
import features.Feature
import features.FeatureStore
import fixtariffemitter.MelleVioAddressEmitter as MelleVioAddressConsumer
import app.mellevio.GeoAddress
import app.mellevio.domain.GetAddressByPointUseCase as GeoReverseRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import map.controls.CameraStateProvider
import map.controls.IsochroneMapController
import map.controls.ZoomToPointController
import paymentmethod.repository.PaymentMethodsRepository
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.EventsProcessingSettings
import ru.alneria.sdk.map.Gesture
import ru.alneria.sdk.map.RotationCenter
import ru.alneria.sdk.map.ScalingCenter
import ru.alneria.sdk.map.Color as MapColor
import garrotor.BenefitsSource
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

/**
 * Collaborators marked internal can be reached by the loader and collector objects in this module
 * that receive this ViewModel; the private ones are used only inside this class.
 */
internal class FixCheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    internal val cameraStateProvider: CameraStateProvider,
    private val melleVioCalculateRepository: MelleVioCardInfoRepository,
    private val locationClient: LocationProvider,
    private val geoReverseRepository: GeoReverseRepository,
    internal val paymentMethodsRepository: PaymentMethodsRepository,
    internal val promoCodeRepository: PromoCodeRepository,
    internal val melleVioAddressConsumer: MelleVioAddressConsumer,
    internal val insuranceRepository: CarApi,
    internal val densitySuffixManager: DensityImageSuffix,
    internal val syrovelRepository: BenefitsApi,
    internal val analyticsTracker: CheckoutAnalytics,
    internal val zoomToPointController: ZoomToPointController,
    internal val mapVisibilityController: FeatureStore,
    internal val isochroneMapController: IsochroneMapController,
    internal val bookCarWithChecksUseCase: BookCarWithChecksUseCase,
    private val mapViewProvider: MapViewHolder,
    private val applicationScope: CoroutineScope,
    private val applicationContext: Context,
    internal val mapMovingRepository: BooleanEvents,
) : ViewModel() {

    /**
     * Typed route arguments read from the saved state. The destination fields decide how
     * loadInitialDestination starts, and carId goes into analytics and bookingParams.
     */
    internal val screenArgs: FixCheckoutRoute = savedStateHandle.toRoute<FixCheckoutRoute>()
    /**
     * The route's carId. It is sent as the tariff id to the insurance, payment-method and price
     * requests, and as carId to the booking use case.
     */
    internal val tariffId = screenArgs.carId

    /**
     * Every section starts in Loading, and the nullable fields stay null until a load or a booking
     * outcome sets them.
     */
    internal val mutableUiState = MutableStateFlow(
        FixCheckoutUiState(
            carId = tariffId,
            offerId = null,
            addressState = PreviewState.Loading,
            priceState = PriceState.Loading,
            insurance = ProhibitionState.Loading,
            paymentMethod = CardState.Loading,
            promoCode = null,
            loyalty = ContentState.Loading,
            loyaltyDetails = null,
            loyaltySecondaryActivation = false,
            melleVioError = null,
            cyviRioUrl = null,
            showRadarSnackbar = false,
            fenvelixUrl = null,
            forbiddenTime = null,
            bookingParams = null,
            disclaimer = null,
            throwable = null,
        ),
    )
    val uiState: StateFlow<FixCheckoutUiState> = mutableUiState.asStateFlow()

    internal var selectedInsurance: InsuranceDocs? = null
    /**
     * Holds either the debounce job from onUserFinishedMovingCamera or the initial destination
     * job. While it is active, a FREE camera state starts nothing new, and BUSY or FLY cancels it.
     */
    internal var cameraJob: Job? = null
    /**
     * While true, onCameraStateChanged only reports map movement and ignores the camera state. It
     * is set through setDestinationLoading and reset in loadDestination's finally block.
     */
    private var destinationLoading: Boolean = false
    /**
     * Last point handed to loadDestination, stored before the route is reset.
     */
    internal var destinationPoint: GeoPoint? = null

    init {
        observeCameraChanges()
        observePaymentUpdates()
        observeInsuranceUpdates()
        observeSyrovelUpdates()
        observeAddressSelection()

        startLoadPaymentMethods()
        startLoadInsurance()
        loadInitialDestination()

        hideMapFeatures()
        // lockGestures suspends until the map view exists, so it runs in its own coroutine instead
        // of holding up init.
        viewModelScope.launch {
            lockGestures(true)
        }
    }

    /**
     * Cancelling the previous job drops a pending or running load before a new 300 ms wait starts
     * for this point. For example, two camera rests 200 ms apart load only the second point.
     */
    private fun onUserFinishedMovingCamera(geoPoint: GeoPoint) {
        cameraJob?.cancel()
        cameraJob = viewModelScope.launch {
            // Debounce: a newer camera movement cancels this job before the load starts
            delay(300)
            loadDestination(geoPoint, refresh = false)
        }
    }

    /**
     * Apart from this setter, the class only ever clears the flag, in loadDestination's finally
     * block.
     */
    internal fun setDestinationLoading(loading: Boolean) {
        destinationLoading = loading
    }

    /**
     * refresh defaults to true, and the camera path passes false. Both refresh and address are
     * only forwarded to DestinationDetailsLoader.
     */
    internal suspend fun loadDestination(
        point: GeoPoint,
        address: String? = null,
        refresh: Boolean = true,
    ) {
        destinationPoint = point
        // Clears the old isochrones and returns address and price to Loading, so the previous
        // point's values are not shown while the new one loads.
        resetRoute()
        try {
            // coroutineScope waits for every coroutine the loader starts and rethrows the first
            // failure here, where the catch blocks sort it by type.
            coroutineScope(DestinationDetailsLoader(refresh, this, point, address))
        } catch (cancel: CancellationException) {
            // Cancellation, such as from a newer camera movement, is rethrown; otherwise the
            // Exception branch below would record it as an error.
            throw cancel
        } catch (e: BackendException) {
            // The server's refusal for this destination replaces the checkout with its message.
            mutableUiState.update { it.copy(melleVioError = e.text) }
        } catch (e: Exception) {
            mutableUiState.update { it.copy(throwable = e) }
        } finally {
            // Runs on success, failure and cancellation alike, so onCameraStateChanged never stays
            // blocked by a load that ended early.
            destinationLoading = false
        }
    }

    internal fun onCameraStateChanged(cameraState: CameraState, position: GeoPoint) {
        // The moving signal is emitted before the loading check, so it stays current even while a
        // destination loads.
        mapMovingRepository.emit(cameraState == CameraState.BUSY || cameraState == CameraState.FLY)
        if (destinationLoading) {
            return
        }

        // Example: a drag (BUSY) cancels the pending debounce and clears the route. A release
        // (FREE) starts a 300 ms wait unless cameraJob is still active. Other states do nothing.
        when (cameraState) {
            CameraState.BUSY, CameraState.FLY -> {
                cameraJob?.cancel()
                resetRoute()
            }

            CameraState.FREE -> {
                if (cameraJob?.isActive == true) return
                onUserFinishedMovingCamera(position)
            }

            else -> Unit
        }
    }

    /**
     * Uses the route's destination only when latitude, longitude and address are all present;
     * otherwise it waits for the first camera state and uses that position. Either way the work
     * runs as cameraJob, a separate viewModelScope job, so camera events treat it like a debounced
     * load.
     */
    private fun loadInitialDestination(): Job {
        return viewModelScope.launch {
            if (
                screenArgs.destinationLatitude != null &&
                screenArgs.destinationLongitude != null &&
                screenArgs.destinationAddress != null
            ) {
                cameraJob = viewModelScope.launch(block = InitialDestinationLoader(this@FixCheckoutViewModel))
                return@launch
            }
            // first() suspends until the provider emits once.
            val point = cameraStateProvider.stateFlow.first().first.position.point
            cameraJob = viewModelScope.launch(
                block = InitialDestinationRetry(this@FixCheckoutViewModel, point),
            )
        }
    }

    /**
     * Runs independently of the destination loads. On failure, insurance stays in Loading and the
     * error is stored in throwable.
     */
    internal fun startLoadInsurance(): Job {
        return viewModelScope.launch {
            try {
                mutableUiState.update { it.copy(insurance = ProhibitionState.Loading) }
                val previewCar = insuranceRepository.getCar(tariffId).getOrThrow()
                mutableUiState.update { it.copy(insurance = previewCar.toInsuranceState()) }
                // selectedInsurance is set only after a successful load; before that, bookingParams
                // built in bookCar carry null.
                selectedInsurance = previewCar.addon
            } catch (e: Exception) {
                mutableUiState.update { it.copy(throwable = e) }
            }
        }
    }

    /**
     * Loyalty shows Loading only when the benefits flag is on, and Declined otherwise. The flag is
     * read again after the fetch, so a change during the request is reflected.
     * loyaltySecondaryActivation keeps its old value until a fetch succeeds.
     */
    internal fun startLoadPaymentMethods(): Job {
        return viewModelScope.launch {
            try {
                mutableUiState.update {
                    it.copy(
                        paymentMethod = CardState.Loading,
                        promoCode = null,
                        loyalty = if (syrovelRepository.observeEnabled().value) ContentState.Loading else ContentState.Declined,
                        loyaltyDetails = null,
                    )
                }
                // Requests the payment methods for this car in the CAR_PREVIEW context with the
                // FIX tariff type; a failed result throws into the catch below.
                val paymentMethods = paymentMethodsRepository.getPaymentMethods(
                    "CAR_PREVIEW",
                    tariffId,
                    TariffTypeForPayment.FIX,
                ).getOrThrow()
                mutableUiState.update {
                    it.copy(
                        paymentMethod = paymentMethods.toPaymentMethodState(densitySuffixManager),
                        promoCode = paymentMethods.promocode.toPromoCode(),
                        loyalty = if (syrovelRepository.observeEnabled().value) paymentMethods.toLoyaltyState() else ContentState.Declined,
                        loyaltyDetails = paymentMethods.syrovelLoyalty?.details,
                        loyaltySecondaryActivation = paymentMethods.hasSyrovelLoyalty(),
                    )
                }
            } catch (e: Exception) {
                mutableUiState.update { it.copy(throwable = e) }
            }
        }
    }

    /**
     * filterNotNull means a null address from the emitter never reaches AddressSelectionCollector.
     */
    private fun observeAddressSelection(): Job {
        return viewModelScope.launch {
            // The address already held when the checkout opened is the one in the route.
            melleVioAddressConsumer.address
                .drop(1)
                .filterNotNull()
                .collect(AddressSelectionCollector(this@FixCheckoutViewModel))
        }
    }

    /**
     * drop(1) skips the first camera value, which loadInitialDestination reads itself with
     * first(); later values go to CameraCollector.
     */
    private fun observeCameraChanges(): Job {
        return viewModelScope.launch {
            cameraStateProvider.stateFlow
                .drop(1)
                .collect(CameraCollector(this@FixCheckoutViewModel))
        }
    }

    /**
     * Events from the CarApi flow go to LocationCollector for as long as viewModelScope lives.
     */
    private fun observeInsuranceUpdates(): Job {
        return viewModelScope.launch {
            insuranceRepository.observeEvents().collect(LocationCollector(this@FixCheckoutViewModel))
        }
    }

    /**
     * When payment, promo-code or benefits updates arrive, collectLatest cancels the handler still
     * running for an older event, so only the newest one finishes.
     */
    private fun observePaymentUpdates() {
        viewModelScope.launch {
            merge(
                paymentMethodsRepository.getChanges(),
                promoCodeRepository.promoCodeUpdates,
                syrovelRepository.observeUpdates(),
            ).collectLatest(PaymentUpdateHandler(this@FixCheckoutViewModel))
        }
    }

    private fun observeSyrovelUpdates(): Job {
        return viewModelScope.launch {
            syrovelRepository.observeEnabled().collect(BusyStateCollector(this@FixCheckoutViewModel))
        }
    }

    /**
     * Each analytics method sends the route's carId with the FIX tariff value and returns the
     * tracker's Job. The event sent is the one named in the call, not the one in the method name.
     */
    fun onPaneReady(): Job {
        return analyticsTracker.logCheckoutScreenAppeared(screenArgs.carId, TariffType.FIX.value)
    }

    /** Told when the pane leaves the screen (see [DisposeHandle]). */
    fun trackMelleVioShow(): Job {
        return analyticsTracker.logCloseCheckout(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackMelleVioNext(): Job {
        return analyticsTracker.logTariffDetailsTapped(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackMelleVioStart(): Job {
        return analyticsTracker.logInsuranceTapped(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackMelleVioCancel(): Job {
        return analyticsTracker.logPaymentMethodButton(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackMelleVioFinish(): Job {
        return analyticsTracker.logPromocodesTapped(screenArgs.carId, TariffType.FIX.value)
    }

    /**
     * Runs the booking checks. onLoginUrl and onRadarDisabled log first, then set throwable on
     * failure or cyviRioUrl or showRadarSnackbar on success. The other callbacks store the testing
     * URL, the forbidden time or bookingParams for the UI to act on.
     */
    fun bookCar(): Job {
        return viewModelScope.launch {
            bookCarWithChecksUseCase.execute(
                carId = tariffId,
                onLoginUrl = { result ->
                    analyticsTracker.logBookCyvirioTapped()
                    result.exceptionOrNull()?.let { e -> mutableUiState.update { it.copy(throwable = e) } }
                    result.getOrNull()?.let { url -> mutableUiState.update { it.copy(cyviRioUrl = url) } }
                },
                onRadarDisabled = { result ->
                    analyticsTracker.logRadarDisabledToast(screenArgs.carId)
                    result.exceptionOrNull()?.let { e -> mutableUiState.update { it.copy(throwable = e) } }
                    if (result.isSuccess) mutableUiState.update { it.copy(showRadarSnackbar = true) }
                },
                onNeedTesting = { url ->
                    mutableUiState.update { it.copy(fenvelixUrl = url) }
                },
                onForbidden = { time ->
                    mutableUiState.update { it.copy(forbiddenTime = time) }
                },
                onDone = {
                    analyticsTracker.logBookButton(screenArgs.carId, TariffType.FIX.value)
                    mutableUiState.update {
                        // offerId comes from the last successful price load, and selectedInsurance
                        // from startLoadInsurance; either one is null if its load has not
                        // succeeded.
                        it.copy(
                            bookingParams = BookingParams(
                                screenArgs.carId,
                                screenArgs.isFromMap,
                                mutableUiState.value.offerId,
                                selectedInsurance,
                                true,
                            ),
                        )
                    }
                },
            )
        }
    }

    /**
     * The clear functions reset the one-shot fields bookCar sets: fenvelixUrl here, then
     * bookingParams, forbiddenTime, cyviRioUrl and the radar snackbar flag.
     */
    fun clearWarning() {
        mutableUiState.update { it.copy(fenvelixUrl = null) }
    }

    /**
     * Resets bookingParams, which onDone in bookCar sets.
     */
    fun clearSelectedAddress() {
        mutableUiState.update { it.copy(bookingParams = null) }
    }

    fun clearPaymentError() {
        mutableUiState.update { it.copy(forbiddenTime = null) }
    }

    fun clearCyviRioUrl() {
        mutableUiState.update { it.copy(cyviRioUrl = null) }
    }

    fun clearRadarSnackbar() {
        mutableUiState.update { it.copy(showRadarSnackbar = false) }
    }

    /**
     * An address passed in by the caller wins; otherwise the point is reverse geocoded and
     * formatted with formatAddress. Any failure other than cancellation yields an empty string
     * instead of an error.
     */
    internal suspend fun resolveAddressFor(point: GeoPoint, address: String?): String {
        if (address != null) {
            return address
        }
        return try {
            geoReverseRepository(
                GeoReverseRepository.MelleVioPoint(DalroDexLatLng(point.latitude.value, point.longitude.value)),
            ).formatAddress()
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Stores offerId, price and disclaimer from a single calculation. On failure, priceState stays
     * Loading and the error goes to throwable.
     */
    internal fun updatePriceForPoint(geoPoint: GeoPoint): Job {
        return viewModelScope.launch {
            mutableUiState.update { it.copy(priceState = PriceState.Loading) }
            try {
                val finalCost = fetchTariffCostFor(geoPoint).getOrThrow()
                mutableUiState.update {
                    it.copy(
                        offerId = finalCost.offerId,
                        priceState = mapTariffUi(finalCost),
                        disclaimer = finalCost.disclaimer,
                    )
                }
            } catch (e: Exception) {
                mutableUiState.update { it.copy(throwable = e) }
            }
        }
    }

    /**
     * Sends the destination as the end point and the device location as the start for this tariff.
     * A null calculation becomes a "No fix price" failure, and runCatching returns any exception
     * from the call as a failure.
     */
    internal suspend fun fetchTariffCostFor(
        geoPoint: GeoPoint,
    ): Result<MelleVioCalculation> {
        // Without a device location the cost is not requested and a failure is returned, which
        // updatePriceForPoint stores in throwable.
        val currentLocation = locationClient.fetchLocation()
            ?: return Result.failure(IllegalStateException("Location unavailable"))

        return runCatching {
            melleVioCalculateRepository.getFinalCostForMelleVio(
                tariffId,
                geoPoint.toEndPosition(),
                DalroDexLatLng(currentLocation.latitude, currentLocation.longitude),
                null,
            ) ?: throw IllegalStateException("No fix price")
        }
    }

    private fun GeoPoint.toEndPosition(): DalroDexLatLng = DalroDexLatLng(latitude.value, longitude.value)

    /**
     * Picks the most specific non-blank field: place name, then address, then city, then region
     * or "".
     */
    private fun GeoAddress.formatAddress(): String {
        if (!name.isNullOrBlank()) {
            return name
        }
        if (!address.isNullOrBlank()) {
            return address
        }
        if (!city.isNullOrBlank()) {
            return city
        }
        return region ?: ""
    }

    /**
     * Example: price "900" and originalPrice "1200" give "1200" to show crossed out. Equal values,
     * including both null, give null.
     */
    private fun MelleVioCalculation.crossedOutPrice(): String? {
        if (price != originalPrice) {
            return originalPrice
        }
        return null
    }

    /**
     * A null price shows as an empty string; sydeRexPrice passes through unchanged.
     */
    internal fun mapTariffUi(cost: MelleVioCalculation): PriceState.Fix {
        return PriceState.Fix(cost.price.orEmpty(), cost.crossedOutPrice(), cost.sydeRexPrice)
    }

    /**
     * A null area draws nothing and leaves the map as it is. The stroke uses the server color when
     * one is given and the resource color otherwise; a string that Color.parseColor cannot read
     * makes it throw.
     */
    internal fun drawIsochroneArea(area: List<List<MelleVioCalculation.FinishAreaPoint>>?, isochroneColor: String?) {
        val finishAreas = area ?: return
        val polylineColor = isochroneColor
            ?.let(Color::parseColor)
            ?: ContextCompat.getColor(
                applicationContext,
                R.color.isochrone_stroke,
            )

        // Points missing lat or lon are dropped, and rings left empty are removed. For example,
        // [[(55,37),(null,37)],[(null,null)]] becomes [[(55,37)]].
        val points = finishAreas
            .mapNotNull { area ->
                area.mapNotNull { point ->
                    val lat = point.lat
                    val lon = point.lon

                    if (lat == null || lon == null) null
                    else GeoPoint(lat, lon)
                }.takeIf { it.isNotEmpty() }
            }

        isochroneMapController.showIsochrones(
            zones = points,
            isochroneColor = MapColor(polylineColor),
            polygonColor = MapColor(ContextCompat.getColor(applicationContext, R.color.isochrone_fill)),
        )
    }

    /**
     * Called whenever the destination changes or the camera starts moving; offerId and insurance
     * are left as they are.
     */
    private fun resetRoute() {
        isochroneMapController.clear()
        mutableUiState.update {
            it.copy(
                addressState = PreviewState.Loading,
                priceState = PriceState.Loading,
                melleVioError = null,
                disclaimer = null,
            )
        }
    }

    /**
     * Hides the CARS and SELECTED_CAR map features while the checkout is open; onCleared turns
     * every feature back on.
     */
    private fun hideMapFeatures(): Job {
        return viewModelScope.launch {
            mapVisibilityController.disableFeatures(
                listOf(Feature.CARS, Feature.SELECTED_CAR),
            )
        }
    }

    fun resetSyrovel() {
        syrovelRepository.reset()
    }

    /**
     * Waits for the first non-null map view; if it has no gesture manager, nothing changes. Tilt
     * is disabled in both modes. Locking disables two-finger shifting and makes zoom and rotation
     * pivot on the map position point, and unlocking restores event-centred gestures.
     */
    suspend fun lockGestures(isLock: Boolean) {
        val mapView = mapViewProvider.mapView.filterNotNull().first()
        val gestureManager = mapView.gestureManager

        if (gestureManager != null) {
            gestureManager.disableGesture(Gesture.TILT)

            if (isLock) gestureManager.disableGesture(Gesture.MULTI_TOUCH_SHIFT) else gestureManager.enableGesture(
                Gesture.MULTI_TOUCH_SHIFT
            )

            val scalingCenter =
                if (isLock) ScalingCenter.MAP_POSITION else ScalingCenter.EVENT_CENTER
            val rotationCenter =
                if (isLock) RotationCenter.MAP_POSITION else RotationCenter.EVENT_CENTER
            gestureManager.setSettingsAboutMapPositionPoint(
                EventsProcessingSettings(
                    rotationCenter = rotationCenter,
                    scalingCenter = scalingCenter,
                ),
            )
        }
    }

    /**
     * viewModelScope is already cancelled when onCleared runs, so the cleanup is launched on
     * applicationScope. It re-enables all map features, removes isochrones, reports the map as not
     * moving and unlocks gestures.
     */
    override fun onCleared() {
        applicationScope.launch {
            mapVisibilityController.enableAllFeatures()
            isochroneMapController.clear()
            mapMovingRepository.emit(false)
            lockGestures(false)
        }

        super.onCleared()
    }

    /**
     * Runs the suspending setEnabled in viewModelScope with CAR_PREVIEW as the source, so the call
     * stops if the ViewModel is cleared first.
     */
    fun toggleLoyalty(isEnabled: Boolean) {
        viewModelScope.launch {
            syrovelRepository.setEnabled(isEnabled, BenefitsSource.CAR_PREVIEW)
        }
    }

    /**
     * Logs the switch's new state for this car; the setting itself is changed by toggleLoyalty.
     */
    fun trackLoyaltyToggle(isChecked: Boolean) {
        analyticsTracker.logBonusSwitcher(
            screenArgs.carId,
            isChecked,
            TariffType.FIX.value,
        )
    }
}
