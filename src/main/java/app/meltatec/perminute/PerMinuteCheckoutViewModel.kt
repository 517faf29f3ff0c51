/*
 * Drives the per-minute checkout screen for one car: it loads car insurance, payment methods with
 * promo code and loyalty, and the per-minute tariff price in parallel, then runs the booking flow.
 * All results go into one immutable UI state held in a MutableStateFlow, which the screen reads
 * through uiState. Each loader first sets its section to Loading and then fills it from a Result,
 * writing any failure into the shared throwable field. Payment data reloads whenever payment,
 * promo code or benefits updates arrive, and the tariff reloads on car events. Booking outcomes
 * are set as one-shot fields that the screen clears through the clear functions.
 */
package app.meltatec.perminute

import insurance.InsuranceDocs
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics.booking.CheckoutAnalytics
import app.analytics.booking.TariffType
import app.benefits.BenefitsApi
import app.car.api.CarApi
import app.image2.DensityImageSuffix
import app.promocode.repository.PromoCodeRepository
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.ProhibitionState
import bookcar.BookCarWithChecksUseCase
import meltatec.minute.MinuteHeaderUiState
import mivolia.BookingParams
import mivolia.PerMinuteCheckoutRoute
import mivolia.addon
import mivolia.hasSyrovelLoyalty
import mivolia.toInsuranceState
import mivolia.toLoyaltyState
import mivolia.toPaymentMethodState
import mivolia.toPromoCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import offer.OfferRepository
import paymentmethod.repository.PaymentMethodsRepository
import garrotor.BenefitsSource
import tariff.repository.TariffPackagesRepository
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

/**
 * Every dependency is passed in, and the route arguments are read from the SavedStateHandle when
 * the instance is built.
 */
internal class PerMinuteCheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    internal val insuranceRepository: CarApi,
    internal val paymentMethodsRepository: PaymentMethodsRepository,
    internal val densitySuffixManager: DensityImageSuffix,
    internal val syrovelRepository: BenefitsApi,
    internal val tariffPackagesRepository: TariffPackagesRepository,
    internal val promoCodeRepository: PromoCodeRepository,
    private val locationClient: LocationProvider,
    internal val lastOfferRepository: OfferRepository,
    internal val bookCarWithChecksUseCase: BookCarWithChecksUseCase,
    internal val analyticsTracker: CheckoutAnalytics,
) : ViewModel() {

    /**
     * Decoded once from the navigation saved state, so carId, title and carTransferable stay fixed
     * for the life of this instance.
     */
    internal val args: PerMinuteCheckoutRoute = savedStateHandle.toRoute()

    /**
     * Holds the addon of the last car that loaded successfully and is null until then; bookCar
     * reads it when it builds BookingParams.
     */
    internal var insurance: InsuranceDocs? = null

    /**
     * Starts with every loadable section in a loading state and every one-shot field set to null
     * or false, so the screen shows placeholders until the first responses arrive.
     */
    internal val mutableUiState = MutableStateFlow(
        PerMinuteCheckoutUiState(
            carId = args.carId,
            headerUiState = MinuteHeaderUiState(title = args.title, description = null),
            insurance = ProhibitionState.Loading,
            paymentMethod = CardState.Loading,
            promoCode = null,
            loyalty = ContentState.Loading,
            loyaltyDetails = null,
            loyaltySecondaryActivation = false,
            price = PriceState.Loading,
            cyviRioUrl = null,
            showRadarSnackbar = false,
            fenvelixUrl = null,
            forbiddenTime = null,
            throwable = null,
            bookingParams = null,
        )
    )

    val uiState = mutableUiState.asStateFlow()

    init {
        loadInsurance()
        loadPaymentMethods()
        loadTariff()
        viewModelScope.launch {
            // Reads the benefits enabled flag through LoadingStateCollector for as long as the
            // ViewModel lives.
            syrovelRepository.observeEnabled().collect(LoadingStateCollector(this@PerMinuteCheckoutViewModel))
        }
        // Each car event triggers a new tariff request. loadTariff returns as soon as it has
        // launched its own coroutine, so collectLatest does not cancel a request that is already
        // running.
        viewModelScope.launch { insuranceRepository.observeEvents().collectLatest { loadTariff() } }
        observePaymentUpdates()
    }

    internal fun loadInsurance() {
        mutableUiState.update { it.copy(insurance = ProhibitionState.Loading) }
        viewModelScope.launch {
            val response = insuranceRepository.getCar(args.carId)
            // The addon is stored before the UI update, so a later booking can use it even though
            // the state is only updated afterward.
            response.getOrNull()?.let { insurance = it.addon }
            // On failure the insurance section stays in Loading and only throwable is set.
            response.exceptionOrNull()?.let { throwable -> mutableUiState.update { it.copy(throwable = throwable) } }
            response.getOrNull()?.let { car -> mutableUiState.update { it.copy(insurance = car.toInsuranceState()) } }
        }
    }

    internal fun loadPaymentMethods() {
        mutableUiState.update { uiState ->
            uiState.copy(
                paymentMethod = CardState.Loading,
                promoCode = null,
                loyalty = if (syrovelRepository.observeEnabled().value) {
                    ContentState.Loading
                } else {
                    ContentState.Declined
                },
                loyaltyDetails = null
            )
        }
        viewModelScope.launch {
            val response = paymentMethodsRepository.getPaymentMethods(
                source = "CAR_PREVIEW",
                sourceId = args.carId,
                tariffMode = TariffTypeForPayment.MINUTE,
            )
            // A failed request leaves paymentMethod as CardState.Loading, since only the success
            // branch replaces it.
            response.exceptionOrNull()?.let { throwable -> mutableUiState.update { it.copy(throwable = throwable) } }
            response.getOrNull()?.run {
                mutableUiState.update uiState@ { uiState ->
                    return@uiState uiState.copy(
                        paymentMethod = toPaymentMethodState(densitySuffixManager),
                        promoCode = promocode.toPromoCode(),
                        loyalty = if (syrovelRepository.observeEnabled().value) {
                            toLoyaltyState()
                        } else {
                            ContentState.Declined
                        },
                        loyaltyDetails = syrovelLoyalty?.details,
                        loyaltySecondaryActivation = hasSyrovelLoyalty(),
                    )
                }
            }
        }
    }

    internal fun loadTariff() {
        mutableUiState.update {
            it.copy(
                headerUiState = it.headerUiState.copy(description = null),
                price = PriceState.Loading,
            )
        }
        // Reads the location once, before launching; if no fix exists yet, lat and lon are sent as
        // null.
        val location = locationClient.locations.value
        viewModelScope.launch {
            val response = tariffPackagesRepository.getTariffPerMinuteInfo(
                carId = args.carId,
                lat = location?.latitude,
                lon = location?.longitude
            )
            // The offer id is saved before any state update, so it is stored even if the screen is
            // no longer collecting.
            response.getOrNull()?.run { lastOfferRepository.saveLastOfferId(offerId) }
            response.exceptionOrNull()?.let { throwable -> mutableUiState.update { it.copy(throwable = throwable) } }
            response.getOrNull()?.run {
                mutableUiState.update {
                    it.copy(
                        headerUiState = it.headerUiState.copy(description = Result.success(tariff.shortDescription.orEmpty().joinToString("\n"))),
                        price = toCheckoutUiState(),
                    )
                }
            }
        }
    }

    private fun observePaymentUpdates() {
        viewModelScope.launch {
            // Any emission from the three sources reloads payment methods, promo code and loyalty
            // together, since one response carries all three.
            merge(
                paymentMethodsRepository
                    .getChanges(),
                promoCodeRepository
                    .promoCodeUpdates,
                syrovelRepository
                    .observeUpdates()
            ).collectLatest {
                loadPaymentMethods()
            }
        }
    }

    /**
     * The use case reports its result through callbacks; each callback sets a single UI field, and
     * the screen must clear that field after handling it.
     */
    fun bookCar() = viewModelScope.launch {
        bookCarWithChecksUseCase.execute(
            carId = args.carId,
            onLoginUrl = { urlResponse ->
                analyticsTracker.logBookCyvirioTapped()
                urlResponse.exceptionOrNull()?.let { throwable -> mutableUiState.update { it.copy(throwable = throwable) } }
                urlResponse.getOrNull()?.let { cyviRioUrl -> mutableUiState.update { uiState -> uiState.copy(cyviRioUrl = cyviRioUrl) } }
            },
            onRadarDisabled = { disableResponse ->
                analyticsTracker.logRadarDisabledToast(args.carId)
                disableResponse.exceptionOrNull()?.let { throwable -> mutableUiState.update { it.copy(throwable = throwable) } }
                if (disableResponse.isSuccess) {
                    // The snackbar is shown only on success; a failure sets throwable instead.
                    mutableUiState.update { it.copy(showRadarSnackbar = true) }
                }
            },
            onNeedTesting = { url ->
                mutableUiState.update { it.copy(fenvelixUrl = url) }
            },
            onForbidden = { forbiddenTime ->
                mutableUiState.update { it.copy(forbiddenTime = forbiddenTime) }
            },
            onDone = {
                analyticsTracker.logBookButton(
                    carId = args.carId,
                    tariffType = TariffType.MINUTE.value
                )
                mutableUiState.update {
                    // The insurance addon is null if the car has not loaded yet; the third
                    // argument is always null here.
                    it.copy(bookingParams = BookingParams(args.carId, args.carTransferable, null, insurance))
                }
            }
        )
    }

    fun clearTariffError() {
        // Resets fenvelixUrl after the screen has handled it.
        mutableUiState.update { it.copy(fenvelixUrl = null) }
    }

    fun clearPaymentError() {
        // Clears bookingParams after the screen has acted on a finished booking, so the same
        // booking is not handled again.
        mutableUiState.update { it.copy(bookingParams = null) }
    }

    fun clearBookingError() {
        // Clears forbiddenTime, which the onForbidden callback of bookCar sets.
        mutableUiState.update { it.copy(forbiddenTime = null) }
    }

    fun clearLoyaltyError() {
        // Resets cyviRioUrl.
        mutableUiState.update { it.copy(cyviRioUrl = null) }
    }

    fun clearCarFault() {
        // Hides the snackbar that a successful onRadarDisabled callback turned on.
        mutableUiState.update { it.copy(showRadarSnackbar = false) }
    }

    fun refreshSyrovel() {
        // Delegates to reset on the benefits API; this ViewModel changes no state of its own here.
        syrovelRepository.reset()
    }

    /**
     * The analytics event is logged synchronously before the enabled flag is saved in the
     * background, so it is recorded even if saving fails.
     */
    fun toggleLoyalty(enabled: Boolean) {
        analyticsTracker.logBonusSwitcher(
            carId = args.carId,
            enabled = enabled,
            tariffType = TariffType.MINUTE.value,
        )
        viewModelScope.launch {
            syrovelRepository.setEnabled(
                enabled = enabled,
                source = BenefitsSource.CAR_PREVIEW
            )
        }
    }

    /**
     * Like each track function below, this logs one analytics event tagged with the car id and the
     * minute tariff type.
     */
    fun trackLoyaltyShown() =
        analyticsTracker.logCheckoutScreenAppeared(
            carId = args.carId,
            tariffType = TariffType.MINUTE.value,
        )

    fun trackPaymentOpened() =
        analyticsTracker.logCloseCheckout(
            carId = args.carId,
            tariffType = TariffType.MINUTE.value,
        )

    /**
     * Logs the insurance-tapped event.
     */
    fun trackTariffOpened() =
        analyticsTracker.logInsuranceTapped(
            carId = args.carId,
            tariffType = TariffType.MINUTE.value,
        )

    /**
     * Logs the payment-method-button event.
     */
    fun trackBookingStarted() =
        analyticsTracker.logPaymentMethodButton(
            carId = args.carId,
            tariffType = TariffType.MINUTE.value,
        )

    /**
     * Logs the promocodes-tapped event.
     */
    fun trackBookingFailed() =
        analyticsTracker.logPromocodesTapped(
            carId = args.carId,
            tariffType = TariffType.MINUTE.value,
        )

    /**
     * Logs the tariff-details-tapped event.
     */
    fun trackBookingCompleted() =
        analyticsTracker.logTariffDetailsTapped(
            carId = args.carId,
            tariffType = TariffType.MINUTE.value,
        )
}
