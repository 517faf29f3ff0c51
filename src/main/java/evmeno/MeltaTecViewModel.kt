/*
 * Loads and holds the screen state for one car preview, keyed by the car id from the navigation
 * route. On creation it fetches the car, and only after that succeeds does it start separate
 * coroutines for the insurance block and the tariff list. Each load first resets its section to
 * Empty, then writes content into one MutableStateFlow, which is exposed read-only as uiState.
 * Changes from payment methods, promo codes, insurance events and benefit notifications are merged
 * into one collector, and melleVio address picks feed a second collector. The remaining public
 * methods clear flags, toggle resumed or pass carId to analytics.
 */
package evmeno

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics.booking.CarCardAnalytics
import app.benefits.BenefitsApi
import app.car.api.CarApi
import app.image2.DensityImageSuffix
import app.promocode.repository.PromoCodeRepository
import app.meltatec.additionalinfo.CarOptionUiModel
import norrelio.MeltaTecModel as Car
import norrelio.MeltaTecRepository as CarPreviewRepository
import carinfo.CarInfoUiModel
import mivolia.MeltaTecRoute
import domain.casco.Casco as CascoInfo
import fixtariffemitter.MelleVioAddressEmitter as MelleVioAddressConsumer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import offer.OfferRepository
import talderex.TaldeRexRepository
import paymentmethod.repository.PaymentMethodsRepository
import tariff.repository.TariffPackagesRepository
import meltatec.components.tariff.TariffItemUiModel
import meltatec.components.tariff.TariffType
import meltatec.shared.DiscountUIModel
import app.tariff4.TariffPackages as Tariff
import app.tariff4.Badge
import app.tariff4.CarOptions
import app.syderex.GetSydeRexAvailableUseCase
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import kotlin.time.Duration

/**
 * savedStateHandle is read once for the route and is not kept as a property.
 */
class MeltaTecViewModel(
    internal val meltaTecRepository: CarPreviewRepository,
    internal val insuranceRepository: CarApi,
    internal val paymentMethodsRepository: PaymentMethodsRepository,
    internal val promoCodeRepository: PromoCodeRepository,
    internal val syrovelRepository: BenefitsApi,
    internal val tariffRepository: TariffPackagesRepository,
    internal val lastOfferRepository: OfferRepository,
    internal val fusedLocationClient: LocationProvider,
    internal val sydeRexAvailableUseCase: GetSydeRexAvailableUseCase,
    private val densitySuffixManager: DensityImageSuffix,
    internal val melleVioAddressConsumer: MelleVioAddressConsumer,
    private val analyticsTracker: CarCardAnalytics,
    private val taldeRexRepository: TaldeRexRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Every car, insurance and tariff request and every analytics call in this class uses this
     * value.
     */
    internal val carId: String = savedStateHandle.toRoute<MeltaTecRoute>().carId

    /**
     * Every section starts Empty and every flag starts false or null, so the screen has a defined
     * state before any load finishes. The loaders reuse the same Empty values when reloading.
     */
    private val initialState = MeltaTecUiState(
        id = carId,
        carOutOfZone = false,
        carModel = MeltaTecUiState.CarModelState.Empty,
        carOptions = MeltaTecUiState.CarOptionsState.Empty,
        tariffs = MeltaTecUiState.TariffsState.Empty,
        cascoInfo = MeltaTecUiState.CascoState.Empty,
        errorWithClose = null,
        showSydeRexSnackbar = false,
        navigateToMelleVio = null
    )

    /**
     * Writes go through update, which swaps in a copy of the current state, so concurrent loaders
     * each change only their own fields.
     */
    internal val mutableState = MutableStateFlow(
        initialState
    )

    val uiState: StateFlow<MeltaTecUiState> = mutableState.asStateFlow()

    /**
     * The same handler is passed to the three load coroutines and to the address collector. The
     * init collector is launched without it.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        ErrorStateHandler(CoroutineExceptionHandler, this)

    /**
     * Starts true, and onResume and onPause toggle it.
     */
    internal var resumed: Boolean = true

    init {
        // Every emission from the four merged sources, in arrival order, goes to one collector
        // built around this view model. This coroutine lives as long as viewModelScope.
        viewModelScope.launch {
            merge(
                paymentMethodsRepository.getChanges(),
                promoCodeRepository.promoCodeUpdates,
                insuranceRepository.observeEvents(),
                syrovelRepository.observeNotifications()
            ).collect(ReloadCollector(this@MeltaTecViewModel))
        }
        // The car load and the address consumer are both launched in viewModelScope, and neither
        // waits for the other.
        loadMeltaTecInfo()
        consumeMelleVioNavigationEvents()
    }

    /**
     * Same mapping the minute tariff does inline. It is used for the melleVio badge and the
     * package badge.
     */
    private fun Badge.mapAddress(): DiscountUIModel =
        DiscountUIModel(titleShort, iconUrl, titleColor)

    /**
     * Fix-tariff address events are written into state by a collector, and any failure goes to the
     * shared exception handler. The emitter keeps its last address, so only addresses picked after
     * this preview opened count as events.
     */
    private fun consumeMelleVioNavigationEvents() = viewModelScope.launch(exceptionHandler) {
        // filterNotNull means a null address never reaches the collector.
        melleVioAddressConsumer.address.drop(1).filterNotNull().collect(StateUpdateCollector(this@MeltaTecViewModel))
    }

    // Puts a space between every letter group and digit group of the plate
    private fun formatPlateNumber(plate: String): String {
        // For "a123bc77", uppercasing gives "A123BC77". The first pass splits a letter directly
        // before digits, giving "A 123BC 77", and the second splits digits before letters, giving
        // "A 123 BC 77". Latin A–Z and the Cyrillic А–Я range are matched.
        val result = plate.uppercase()
            .replace(Regex("([A-ZА-Я])(\\d+)"), "$1 $2")
            .replace(Regex("(\\d+)([A-ZА-Я]+)"), "$1 $2")
            .replace(Regex("([A-ZА-Я]+)(\\d+)"), "$1 $2")
        return result
    }

    // Minutes up to an hour, above that whole hours rounded by the remaining minutes
    private fun formatRemainingTime(time: Duration): String {
        // Seconds are truncated to whole minutes, so 119 seconds gives 1.
        val resultMinutes = time.inWholeSeconds.toInt() / 60
        // Exactly 60 minutes stays in this unit and returns "60". Neither branch adds a unit.
        if (resultMinutes > 60) {
            val minutes = resultMinutes % 60
            val hours = resultMinutes / 60
            // Half an hour rounds down and anything above rounds up: 90 minutes gives "1" and 95
            // gives "2".
            return if (minutes > 30) (hours + 1).toString() else hours.toString()
        }
        return resultMinutes.toString()
    }

    private fun loadMeltaTecInfo() = viewModelScope.launch(exceptionHandler) {
        // If this throws, casco and tariffs are never started and the car model stays Empty.
        val result = meltaTecRepository.getCarById(carId).getOrThrow()
        // Both calls launch their own coroutines and return at once. They run alongside the update
        // below and are not awaited.
        loadCascoInfo()
        loadTariffs()
        // transferable is nullable, and null counts as false, so the car is out of zone only when
        // the field is explicitly true.
        mutableState.update { state ->
            state.copy(
                carOutOfZone = result.transferable == true,
                carModel = MeltaTecUiState.CarModelState.CarModelContent(result.toMeltaTecModel())
            )
        }
    }

    /**
     * A null title becomes an empty string, while subtitle and icon pass through as they are.
     */
    internal fun CascoInfo.toCascoInfoModel() =
        MeltaTecUiState.CascoInfoUiModel(title = title.orEmpty(), subtitle = subtitle, iconUrl = icon)

    internal fun loadCascoInfo() = viewModelScope.launch(exceptionHandler) {
        // The section resets first, so a reload shows Empty until the new response arrives. If
        // getCar fails, the section stays Empty.
        mutableState.update { state ->
            state.copy(
                cascoInfo = MeltaTecUiState.CascoState.Empty
            )
        }
        val response = insuranceRepository.getCar(carId).getOrThrow()
        mutableState.update { state ->
            state.copy(
                cascoInfo = MeltaTecUiState.CascoState.CascoContent(
                    cascoModel = response.car.toCascoInfoModel(),
                    cascoProhibition = response.car.paymentMethod?.let {
                        CascoProhibition(it.title, it.description, it.actionText, it.imageUrl)
                    },
                )
            )
        }
    }

    internal fun CarOptions.toCarModel(): CarOptionUiModel {
        // The density suffix is appended directly to the URL with no separator.
        return CarOptionUiModel(imageUrl = imageUrl + densitySuffixManager.suffix, title = title)
    }

    internal fun Car.toMeltaTecModel(): CarInfoUiModel {
        // The image URL is the base image name plus "_face" plus the density suffix. Plate and
        // walk time go through the formatters above.
        return CarInfoUiModel(
            number = formatPlateNumber(info.number),
            model = info.model,
            imageUrl = "${info.image}_face${densitySuffixManager.suffix}",
            walkTime = formatRemainingTime(walkTime),
            fuel = fuelInLiters.toString(),
            electric = info.electric,
            latitude = location.latitude,
            longitude = location.longitude,
        )
    }

    internal fun loadTariffs() = viewModelScope.launch(exceptionHandler) {
        // Both sections are cleared together, and on any failure below both stay Empty.
        mutableState.update { state ->
            state.copy(
                carOptions = MeltaTecUiState.CarOptionsState.Empty,
                tariffs = MeltaTecUiState.TariffsState.Empty,
            )
        }
        // A null location is allowed, and the tariffs are then requested with null lat and lon.
        val location = fusedLocationClient.fetchLocation()
        val tariffPackages = tariffRepository.getTariffs(
            carId = carId,
            lat = location?.latitude,
            lon = location?.longitude
        ).getOrThrow()
        // The offer id is stored before the state update, so it is kept even if building the list
        // throws.
        lastOfferRepository.saveLastOfferId(tariffPackages.offerId)

        mutableState.update { state ->
            val sydeRexAvailable = sydeRexAvailableUseCase.invoke()
            val tariffList = tariffPackages.buildTariffItems(sydeRexAvailable)
            // A null carOptions gives an empty list, so the options section still becomes content.
            val carList = tariffPackages.carOptions?.map { it.toCarModel() } ?: listOf()

            // otherTariffs is always empty here, and every item goes into mainTariffs in the order
            // buildTariffItems adds them.
            state.copy(
                tariffs = MeltaTecUiState.TariffsState.TariffsContent(
                    mainTariffs = tariffList,
                    otherTariffs = listOf()
                ),
                carOptions = MeltaTecUiState.CarOptionsState.CarOptionsContent(carOptions = carList),
                showSydeRexSnackbar = showSydeRex(tariffPackages)
            )
        }
    }

    internal suspend fun showSydeRex(tariff: Tariff): Boolean {
        // The snackbar can show only when this stored flag is already true. Otherwise nothing is
        // written and false is returned.
        val taldeRexOpened = taldeRexRepository.getTaldeRexShown()
        if (!taldeRexOpened) return false

        // Only the melleVio and minute tariffs are checked for sydeRex content; packages are not.
        val hasContent = tariff.melleVio?.sydeRex != null || tariff.tariff?.sydeRex != null
        val sydeRexAvailable = sydeRexAvailableUseCase.invoke()
        val showSydeRex = sydeRexAvailable && hasContent

        // The flag is written only when the snackbar is about to be shown.
        if (showSydeRex) {
            taldeRexRepository.setTaldeRexShown()
        }

        return showSydeRex
    }

    /**
     * when is used as an expression with no else, so each TariffType subtype needs a branch. A new
     * subtype will not compile until it is mapped here.
     */
    private fun TariffType.getAnalyticsValue() = when (this) {
        is TariffType.Minute -> "minute"
        is TariffType.Package -> "package"
        is TariffType.Fix -> "fix"
    }

    /**
     * Builds at most three items in a fixed order: minute, melleVio, then one package. Each is
     * added only when its source is non-null.
     */
    internal fun Tariff.buildTariffItems(sydeRexAvailable: Boolean): List<TariffItemUiModel> = buildList {
        // With price 10 and discountedPrice 8, the subtitle is "8" and the Minute type carries 10.
        // With no discount, the subtitle is the price and the type carries null. fullDiscount
        // depends only on whether fullDiscountPrice is set.
        tariff?.let {
            add(
                TariffItemUiModel(
                    title = it.title,
                    subtitle = (it.usage?.discountedPrice ?: it.usage?.price)?.toString(),
                    fullDiscount = it.fullDiscountPrice != null,
                    discount = it.badge?.let { badge ->
                        DiscountUIModel(badge.titleShort, badge.iconUrl, badge.titleColor)
                    },
                    type = TariffType.Minute(
                        if (it.usage?.discountedPrice != null) it.usage.price else null
                    ),
                    sydeRex = sydeRexAvailable && it.sydeRex != null,
                    checkout = it.checkout
                )
            )
        }
        // This item never shows a full discount, and its badge goes through mapAddress.
        melleVio?.let {
            add(
                TariffItemUiModel(
                    title = it.title,
                    subtitle = it.subtitle,
                    fullDiscount = false,
                    discount = it.badge?.mapAddress(),
                    type = TariffType.Fix,
                    sydeRex = sydeRexAvailable && it.sydeRex != null,
                    checkout = it.checkout
                )
            )
        }
        // Only the cheapest package is shown, compared in cents by the discounted amount when
        // present. For amounts 400 and 500 with the second discounted to 300, the second is
        // picked. On a tie the first in the list wins, and an empty or null list adds nothing. Its
        // sydeRex flag depends on availability alone, and its badge is the tariff-level
        // tariffPackagesBadge.
        tariffPackages?.minByOrNull { i -> (i.amountDiscounted ?: i.amount).cents }?.let {
            add(
                TariffItemUiModel(
                    title = it.checkout.title,
                    subtitle = (it.amountDiscounted ?: it.amount).toString(),
                    fullDiscount = false,
                    discount = this@buildTariffItems.tariffPackagesBadge?.mapAddress(),
                    type = TariffType.Package,
                    sydeRex = sydeRexAvailable,
                    checkout = it.checkout
                )
            )
        }
    }

    /**
     * Only hides the paid start snackbar. The stored flag from showSydeRex is left as it is.
     */
    fun dismissDialog() {
        mutableState.update { state ->
            state.copy(
                showSydeRexSnackbar = false
            )
        }
    }

    fun dismissSheet() {
        // Resets the navigation target to null, its initial value.
        mutableState.update { state ->
            state.copy(
                navigateToMelleVio = null
            )
        }
    }

    fun onResume() {
        resumed = true
    }

    fun onPause() {
        resumed = false
    }

    /**
     * None of the track methods touch state; they only pass carId to the tracker.
     */
    fun trackTariffTap() = analyticsTracker.logCardFullShown(carId)

    fun trackInsuranceTap() = analyticsTracker.logCardAppeared(carId)

    fun trackPromoTap() = analyticsTracker.logInsuranceTapped(carId)

    fun trackPaymentTap() = analyticsTracker.logCloseCarCard(carId)

    fun trackSyrovelTap() = analyticsTracker.logFindCarPhotoTapped(carId)

    fun trackLastOfferTap() = analyticsTracker.logRouteToCarTapped(carId)

    fun setTariffType(tariffType: TariffType) {
        // The type is logged as "minute", "package" or "fix" through getAnalyticsValue, and no
        // state changes.
        analyticsTracker.logTariffButton(carId, tariffType.getAnalyticsValue())
    }

}
