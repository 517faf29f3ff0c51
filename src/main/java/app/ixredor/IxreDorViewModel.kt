/*
 * Keeps the whole checkout in one MutableStateFlow of IxreDorUiState, changed only by copy inside
 * update. The loaded packages and the car's addon sit in private fields beside it. Construction
 * starts the insurance load, the initial load, and collectors for loyalty, insurance events and
 * payment, promo-code and bonus changes. A package choice goes from loadTariffPackagesFor or the
 * pane into tariffPackSelected, which sets the price and reloads the payment methods for that
 * package. bookCar hands the checks to the booking use case and turns each callback into a state
 * field for the pane.
 */
package app.ixredor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics.booking.CheckoutAnalytics
import app.analytics.booking.TariffType
import app.benefits.BenefitsApi
import app.car.api.CarApi
import app.image2.DensityImageSuffix
import app.pack.PackItemUIModel
import app.promocode.repository.PromoCodeRepository
import app.tariff4.TariffPack
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.ProhibitionState
import bookcar.BookCarWithChecksUseCase
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import garrotor.BenefitsSource
import insurance.InsuranceDocs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import meltatec.shared.DiscountUIModel
import mivolia.BookingParams
import mivolia.IxreDorRoute
import mivolia.addon
import mivolia.hasSyrovelLoyalty
import mivolia.toInsuranceState
import mivolia.toLoyaltyState
import mivolia.toPaymentMethodState
import mivolia.toPromoCode
import offer.OfferRepository
import paymentmethod.repository.PaymentMethodsRepository
import tariff.repository.TariffPackagesRepository

/**
 * The package checkout (`IxreDorPane`): the car's packages (the cheapest chosen first), the chosen package's price,
 * insurance, card, promo code and loyalty, and the booking with the chosen package. Written from the pane's and its
 * collectors' calls, on the repositories the per-minute checkout uses.
 */
internal class IxreDorViewModel(
    savedStateHandle: SavedStateHandle,
    private val insuranceRepository: CarApi,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val densitySuffixManager: DensityImageSuffix,
    private val syrovelRepository: BenefitsApi,
    private val tariffPackagesRepository: TariffPackagesRepository,
    private val promoCodeRepository: PromoCodeRepository,
    private val locationClient: LocationProvider,
    private val lastOfferRepository: OfferRepository,
    private val bookCarWithChecksUseCase: BookCarWithChecksUseCase,
    private val analyticsTracker: CheckoutAnalytics,
) : ViewModel() {

    private val args: IxreDorRoute = savedStateHandle.toRoute()

    /**
     * The addon from the last car answer that succeeded. It stays null until one arrives, and
     * bookCar passes it into BookingParams.
     */
    private var insurance: InsuranceDocs? = null

    /**
     * The packages from the last successful tariffs answer. tariffPackSelected looks the chosen id
     * up here, so this must be filled before that call.
     */
    private var packs: List<TariffPack> = emptyList()

    private var paymentMethodsJob: Job? = null

    /**
     * Every section starts as Loading with no package chosen, and the one-shot fields (urls,
     * snackbar flag, forbidden time, booking params, throwable) start empty.
     */
    internal val mutableState = MutableStateFlow(
        IxreDorUiState(
            carId = args.carId, tariffPackageId = null, title = args.title, description = args.description,
            tariffPackages = IxreDorUiState.PackageTariffsState.Loading, insurance = ProhibitionState.Loading,
            paymentMethod = CardState.Loading, promoCode = null, loyalty = ContentState.Loading, loyaltyDetails = null,
            loyaltySecondaryActivation = false, price = PriceState.Loading, bookingParams = null, cyviRioUrl = null,
            showRadarSnackbar = false, fenvelixUrl = null, forbiddenTime = null, throwable = null,
        )
    )

    val uiState: StateFlow<IxreDorUiState> = mutableState.asStateFlow()

    init {
        loadInsurance()
        viewModelScope.launch(block = InitialLoadContinuation(this))
        viewModelScope.launch { syrovelRepository.observeEnabled().collect(PaymentStatusCollector(this@IxreDorViewModel)) }
        // loadInsurance launches its own coroutine and returns at once, so collectLatest never
        // cancels a load that has already started. Two quick events can run two loads, and the
        // answer that finishes last wins.
        viewModelScope.launch { insuranceRepository.observeEvents().collectLatest { loadInsurance() } }
        viewModelScope.launch {
            // Changes from all three sources go to one handler. A new emission from any of them
            // cancels the handler still running for the previous one.
            merge(paymentMethodsRepository.getChanges(), promoCodeRepository.promoCodeUpdates, syrovelRepository.observeUpdates())
                .collectLatest(PaymentUpdatesContinuation(this@IxreDorViewModel))
        }
    }

    private fun fail(throwable: Throwable) = mutableState.update { it.copy(throwable = throwable) }

    private fun loadInsurance() = viewModelScope.launch {
        val response = insuranceRepository.getCar(args.carId)
        response.exceptionOrNull()?.let(::fail)
        // On success, both the private addon and the shown insurance state are replaced. On
        // failure, both keep their previous values.
        response.getOrNull()?.let { car ->
            insurance = car.addon
            mutableState.update { it.copy(insurance = car.toInsuranceState()) }
        }
    }

    /**
     * Puts the package list and price back to Loading but keeps tariffPackageId, so the next
     * loadTariffPackagesFor can keep the same package chosen.
     */
    internal fun resetTariffStateFor() = mutableState.update {
        it.copy(tariffPackages = IxreDorUiState.PackageTariffsState.Loading, price = PriceState.Loading)
    }

    /** Loads the car's packages; the chosen one stays chosen, else the cheapest is chosen. */
    internal suspend fun loadTariffPackagesFor() {
        // The latest known position, or null. When it is null, the tariffs are requested with no
        // coordinates.
        val location = locationClient.locations.value
        val response = tariffPackagesRepository.getTariffs(args.carId, location?.latitude, location?.longitude)
        response.exceptionOrNull()?.let(::fail)
        // On failure nothing below runs, so packs, the offer id and the choice stay as they were.
        val tariffs = response.getOrNull() ?: return
        lastOfferRepository.saveLastOfferId(tariffs.offerId)
        // A missing package list counts as empty. Then no package is chosen and the price stays
        // Loading.
        packs = tariffs.tariffPackages.orEmpty()
        // Example: packages A (1000 cents, discounted to 800) and B (900 cents), with a previous
        // choice C that is no longer offered. C is dropped and A wins, since 800 is below 900.
        // minByOrNull keeps the first of equal prices and gives null for an empty list.
        val chosen = mutableState.value.tariffPackageId?.takeIf { id -> packs.any { it.tariffPackageId == id } }
            ?: packs.minByOrNull { (it.amountDiscounted ?: it.amount).cents }?.tariffPackageId
        tariffPackSelected(chosen)
    }

    /** Marks the package [id] chosen, shows its price and loads the payment methods for it. */
    fun tariffPackSelected(id: String?) {
        // Null when id is null or not among packs, which leaves the price Loading below.
        val pack = packs.firstOrNull { it.tariffPackageId == id }
        mutableState.update { state ->
            state.copy(
                tariffPackageId = id,
                tariffPackages = IxreDorUiState.PackageTariffsState.PackageTariffsContent(packs.map { it.toPackItem(it.tariffPackageId == id) }),
                price = pack?.let {
                    // The shown price is the discounted amount when there is one. The crossed-out
                    // price is the full amount, but only when discounted. So 1000 discounted to
                    // 800 gives 800 and 1000, and no discount gives 1000 and null. The overrun
                    // price per kilometre prefers its discounted value the same way.
                    PriceState.Package(it.amountDiscounted ?: it.amount, it.amountDiscounted?.let { _ -> it.amount },
                        it.overrunMileagePriceDiscounted ?: it.overrunMileagePrice)
                } ?: PriceState.Loading,
            )
        }
        // A null id skips the payment reload, so the card section keeps its current state.
        if (id != null) loadPaymentMethodsFor(id)
    }

    private fun TariffPack.toPackItem(selected: Boolean) = PackItemUIModel(
        tariffId = tariffPackageId, selected = selected,
        discount = badge?.let { DiscountUIModel(it.titleShort, it.iconUrl, it.titleColor) }, title = title,
        pricePerKm = overrunMileagePriceDiscounted ?: overrunMileagePrice, pricePerPack = amountDiscounted ?: amount,
        preDiscountedPrice = amountDiscounted?.let { amount }, duration = duration,
    )

    internal fun loadPaymentMethodsFor(tariffPackageId: String?) {
        // Read once here for the placeholder. The answer below reads it again, so a toggle during
        // the request is reflected.
        val loyaltyOn = syrovelRepository.observeEnabled().value
        mutableState.update {
            it.copy(paymentMethod = CardState.Loading, promoCode = null,
                loyalty = if (loyaltyOn) ContentState.Loading else ContentState.Declined, loyaltyDetails = null)
        }
        // Cancels the coroutine still loading for the previously chosen package before starting
        // this one.
        paymentMethodsJob?.cancel()
        paymentMethodsJob = viewModelScope.launch {
            val response = paymentMethodsRepository.getPaymentMethods(
                source = "CAR_PREVIEW", sourceId = args.carId, tariffMode = TariffTypeForPayment.PACKAGE,
                tariffPackageId = tariffPackageId,
            )
            response.exceptionOrNull()?.let(::fail)
            val methods = response.getOrNull() ?: return@launch
            // Promo code, loyalty and its details all come from this one answer and replace the
            // placeholders set before the request.
            mutableState.update {
                it.copy(
                    paymentMethod = methods.toPaymentMethodState(densitySuffixManager),
                    promoCode = methods.promocode.toPromoCode(),
                    loyalty = if (syrovelRepository.observeEnabled().value) methods.toLoyaltyState() else ContentState.Declined,
                    loyaltyDetails = methods.syrovelLoyalty?.details,
                    loyaltySecondaryActivation = methods.hasSyrovelLoyalty(),
                )
            }
        }
    }

    /**
     * Each callback of the booking use case becomes a state field the pane acts on. Failed results
     * go to fail instead.
     */
    fun bookCar() = viewModelScope.launch {
        bookCarWithChecksUseCase.execute(
            carId = args.carId,
            onLoginUrl = { url ->
                analyticsTracker.logBookCyvirioTapped()
                url.exceptionOrNull()?.let(::fail)
                url.getOrNull()?.let { uri -> mutableState.update { it.copy(cyviRioUrl = uri) } }
            },
            onRadarDisabled = { result ->
                analyticsTracker.logRadarDisabledToast(args.carId)
                result.exceptionOrNull()?.let(::fail)
                if (result.isSuccess) mutableState.update { it.copy(showRadarSnackbar = true) }
            },
            onNeedTesting = { url -> mutableState.update { it.copy(fenvelixUrl = url) } },
            onForbidden = { time -> mutableState.update { it.copy(forbiddenTime = time) } },
            onDone = {
                analyticsTracker.logBookButton(args.carId, TariffType.PACK.value)
                mutableState.update {
                    // The package id is read from the state inside update, so it is the one chosen
                    // at booking time. insurance is the last addon loaded and may be null.
                    it.copy(bookingParams = BookingParams(args.carId, args.carTransferable, it.tariffPackageId, insurance))
                }
            },
        )
    }

    /**
     * Only logs the change and asks the repository to switch. The state's loyalty section is not
     * changed here.
     */
    fun toggleLoyalty(enabled: Boolean) {
        analyticsTracker.logBonusSwitcher(args.carId, enabled, TariffType.PACK.value)
        viewModelScope.launch { syrovelRepository.setEnabled(enabled, BenefitsSource.CAR_PREVIEW) }
    }

    fun refreshLoyaltyBalance() = syrovelRepository.reset()

    /**
     * The state keeps cyviRioUrl, the snackbar flag and forbiddenTime set until these clear calls
     * run, so a collector that starts again sees them again.
     */
    fun clearCyviRioUrl() = mutableState.update { it.copy(cyviRioUrl = null) }

    fun clearRadarSnackbar() = mutableState.update { it.copy(showRadarSnackbar = false) }

    fun clearErrors() = mutableState.update { it.copy(fenvelixUrl = null) }

    fun clearBookingError() = mutableState.update { it.copy(forbiddenTime = null) }

    fun clearPromoError() = mutableState.update { it.copy(bookingParams = null) }

    fun trackPageOpen() = analyticsTracker.logCheckoutScreenAppeared(args.carId, TariffType.PACK.value)

    fun trackBookingStart() = analyticsTracker.logCloseCheckout(args.carId, TariffType.PACK.value)

    fun trackInsuranceSelected() = analyticsTracker.logTariffDetailsTapped(args.carId, TariffType.PACK.value)

    fun trackPaymentSelected() = analyticsTracker.logInsuranceTapped(args.carId, TariffType.PACK.value)

    fun trackLoyaltyToggled() = analyticsTracker.logPromocodesTapped(args.carId, TariffType.PACK.value)

    fun trackPromoApplied() = analyticsTracker.logPaymentMethodButton(args.carId, TariffType.PACK.value)
}
