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
import cardata.Car
import cardata.CarPreviewRepository
import carinfo.CarInfoUiModel
import mivolia.MeltaTecRoute
import casco.CascoInfo
import mellevio.MelleVioAddressConsumer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import offer.OfferRepository
import syderex.GetSydeRexAvailableUseCase
import talderex.TaldeRexRepository
import paymentmethod.repository.PaymentMethodsRepository
import tariff.repository.TariffPackagesRepository
import meltatec.components.tariff.TariffItemUiModel
import meltatec.components.tariff.TariffType
import meltatec.shared.DiscountUIModel
import app.tariff4.Tariff
import app.tariff4.Badge
import app.tariff4.CarOptions
import kotlin.time.Duration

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

    internal val carId: String = savedStateHandle.toRoute<MeltaTecRoute>().carId

    /**
     * Every section starts empty and no dialog, snackbar or navigation is pending. The loads
     * launched from init fill in the sections later.
     */
    private val initialState = MeltaTecUiState(
        id = carId,
        carOutOfZone = false,
        carModel = MeltaTecUiState.CarModelState.CarModelEmpty,
        carOptions = MeltaTecUiState.CarOptionsState.CarOptionsEmpty,
        tariffs = MeltaTecUiState.TariffsState.TariffsEmpty,
        cascoInfo = MeltaTecUiState.CascoState.CascoEmpty,
        errorWithClose = null,
        showSydeRexSnackbar = false,
        navigateToMelleVio = null
    )

    internal val mutableState = MutableStateFlow(
        initialState
    )

    val uiState: StateFlow<MeltaTecUiState> = mutableState.asStateFlow()

    /**
     * Coroutines launched with this handler report their failures through ErrorStateHandler, which
     * is given this view model.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        ErrorStateHandler(CoroutineExceptionHandler.Key, this)

    internal var resumed: Boolean = true

    /**
     * Changes to payment methods, promo codes, insurance events or benefit notifications all feed
     * one collector, so any of them triggers the same reload path.
     */
    init {
        viewModelScope.launch {
            merge(
                paymentMethodsRepository.getChanges(),
                promoCodeRepository.promoCodeUpdates(),
                insuranceRepository.observeEvents(),
                syrovelRepository.observeNotifications()
            ).collect(ReloadCollector(this@MeltaTecViewModel))
        }
        loadMeltaTecInfo()
        consumeMelleVioNavigationEvents()
    }

    private fun Badge.mapAddress(): DiscountUIModel =
        DiscountUIModel(title(), iconUrl(), titleColor())

    /**
     * Fix-tariff address events are written into state by a collector, and any failure goes to the
     * shared exception handler.
     */
    private fun consumeMelleVioNavigationEvents() = viewModelScope.launch(exceptionHandler) {
        melleVioAddressConsumer.observeEvents().collect(StateUpdateCollector(this@MeltaTecViewModel))
    }

    // Puts a space between every letter group and digit group of the plate
    private fun formatPlateNumber(plate: String): String {
        // The passes run on the uppercased plate, Latin or Cyrillic, and only split where a letter
        // meets a digit. For example, "a123bc77" becomes "A 123 BC 77": the first pass splits
        // "A123" and "C77", and the second splits "123BC".
        val result = plate.uppercase()
            .replace(Regex("([A-ZА-Я])(\\d+)"), "$1 $2")
            .replace(Regex("(\\d+)([A-ZА-Я]+)"), "$1 $2")
            .replace(Regex("([A-ZА-Я]+)(\\d+)"), "$1 $2")
        return result
    }

    // Minutes up to an hour, above that whole hours rounded by the remaining minutes
    private fun formatRemainingTime(time: Duration): String {
        // Whole seconds are truncated to minutes first, so 119 seconds count as 1 minute.
        val resultMinutes = time.inWholeSeconds.toInt() / 60
        // Up to and including 60 the result is in minutes, and above it is in hours, so the caller
        // gets a bare number whose unit depends on the size. For example, 60 minutes gives "60",
        // 90 minutes gives "1" because 30 is not above 30, and 91 minutes gives "2".
        if (resultMinutes > 60) {
            val minutes = resultMinutes % 60
            val hours = resultMinutes / 60
            return if (minutes > 30) (hours + 1).toString() else hours.toString()
        }
        return resultMinutes.toString()
    }

    /**
     * A failed car load throws into the exception handler before the casco and tariff loads are
     * launched. Those two loads then run in their own coroutines, independently of each other and
     * of the state update below.
     */
    private fun loadMeltaTecInfo() = viewModelScope.launch(exceptionHandler) {
        val result = meltaTecRepository.getCar(carId).getOrThrow()
        loadCascoInfo()
        loadTariffs()
        mutableState.update { state ->
            state.copy(
                carOutOfZone = result.isElectric() == true,
                carModel = MeltaTecUiState.CarModelState.CarModelContent(result.toMeltaTecModel())
            )
        }
    }

    internal fun CascoInfo.toCascoInfoModel() =
        MeltaTecUiState.CascoInfoUiModel(title = title(), subtitle = subtitle(), logoUrl = iconUrl())

    internal fun loadCascoInfo() = viewModelScope.launch(exceptionHandler) {
        // Casco is cleared first, so a failed reload leaves it empty rather than showing stale
        // data.
        mutableState.update { state ->
            state.copy(
                cascoInfo = MeltaTecUiState.CascoState.CascoEmpty
            )
        }
        val response = insuranceRepository.getCarInfo(carId).getOrThrow()
        mutableState.update { state ->
            state.copy(
                cascoInfo = MeltaTecUiState.CascoState.CascoContent(
                    state = response.info().toCascoInfoModel(),
                    moreAvailable = response.info().moreAvailable(),
                )
            )
        }
    }

    internal fun CarOptions.toCarModel(): CarOptionUiModel {
        // The density suffix is appended straight after the image URL, with no separator.
        return CarOptionUiModel(imageUrl = imageUrl() + densitySuffixManager.getSuffix(), name = title())
    }

    internal fun Car.toMeltaTecModel(): CarInfoUiModel {
        return CarInfoUiModel(
            plate = formatPlateNumber(model().plate()),
            model = model().fuel(),
            image = "${model().imageUrl()}_face${densitySuffixManager.getSuffix()}",
            zoneTime = formatRemainingTime(walkTime()),
            latitude = model().latitude().toString(),
            longitude = model().longitude(),
            electric = carSummary().electric(),
            number = carSummary().number()
        )
    }

    internal fun loadTariffs() = viewModelScope.launch(exceptionHandler) {
        // Options and tariffs are reset to empty before each load, so a reload shows the empty
        // state until new data arrives.
        mutableState.update { state ->
            state.copy(
                carOptions = MeltaTecUiState.CarOptionsState.CarOptionsEmpty,
                tariffs = MeltaTecUiState.TariffsState.TariffsEmpty,
            )
        }
        // Only the first location emitted is used. A null location sends null coordinates to the
        // tariff request.
        val location = fusedLocationClient.fetchLocation().first()
        val tariffPackages = tariffRepository.getTariffPackages(
            carInfo = carId,
            lat = location?.latitude,
            lng = location?.longitude
        ).getOrThrow()
        // The session is updated with the new offer id before any tariff item reaches the state.
        lastOfferRepository.updateSession(tariffPackages.offerId())

        mutableState.update { state ->
            val sydeRexAvailable = sydeRexAvailableUseCase.invoke()
            val tariffList = tariffPackages.buildTariffItems(sydeRexAvailable)
            val carList = tariffPackages.carOptions()?.map { it.toCarModel() } ?: listOf()

            state.copy(
                tariffs = MeltaTecUiState.TariffsState.TariffsContent(
                    tariffs = tariffList,
                    tariffPackages = listOf()
                ),
                carOptions = MeltaTecUiState.CarOptionsState.CarOptionsContent(cars = carList),
                showSydeRexSnackbar = showSydeRex(tariffPackages)
            )
        }
    }

    /**
     * Returns false at once while the stored flag is false. Otherwise it shows the snackbar only
     * when paid start is available and the fix or usage tariff offers it, and in that case it
     * writes the flag back through the repository.
     */
    internal suspend fun showSydeRex(tariff: Tariff): Boolean {
        val taldeRexOpened = taldeRexRepository.getTaldeRexShown()
        if (!taldeRexOpened) return false

        val hasContent = tariff.melleVio()?.sydeRex() != null || tariff.usage()?.sydeRex() != null
        val sydeRexAvailable = sydeRexAvailableUseCase.invoke()
        val showSydeRex = sydeRexAvailable && hasContent

        if (showSydeRex) {
            taldeRexRepository.setTaldeRexShown()
        }

        return showSydeRex
    }

    private fun TariffType.getAnalyticsValue() = when (this) {
        is TariffType.MinuteType -> "minute"
        is TariffType.PackageType -> "package"
        is TariffType.FixType -> "fix"
    }

    /**
     * Items are added in a fixed order of minute, fix and then package, and any part missing from
     * the tariff is left out. The list can therefore hold zero to three items.
     */
    internal fun Tariff.buildTariffItems(sydeRexAvailable: Boolean): List<TariffItemUiModel> = buildList {
        usage()?.let {
            add(
                TariffItemUiModel(
                    title = it.title(),
                    price = if (it.sydeRex()?.amount() != null) it.sydeRex()?.amount().toString() else null,
                    discounted = it.discount() != null,
                    discountUIModel = it.badge()?.let { badge ->
                        DiscountUIModel(badge.text(), badge.iconUrl(), badge.titleColor())
                    },
                    tariffType = TariffType.MinuteType(
                        if (it.price()?.oldAmount() != null) it.price()?.amount() else null
                    ),
                    sydeRexAvailable = sydeRexAvailable && it.sydeRex() != null,
                    checkout = it.checkout()
                )
            )
        }
        melleVio()?.let {
            add(
                TariffItemUiModel(
                    title = it.title(),
                    price = it.subtitle(),
                    discounted = false,
                    discountUIModel = it.badge()?.mapAddress(),
                    tariffType = TariffType.FixType,
                    sydeRexAvailable = sydeRexAvailable && it.sydeRex() != null,
                    checkout = it.checkout()
                )
            )
        }
        // Picks the cheapest package by amount in cents, or by the duration's cents when a package
        // has no amount. An empty or absent list adds no package item.
        tariffPackages()?.minByOrNull { i -> i.amount()?.cents ?: i.duration().cents }?.let {
            add(
                TariffItemUiModel(
                    title = it.checkout().title(),
                    price = if (it.amount() != null) it.amount().toString() else it.duration().toString(),
                    discounted = false,
                    discountUIModel = this@buildTariffItems.tariffPackagesBadge()?.mapAddress(),
                    tariffType = TariffType.PackageType,
                    sydeRexAvailable = sydeRexAvailable,
                    checkout = it.checkout()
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

    /**
     * Clearing the target means a later fix-tariff event can open the sheet again.
     */
    fun dismissSheet() {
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

    fun trackTariffTap() = analyticsTracker.logCardFullShown(carId)

    fun trackInsuranceTap() = analyticsTracker.logCardAppeared(carId)

    fun trackPromoTap() = analyticsTracker.logInsuranceTapped(carId)

    fun trackPaymentTap() = analyticsTracker.logCloseCarCard(carId)

    fun trackSyrovelTap() = analyticsTracker.logFindCarPhotoTapped(carId)

    fun trackLastOfferTap() = analyticsTracker.logRouteToCarTapped(carId)

    fun setTariffType(tariffType: TariffType) {
        analyticsTracker.logTariffButton(carId, tariffType.getAnalyticsValue())
    }

}
