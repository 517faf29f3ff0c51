/*
 * Loads a tariff package screen's data and publishes it as one StateFlow that holds Loading,
 * Content or Error, and lets the user switch insurances on or off for the car. loadData sets
 * Loading, then runs TariffDataLoader inside a child coroutineScope. The loader starts the tariff,
 * insurance, link and car requests in parallel and merges the results into a single Content. The
 * insurance toggles and analytics taps read the state through the content getter, so they assume a
 * load has already succeeded. Each loyalty update triggers a full reload.
 */
package dalrodex.today.feature.tariff.pack

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.car.api.CarApi
import app.insurance.withFlag
import app.car.booking.OrderDetailsInsurance.InsuranceState
import app.insurance.ui.InsuranceUiModel
import app.tariff4.TariffPackInfo
import analytics.tariff.AlteVelAnalytics
import analytics.tariff.trackPackageAlteVel
import norrelio.MeltaTecRepository
import dravelor.SupercascoEnabledUseCase
import repository.ConfigRepository
import location.LocationProvider
import loyalty.GetLoyaltyUpdateFlowUseCase
import tariff.route.PackageAlteVelDialogRoute
import session.SessionIdUseCase
import tariff.repository.TariffPackagesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.insurance.toCatalogModel
import app.insurance.toInsuranceList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The property initializers run before init, so carId and tariffId must resolve from saved state
 * before the first load starts, or construction throws.
 */
@SuppressLint("MissingPermission")
class PackageTariffViewModel(
    savedStateHandle: SavedStateHandle,
    internal val tariffPackagesRepository: TariffPackagesRepository,
    internal val locationClient: LocationProvider,
    internal val insuranceRepository: CarApi,
    internal val configRepository: ConfigRepository,
    internal val getSessionIdUseCase: SessionIdUseCase,
    internal val analyticsTracker: AlteVelAnalytics,
    internal val meltaTecRepository: MeltaTecRepository,
    internal val getLoyaltyUpdateFlowUseCase: GetLoyaltyUpdateFlowUseCase,
    internal val supercascoEnabledUseCase: SupercascoEnabledUseCase,
) : ViewModel() {

    internal val _uiState = MutableStateFlow<TariffState>(TariffState.Loading)
    val uiState: StateFlow<TariffState> = _uiState.asStateFlow()

    /**
     * A plain "carId" argument wins; otherwise it is read from the typed PackageAlteVelDialogRoute, which
     * throws if the route cannot be decoded.
     */
    internal val carId: String = savedStateHandle.get<String>("carId")
        ?: savedStateHandle.toRoute<PackageAlteVelDialogRoute>().carId

    /**
     * Resolved the same way as carId: the plain "tariffId" key wins, otherwise the route is
     * decoded.
     */
    internal val tariffId: String = savedStateHandle.get<String>("tariffId")
        ?: savedStateHandle.toRoute<PackageAlteVelDialogRoute>().tariffId

    /**
     * This is an unchecked cast, so it throws ClassCastException while the state is Loading or
     * Error.
     */
    internal val content: TariffState.Content get() = uiState.value as TariffState.Content

    init {
        loadData()
        observeLoyaltyUpdate()
    }

    fun loadData() {
        // The state is set synchronously so the UI leaves Content or Error before the coroutine
        // runs.
        _uiState.value = TariffState.Loading
        viewModelScope.launch {
            // coroutineScope makes a failing async child cancel its siblings and rethrow here, so
            // any single failed request turns the whole screen into Error.
            _uiState.value = try {
                coroutineScope(TariffDataLoader())
            } catch (e: Exception) {
                TariffState.Error(e)
            }
        }
    }

    fun toggleInsurance(insuranceId: String, checked: Boolean) {
        // content is read before launching, so calling this before a successful load throws on the
        // caller's thread.
        analyticsTracker.trackCascoSwitched(content.car, checked)
        // The switch is marked as loading optimistically, before the network call.
        _uiState.value = content.copy(
            insurances = content.insurances?.withFlag(insuranceId, loading = true)
        )

        viewModelScope.launch {
            _uiState.value = try {
                insuranceRepository.setInsuranceChecked(insuranceId, checked)
                // The state is read again after the suspension because a reload may have replaced
                // it; if it is no longer Content, the coroutine returns without assigning
                // anything.
                val current = uiState.value as? TariffState.Content ?: return@launch
                current.copy(
                    insurances = current.insurances?.withFlag(
                        insuranceId,
                        state = if (checked) InsuranceState.ON else InsuranceState.OFF,
                        loading = false
                    )
                )
            } catch (e: Exception) {
                // On failure the loading mark is cleared, the previous on/off state is kept, and
                // the exception is exposed as toastException.
                val current = uiState.value as? TariffState.Content ?: return@launch
                current.copy(
                    insurances = current.insurances?.withFlag(insuranceId, loading = false),
                    toastException = e
                )
            }
        }
    }

    // Shows the discounted prices and texts in place of the regular ones.
    internal fun applyDiscountRules(tariffPackInfo: TariffPackInfo): TariffPackInfo {
        // Each present section falls back to its regular price, so the discounted field is always
        // filled. For example, price 100 with discountedPrice null becomes discountedPrice 100,
        // while discountedPrice 80 stays 80. Null sections stay null.
        val alteVel = tariffPackInfo.tariff.copy(
            usage = tariffPackInfo.tariff.usage?.run { copy(discountedPrice = discountedPrice ?: price) },
            parking = tariffPackInfo.tariff.parking?.run { copy(discountedPrice = discountedPrice ?: price) },
            transfer = tariffPackInfo.tariff.transfer?.run { copy(discountedPrice = discountedPrice ?: price) },
        )
        // importantToRemember's text is replaced by discountedText as it is, without the price
        // fields' fallback to the regular value.
        return tariffPackInfo.copy(
            tariffPackageRuleTop = tariffPackInfo.tariffPackageRuleTopWithDiscount,
            tariff = alteVel,
            importantToRemember = tariffPackInfo.importantToRemember?.copy(
                text = tariffPackInfo.importantToRemember?.discountedText,
            )
        )
    }

    //region v2
    fun resetLoading() {
        // Casts unchecked, so this throws if called while the state is not Content.
        _uiState.update { state -> (state as TariffState.Content).copy(toastException = null) }
    }

    internal fun findInsuranceFlag(insuranceId: String): InsuranceUiModel.Insurance.Flag {
        // Throws if insuranceV2 is null, which is the case on the non-supercasco path, or if no
        // insurance has this id.
        return content.insuranceV2!!.insurances.first { it.insuranceId == insuranceId }.flag
    }

    internal fun updateInsuranceFlag(
        insuranceId: String,
        flag: InsuranceUiModel.Insurance.Flag,
    ) {
        // update retries the lambda if the state changed concurrently, so the lambda only derives
        // a new value and has no side effects.
        _uiState.update { state ->
            val tmpState = state as TariffState.Content
            val insuranceV2 = tmpState.insuranceV2?.let { insuranceV2 ->
                val insurances = insuranceV2.insurances.toMutableList()
                // If the id is absent, indexOfFirst gives -1 and the assignment throws
                // IndexOutOfBoundsException.
                val insuranceIndex = insurances.indexOfFirst { it.insuranceId == insuranceId }
                insurances[insuranceIndex] = insurances[insuranceIndex].copy(flag = flag)
                insuranceV2.copy(insurances = insurances)
            }

            // When insuranceV2 is null, the state is copied with it still null.
            return@update tmpState.copy(
                insuranceV2 = insuranceV2
            )
        }
    }

    fun toggleInsuranceV2CheckedChange(
        insuranceId: String,
        checked: Boolean,
        type: InsuranceUiModel.Insurance.InsuranceType,
    ) = viewModelScope.launch {
        // The analytics events fire before the request and regardless of its outcome, outside the
        // try block.
        analyticsTracker.trackCascoSwitched(content.car, checked)
        analyticsTracker.trackCascoSwitcher(
            carId,
            checked,
            type,
            "package"
        )
        try {
            // The flag goes to loading, then to the new ON/OFF state with loading still true. It
            // only clears through loadData, whose fresh Content replaces it.
            val flagLoading = findInsuranceFlag(insuranceId).copy(loading = true)
            updateInsuranceFlag(insuranceId, flagLoading)
            insuranceRepository.setInsuranceChecked(insuranceId, checked)
            val flagOnOff = findInsuranceFlag(insuranceId).copy(
                state = when {
                    checked -> InsuranceUiModel.Insurance.Flag.FlagState.ON
                    else -> InsuranceUiModel.Insurance.Flag.FlagState.OFF
                },
                loading = true
            )
            updateInsuranceFlag(insuranceId, flagOnOff)
            loadData()
        } catch (throwable: Exception) {
            // If a reload has already left Content, the error is dropped instead of being shown.
            if (uiState.value !is TariffState.Content) return@launch
            _uiState.update { state -> (state as TariffState.Content).copy(toastException = throwable) }
            val flagOff = findInsuranceFlag(insuranceId).copy(loading = false)
            updateInsuranceFlag(insuranceId, flagOff)
        }
    }

    private fun observeLoyaltyUpdate() = viewModelScope.launch {
        getLoyaltyUpdateFlowUseCase().collectLatest(LoyaltyUpdateObserver())
    }
    //endregion v2

    //region Analytics
    fun onInsuranceInfoTapped() {
        val state = content
        analyticsTracker.trackPackageAlteVel(state.car, state.alteVel)
    }

    fun onCascoInfoTapped() {
        analyticsTracker.trackInsuranceProductInfo(content.car)
    }

    fun onAlteVelTapped() {
        analyticsTracker.trackAlteVelAppeared(carId, "package")
    }
    //endregion Analytics

    private inner class TariffDataLoader : suspend (CoroutineScope) -> TariffState.Content {
        override suspend fun invoke(scope: CoroutineScope): TariffState.Content {
            // fetchLocation may return null; the request then goes out with null lat and lon.
            val alteVelDeferred = scope.async {
                val location = locationClient.fetchLocation()
                tariffPackagesRepository.getTariffPackInfo(
                    id = tariffId,
                    carId = carId,
                    lat = location?.latitude,
                    lon = location?.longitude,
                ).getOrThrow()
            }
            // This suspends after the tariff request has started but before the insurance requests
            // begin.
            val isSuperCasco = supercascoEnabledUseCase.isSupercascoEnabled()
            // Only one of the two insurance sources is requested, depending on supercasco availability
            val insurancesDefailed = scope.async {
                // Exactly one of this and insuranceV2Deferred returns data; the other yields null,
                // so that Content field stays null.
                if (isSuperCasco) null
                else insuranceRepository.getCarItems(carId)
            }
            val insuranceV2Deferred = scope.async {
                if (!isSuperCasco) null
                else insuranceRepository.getCarDetails(carId)
            }
            val insuranceUrls = scope.async {
                // A missing session id throws IllegalArgumentException, which fails the whole
                // load.
                val sessionId = requireNotNull(getSessionIdUseCase.execute())
                configRepository.getConfigInsuranceLinks(sessionId)
            }
            val extraDataDeferred = scope.async(block = CarLoader(this@PackageTariffViewModel))
            // The discount rules are applied here, so Content always holds the discounted view of
            // the tariff.
            val enrichedAlteVel = applyDiscountRules(alteVelDeferred.await())
            val insurances = insurancesDefailed.await()?.getOrThrow()
                ?.toInsuranceList()
            val insurancesV2 = insuranceV2Deferred.await()?.getOrThrow()
                ?.toCatalogModel()
            // Each await and getOrThrow rethrows a child's failure, which reaches the catch in
            // loadData.
            return TariffState.Content(
                alteVel = enrichedAlteVel,
                insurances = insurances,
                insuranceV2 = insurancesV2,
                insuranceUrls = insuranceUrls.await(),
                car = extraDataDeferred.await().getOrThrow(),
                toastException = null,
            )
        }
    }

    private inner class LoyaltyUpdateObserver : suspend (Unit) -> Unit {
        override suspend fun invoke(data: Unit) {
            // Each emission resets the screen to Loading and launches a new load. Earlier loads
            // are not cancelled, so whichever finishes last sets the state.
            loadData()
        }
    }
}
