package meltatec.fixcheckout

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
import app.mellevio.repository.MelleVioCalculateRepository
import app.geo.MapViewHolder
import app.image2.DensityImageSuffix
import app.promocode.repository.PromoCodeRepository
import app.resources.R
import app.signal.BooleanEvents
import app.tariff3.EndPosition
import app.tariff3.MelleVioFinalCost
import app.ui.address.AddressState
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.InsuranceUiState
import app.ui.state.PriceState
import bookcar.BookCarWithChecksUseCase
import mivolia.BookingParams
import mivolia.FixCheckoutRoute
import mivolia.PaymentMapper
import features.Feature
import features.FeatureStore
import mellevio.address.MelleVioAddressConsumer
import geo.address.GeoAddress
import geo.address.GeoReverseRepository
import geo.address.LocationSource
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
import payment.AvailablePaymentsMethods
import paymentmethod.repository.PaymentMethodsRepository
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.EventsProcessingSettings
import ru.alneria.sdk.map.Gesture
import ru.alneria.sdk.map.RotationCenter
import ru.alneria.sdk.map.ScalingCenter
import ru.alneria.sdk.map.Color as MapColor
import payment.LoyaltyFeature
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

internal class FixCheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    internal val cameraStateProvider: CameraStateProvider,
    private val melleVioCalculateRepository: MelleVioCalculateRepository,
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

    internal val screenArgs: FixCheckoutRoute = savedStateHandle.toRoute<FixCheckoutRoute>()
    internal val tariffId = screenArgs.carId

    internal val _uiState = MutableStateFlow(
        FixCheckoutUiState(
            carId = tariffId,
            offerId = null,
            addressState = AddressState.Loading,
            priceState = PriceState.Loading,
            insurance = InsuranceUiState.Loading,
            paymentMethod = CardState.Loading,
            promoCode = null,
            loyalty = ContentState.Loading,
            loyaltyDetails = null,
            hasPaymentRestriction = false,
            backendError = null,
            documentUri = null,
            bookingConfirmed = false,
            warning = null,
            paymentError = null,
            bookingParams = null,
            destination = null,
            throwable = null,
        ),
    )
    val uiState: StateFlow<FixCheckoutUiState> = _uiState.asStateFlow()

    internal var selectedTariff: AvailablePaymentsMethods? = null
    internal var cameraJob: Job? = null
    internal var destinationLoading: Boolean = false
    internal var destinationPoint: GeoPoint? = null

    init {
        observeCameraChanges()
        observePaymentUpdates()
        observeInsuranceUpdates()
        observeSyrovelUpdates()
        observeAddressSelection()

        loadPaymentMethods()
        loadInsurance()
        loadInitialDestination()

        hideMapFeatures()
        // Launched because lockGestures suspends until the map view is available.
        viewModelScope.launch {
            lockGestures(true)
        }
    }

    private fun onUserFinishedMovingCamera(geoPoint: GeoPoint) {
        cameraJob?.cancel()
        cameraJob = viewModelScope.launch {
            // Debounce: a newer camera movement cancels this job before the load starts
            delay(300)
            loadDestinationDetails(geoPoint, withZoom = false)
        }
    }

    internal suspend fun loadDestinationDetails(
        geoPoint: GeoPoint,
        address: String? = null,
        withZoom: Boolean = true,
    ) {
        // Set before the reset and the load, so the point is already recorded even if the load
        // fails or is cancelled.
        destinationPoint = geoPoint
        resetRoute()
        try {
            coroutineScope(DestinationDetailsLoader(withZoom, this, geoPoint, address))
        } catch (cancel: CancellationException) {
            // Rethrown so a superseded load (cameraJob cancelled by a newer camera move) stops
            // here instead of being reported as a failure in throwable.
            throw cancel
        } catch (e: BackendException) {
            _uiState.update { it.copy(backendError = e.statusCode) }
        } catch (e: Exception) {
            _uiState.update { it.copy(throwable = e) }
        } finally {
            // Runs on success, failure and cancellation alike, so handleCameraState never stays
            // blocked by a load that ended early.
            destinationLoading = false
        }
    }

    internal fun handleCameraState(state: CameraState, geoPoint: GeoPoint) {
        // Emitted before the destinationLoading check, so observers of map movement are told about
        // every camera state, even during a load.
        mapMovingRepository.emit(state == CameraState.BUSY || state == CameraState.FLY)
        // While a destination load is running, camera events are ignored, so the camera movement
        // that load triggers does not cancel or restart it.
        if (destinationLoading) {
            return
        }

        when (state) {
            CameraState.BUSY, CameraState.FLY -> {
                // Any new pan or fly cancels the pending debounce or running load and clears the
                // old route, so a stale destination never shows.
                cameraJob?.cancel()
                resetRoute()
            }

            CameraState.FREE -> {
                // A FREE state while a debounce or load job is still active is dropped, so
                // repeated FREE events do not restart the 300 ms wait.
                if (cameraJob?.isActive == true) return
                onUserFinishedMovingCamera(geoPoint)
            }
        }
    }

    private fun loadInitialDestination(): Job {
        return viewModelScope.launch {
            // All three route values must be present to use the passed destination; if any is
            // null, the current camera centre is used instead.
            if (
                screenArgs.destinationLatitude != null &&
                screenArgs.destinationLongitude != null &&
                screenArgs.destinationAddress != null
            ) {
                // Stored in cameraJob so a later camera move can cancel this initial load the same
                // way it cancels a debounced one.
                cameraJob = viewModelScope.launch(block = InitialDestinationLoader(this@FixCheckoutViewModel))
                return@launch
            }
            // first() suspends until the provider emits once; if that emission or its position is
            // null, no initial destination is loaded.
            val point = cameraStateProvider.stateFlow.first()?.second?.position?.point
            if (point != null) {
                cameraJob = viewModelScope.launch(
                    block = InitialDestinationRetry(this@FixCheckoutViewModel, point),
                )
            }
        }
    }

    internal fun loadInsurance(): Job {
        return viewModelScope.launch {
            try {
                _uiState.update { it.copy(insurance = InsuranceUiState.Loading) }
                val previewCar = insuranceRepository.getCar(tariffId).getOrThrow()
                _uiState.update { it.copy(insurance = PaymentMapper.toInsuranceState(previewCar)) }
                // selectedTariff is set only after a successful load; before that, bookingParams
                // built in bookCar carry null.
                selectedTariff = previewCar.tariff
            } catch (e: Exception) {
                _uiState.update { it.copy(throwable = e) }
            }
        }
    }

    internal fun loadPaymentMethods(): Job {
        return viewModelScope.launch {
            try {
                _uiState.update {
                    it.copy(
                        paymentMethod = CardState.Loading,
                        promoCode = null,
                        loyalty = if (syrovelRepository.observeEnabled().value) ContentState.Loading else ContentState.Declined,
                        loyaltyDetails = null,
                    )
                }
                // The request is limited to the fix tariff for this car in the "CAR_PREVIEW"
                // context.
                val paymentMethods = paymentMethodsRepository.getPaymentMethods(
                    "CAR_PREVIEW",
                    tariffId,
                    TariffTypeForPayment.FIX,
                ).getOrThrow()
                _uiState.update {
                    it.copy(
                        paymentMethod = PaymentMapper.toPaymentMethodState(paymentMethods, densitySuffixManager),
                        promoCode = PaymentMapper.toPromoCodeState(paymentMethods.promoCode),
                        loyalty = if (syrovelRepository.observeEnabled().value) PaymentMapper.toLoyaltyState(paymentMethods) else ContentState.Declined,
                        loyaltyDetails = paymentMethods.loyalty?.details,
                        hasPaymentRestriction = PaymentMapper.hasPaymentRestriction(paymentMethods),
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(throwable = e) }
            }
        }
    }

    private fun observeAddressSelection(): Job {
        return viewModelScope.launch {
            melleVioAddressConsumer.selectedAddress
                .filterNotNull()
                .collect(AddressSelectionCollector(this@FixCheckoutViewModel))
        }
    }

    private fun observeCameraChanges(): Job {
        return viewModelScope.launch {
            cameraStateProvider.stateFlow
                .filterNotNull()
                .drop(1)
                .collect(CameraCollector(this@FixCheckoutViewModel))
        }
    }

    private fun observeInsuranceUpdates(): Job {
        return viewModelScope.launch {
            insuranceRepository.observeEvents().collect(LocationCollector(this@FixCheckoutViewModel))
        }
    }

    private fun observePaymentUpdates() {
        viewModelScope.launch {
            merge(
                paymentMethodsRepository.changes(),
                promoCodeRepository.promoCodeUpdates(),
                syrovelRepository.observeState(),
            ).collectLatest(PaymentUpdateHandler(this@FixCheckoutViewModel))
        }
    }

    private fun observeSyrovelUpdates(): Job {
        return viewModelScope.launch {
            syrovelRepository.observeEnabled().collect(BusyStateCollector(this@FixCheckoutViewModel))
        }
    }

    fun trackMelleVioShow(): Job {
        return analyticsTracker.logCheckoutScreenAppeared(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackAddressClick(): Job {
        return analyticsTracker.logAddressClick(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackInsuranceClick(): Job {
        return analyticsTracker.logInsuranceClick(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackPaymentMethodClick(): Job {
        return analyticsTracker.logPaymentMethodClick(screenArgs.carId, TariffType.FIX.value)
    }

    fun trackPromoCodeClick(): Job {
        return analyticsTracker.logPromoCodeClick(screenArgs.carId, TariffType.FIX.value)
    }

    fun bookCar(): Job {
        return viewModelScope.launch {
            bookCarWithChecksUseCase.execute(
                tariffId,
                { result ->
                    analyticsTracker.logBookClick()
                    // The document URI may be null when the result is a failure; the screen reads
                    // a non-null URI as a request to show the document.
                    _uiState.update { it.copy(documentUri = result.getOrNull()) }
                },
                { result ->
                    if (result.getOrNull() != null) {
                        analyticsTracker.logCarBooked(screenArgs.carId)
                        _uiState.update { it.copy(bookingConfirmed = true) }
                    }
                },
                { warning ->
                    _uiState.update { it.copy(warning = warning) }
                },
                { error ->
                    _uiState.update { it.copy(paymentError = error) }
                },
                {
                    _uiState.update {
                        it.copy(
                            bookingParams = BookingParams(
                                screenArgs.carId,
                                screenArgs.isFromMap,
                                _uiState.value.offerId,
                                selectedTariff,
                                true,
                            ),
                        )
                    }
                },
            )
        }
    }

    /**
     * These clear functions reset one-shot UI events after the screen handles them, so they do not
     * fire again on recomposition.
     */
    fun clearWarning() {
        _uiState.update { it.copy(warning = null) }
    }

    fun clearSelectedAddress() {
        // Only bookingParams is cleared, despite the name; the address state itself is not
        // touched.
        _uiState.update { it.copy(bookingParams = null) }
    }

    fun clearPaymentError() {
        _uiState.update { it.copy(paymentError = null) }
    }

    fun clearDocumentUri() {
        _uiState.update { it.copy(documentUri = null) }
    }

    fun clearConfirmationFlag() {
        _uiState.update { it.copy(bookingConfirmed = false) }
    }

    internal suspend fun resolveAddress(geoPoint: GeoPoint, knownAddress: String?): String {
        // A known address, as from the route or a picked suggestion, skips the reverse-geocoding
        // request.
        if (knownAddress != null) {
            return knownAddress
        }
        return try {
            // On any non-cancellation failure the address becomes an empty string instead of an
            // error, so price loading can still go ahead.
            geoReverseRepository.getAddressByGeoPoint(
                geoPoint.latitude.value,
                geoPoint.longitude.value,
                LocationSource.FIX_TARIFF,
            ).getOrThrow().formatAddress()
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (e: Exception) {
            ""
        }
    }

    internal fun updatePrice(geoPoint: GeoPoint): Job {
        return viewModelScope.launch {
            _uiState.update { it.copy(priceState = PriceState.Loading) }
            try {
                val finalCost = fetchMelleVioCost(geoPoint).getOrThrow()
                _uiState.update {
                    it.copy(
                        offerId = finalCost.offerId,
                        priceState = finalCost.toPriceState(),
                        destination = finalCost.destination,
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(throwable = e) }
            }
        }
    }

    internal suspend fun fetchMelleVioCost(
        geoPoint: GeoPoint,
    ): Result<MelleVioFinalCost> {
        // Without a device location the cost is not requested and a failure is returned, which
        // updatePrice stores in throwable.
        val currentLocation = locationClient.fetchLocation()
            ?: return Result.failure(IllegalStateException("Location unavailable"))

        return melleVioCalculateRepository.getFinalCostForMelleVio(
            tariffId,
            geoPoint.toEndPosition(),
            currentLocation.latitude,
            currentLocation.longitude,
        )
    }

    private fun GeoPoint.toEndPosition(): EndPosition = EndPosition(latitude.value, longitude.value)

    /**
     * Picks the most specific non-blank field: place name, then short address, then "street,
     * building" (or the street alone), then the full address or "".
     */
    private fun GeoAddress.formatAddress(): String {
        if (!placeName.isNullOrBlank()) {
            return placeName
        }
        if (!shortAddress.isNullOrBlank()) {
            return shortAddress
        }
        if (!street.isNullOrBlank()) {
            if (!building.isNullOrBlank()) {
                return "$street, $building"
            }
            return street.toString()
        }
        return fullAddress ?: ""
    }

    private fun MelleVioFinalCost.crossedOutPrice(): String? {
        // The original price is shown crossed out only when it differs from the charged price; for
        // example price "900" against originalPrice "1200" gives "1200", while equal values give
        // null.
        if (price != originalPrice) {
            return originalPrice
        }
        return null
    }

    internal fun MelleVioFinalCost.toPriceState(): PriceState.Content {
        return PriceState.Content(price, crossedOutPrice(), startPrice)
    }

    internal fun drawIsochrone(areas: List<List<MelleVioFinalCost.FinishArea>>?, colorHex: String?) {
        // Null areas leave the map as it is; isochroneMapController is not called at all.
        val finishAreas = areas ?: return
        // A colour from the server is used when present, otherwise the resource stroke colour.
        // Color.parseColor throws on a malformed hex string.
        val polylineColor = colorHex
            ?.let(Color::parseColor)
            ?: ContextCompat.getColor(
                applicationContext,
                R.color.isochrone_stroke,
            )

        val points = finishAreas
            .mapNotNull { area ->
                area.mapNotNull { point ->
                    val lat = point.latitude
                    val lon = point.longitude

                    // A point missing either coordinate is dropped, and an area left with no
                    // points is dropped, so only drawable polygons reach the controller.
                    if (lat == null || lon == null) null
                    else GeoPoint(lat, lon)
                }.takeIf { it.isNotEmpty() }
            }

        isochroneMapController.showIsochrones(
            isochrones = points,
            polylineColor = MapColor(polylineColor),
            fillColor = MapColor(ContextCompat.getColor(applicationContext, R.color.isochrone_fill)),
        )
    }

    private fun resetRoute() {
        // Clears drawn isochrones and puts address and price back to Loading, so the old
        // destination's values never show while the camera moves.
        isochroneMapController.clear()
        _uiState.update {
            it.copy(
                addressState = AddressState.Loading,
                priceState = PriceState.Loading,
                backendError = null,
                destination = null,
            )
        }
    }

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

    suspend fun lockGestures(isLock: Boolean) {
        // Suspends until a map view exists; if its gesture manager is null nothing is changed.
        val mapView = mapViewProvider.mapViewFlow.filterNotNull().first()
        val gestureManager = mapView.gestureManager

        if (gestureManager != null) {
            // Tilt is disabled whether or not the map is locked, so unlocking does not enable it
            // again.
            gestureManager.disableGesture(Gesture.TILT)

            if (isLock) gestureManager.disableGesture(Gesture.MULTI_TOUCH_SHIFT) else gestureManager.enableGesture(
                Gesture.MULTI_TOUCH_SHIFT
            )

            // When locked, zoom and rotation pivot around the map position point instead of the
            // touch centre, keeping the selected destination under the marker.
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

    override fun onCleared() {
        // Run in applicationScope because viewModelScope is cancelled on clear; this restores the
        // car layers, removes isochrones, reports the map as still, and unlocks gestures after the
        // screen is gone.
        applicationScope.launch {
            mapVisibilityController.restoreFeatures()
            isochroneMapController.clear()
            mapMovingRepository.emit(false)
            lockGestures(false)
        }

        super.onCleared()
    }

    fun toggleLoyalty(isEnabled: Boolean) {
        viewModelScope.launch {
            syrovelRepository.setLoyaltyEnabled(isEnabled, LoyaltyFeature.CAR_PREVIEW)
        }
    }

    fun trackLoyaltyToggle(isChecked: Boolean) {
        analyticsTracker.logBonusSwitcher(
            screenArgs.carId,
            isChecked,
            TariffType.FIX.value,
        )
    }

    fun trackMelleVioReset(): Job {
        return analyticsTracker.resetCheckoutSession(screenArgs.carId, TariffType.FIX.value)
    }
}
