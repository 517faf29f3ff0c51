/*
 * ViewModel for a per-minute tariff screen for one car, where the user can also switch insurance
 * options. All state goes through mutableUiState, which is exposed read-only as uiState. loadData
 * sets Loading, cancels any earlier load, runs LoadDataCoroutine and ends in Content or Error;
 * each loyalty update repeats this. Both insurance toggles mark one option as loading, call
 * setInsuranceChecked, then reload on success or attach a toast exception on failure. Most helpers
 * cast the state to Content, so they need a loaded screen.
 */
package dalrodex.today.feature.tariff.perminute

import loyalty.GetLoyaltyUpdateFlowUseCase
import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.syderex.GetSydeRexAvailableUseCase
import norrelio.MeltaTecRepository
import app.car.api.CarApi
import location.LocationProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dravelor.SupercascoEnabledUseCase
import repository.ConfigRepository
import tariff.route.MinuteAlteVelDialogRoute as ViewModelArgs
import analytics.tariff.AlteVelAnalytics
import analytics.tariff.trackMinuteAlteVel
import app.insurance.toCatalogModel
import app.insurance.toInsuranceList
import app.insurance.withFlag
import app.tariff4.Price
import app.tariff4.TariffPerMinuteInfo
import app.insurance.ui.InsuranceUiModel
import tariff.repository.TariffPackagesRepository
import session.SessionIdUseCase
import app.car.booking.OrderDetailsInsurance.InsuranceState

@SuppressLint("MissingPermission")
internal class PerMinuteTariffViewModel(
    savedStateHandle: SavedStateHandle,
    internal val tariffPackagesRepository: TariffPackagesRepository,
    internal val locationClient: LocationProvider,
    internal val configRepository: ConfigRepository,
    internal val insuranceRepository: CarApi,
    internal val getSessionIdUseCase: SessionIdUseCase,
    private val tariffAnalyticsTracker: AlteVelAnalytics,
    internal val meltaTecRepository: MeltaTecRepository,
    private val getLoyaltyUpdateFlowUseCase: GetLoyaltyUpdateFlowUseCase,
    internal val isSupercascoEnabledUseCase: SupercascoEnabledUseCase,
    internal val getSydeRexAvailableUseCase: GetSydeRexAvailableUseCase,
) : ViewModel() {
    val uiState: StateFlow<PerMinuteState>

    private val mutableUiState = MutableStateFlow<PerMinuteState>(PerMinuteState.Loading)

    /**
     * The saved-state key "carId" is tried first; only when it is absent is the typed route
     * argument decoded for the id.
     */
    private val carId: String = savedStateHandle.get<String>("carId") ?: savedStateHandle.toRoute<ViewModelArgs>().carId

    internal fun getCarId(): String = carId

    private var loadJob: Job? = null


    /**
     * uiState is assigned before the coroutines in loadData and observeLoyaltyUpdate start,
     * because currentState reads it.
     */
    init {
        uiState = mutableUiState.asStateFlow()

        loadData()
        observeLoyaltyUpdate()
    }

    /**
     * Needs Content and an insuranceV2 list that holds the id, since indexOfFirst gives -1
     * otherwise. When insuranceV2 is null the state is copied unchanged.
     */
    private fun updateInsuranceFlag(insuranceId: String, flag: InsuranceUiModel.Insurance.Flag) {
        mutableUiState.update {
            val uiState = it as PerMinuteState.Content

            val insuranceV2 = uiState.insuranceV2?.let {
                val currentInsurances = it.insurances.toMutableList()

                val idx = currentInsurances.indexOfFirst { item -> item.insuranceId == insuranceId }

                currentInsurances[idx] = currentInsurances[idx].copy(flag = flag)

                it.copy(insurances = currentInsurances)
            }

            uiState.copy(insuranceV2 = insuranceV2)
        }
    }

    /**
     * Needs Content, a non-null insuranceV2 and a matching id; otherwise the cast, the !! or first
     * throws.
     */
    private fun lookupInsuranceFlag(id: String): InsuranceUiModel.Insurance.Flag {
        return currentState()
            .insuranceV2!!
            .insurances
            .first({ it.insuranceId == id })
            .flag
    }

    // Uses the discounted price of each tariff part where one is set
    internal fun applyInsurancePrices(info: TariffPerMinuteInfo): TariffPerMinuteInfo = with(info) {
        // A usage price of 10 with discountedPrice 8 becomes 8, and with discountedPrice null
        // stays 10. Parts that are null stay null.
        val usage = tariff.usage?.let { it: Price -> it.copy(price = it.discountedPrice ?: it.price) }
        val parking = tariff.parking?.let { it: Price -> it.copy(price = it.discountedPrice ?: it.price) }
        val transfer = tariff.transfer?.let { it: Price -> it.copy(price = it.discountedPrice ?: it.price) }

        copy(tariff = tariff.copy(usage = usage, parking = parking, transfer = transfer))
    }

    private fun observeLoyaltyUpdate(): Job =
        viewModelScope.launch {
            // collectLatest drops handling of an older event when a newer one arrives; any loyalty
            // update reloads the tariff.
            getLoyaltyUpdateFlowUseCase().collectLatest {
                // Each loadData call cancels the previous load itself, so a burst of loyalty
                // events ends in a single finished load.
                loadData()
            }
        }

    /**
     * Throws ClassCastException while the state is Loading or Error.
     */
    private fun currentState() = uiState.value as PerMinuteState.Content

    /**
     * Only toastException is reset; every other field of Content is kept.
     */
    internal fun clearLoading() =
        mutableUiState.update {
            (it as PerMinuteState.Content).copy(toastException = null)
        }

    internal fun loadData() {
        // Loading is shown at once, before the old job is cancelled or the new one starts.
        mutableUiState.value = PerMinuteState.Loading

        // The requests run in parallel inside coroutineScope (LoadDataCoroutine), so one that throws
        // cancels the rest and the whole load ends as Error.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableUiState.value = try {
                coroutineScope { LoadDataCoroutine(this@PerMinuteTariffViewModel)(this) }
            } catch (exception: Exception) {
                // Rethrown so that a load cancelled by a newer loadData call does not write Error
                // over the newer state.
                if (exception is CancellationException) throw exception
                PerMinuteState.Error(exception)
            }
        }
    }

    internal fun toggleInsurance(id: String, checked: Boolean) {
        // The analytics event is sent before the request, so it is recorded whether or not the
        // switch succeeds.
        tariffAnalyticsTracker.trackCascoSwitched(currentState().car, checked)
        mutableUiState.value = currentState().copy(insurances = currentState().insurances.withFlag(id, loading = true))
        viewModelScope.launch {
            var failed = false
            val newState = try {
                insuranceRepository.setInsuranceChecked(id, checked)
                // currentState is read again after the suspending call, which keeps changes made
                // meanwhile. If a reload left Loading, this cast throws and the catch returns
                // without writing.
                currentState().copy(
                    insurances = currentState().insurances.withFlag(id, state = if (checked) InsuranceState.ON else InsuranceState.OFF, loading = false)
                )
            } catch (exception: Exception) {
                failed = true
                // A reload that replaced Content meanwhile brings its own state.
                if (uiState.value !is PerMinuteState.Content) return@launch
                // The on/off state is kept as it was; only loading is cleared and the exception is
                // attached for a toast.
                currentState().copy(insurances = currentState().insurances.withFlag(id, loading = false), toastException = exception)
            }

            mutableUiState.value = newState
            // A full reload follows a successful toggle, so the flag set just above
            // lasts only until Loading replaces it.
            if (!failed) loadData()
        }
    }

    /**
     * Unlike toggleInsurance, this works on insuranceV2 and runs entirely inside the launched
     * coroutine.
     */
    internal fun toggleInsuranceV2(id: String, checked: Boolean, insuranceType: InsuranceUiModel.Insurance.InsuranceType): Job = viewModelScope.launch {
        tariffAnalyticsTracker.trackCascoSwitched(currentState().car, checked)
        tariffAnalyticsTracker.trackCascoSwitcher(
            carId = carId,
            checked = checked,
            type = insuranceType,
            tariffType = "minute"
        )

        try {
            updateInsuranceFlag(
                id,
                lookupInsuranceFlag(id).copy(loading = true)
            )
            insuranceRepository.setInsuranceChecked(id, checked)

            // loading stays true after success because loadData follows at once and replaces the
            // state with Loading.
            updateInsuranceFlag(
                id,
                lookupInsuranceFlag(id).copy(
                    state = if (checked) InsuranceUiModel.Insurance.Flag.FlagState.ON else InsuranceUiModel.Insurance.Flag.FlagState.OFF,
                    loading = true
                )
            )

            loadData()
        } catch (e: Exception) {
            // updateInsuranceFlag and lookupInsuranceFlag both need Content, so nothing is written
            // once a reload has replaced it. A cast failure in the try also ends up here.
            if (uiState.value !is PerMinuteState.Content) return@launch
            mutableUiState.update {
                (it as PerMinuteState.Content).copy(toastException = e)
            }
            // The previous on/off state is left as it was; only the loading mark is removed.
            updateInsuranceFlag(
                id,
                lookupInsuranceFlag(id).copy(loading = false)
            )
        }
    }

    internal fun trackContinueClick() {
        val uiState = currentState()
        // Sends the car and alteVel of the loaded Content, so this needs a loaded screen.
        tariffAnalyticsTracker.trackMinuteAlteVel(uiState.car, uiState.alteVel)
    }

    internal fun trackDetailsOpened() {
        tariffAnalyticsTracker.trackInsuranceProductInfo(currentState().car)
    }

    internal fun trackMinuteTariffView() {
        // Uses carId rather than the screen state, so it also works while the state is Loading or
        // Error.
        tariffAnalyticsTracker.trackAlteVelAppeared(carId, "minute")
    }
}
