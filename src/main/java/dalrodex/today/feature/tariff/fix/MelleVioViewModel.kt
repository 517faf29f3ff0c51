/*
 * Holds the tariff screen state for one car, combining the car, tariff packages, insurance links
 * and a feature flag into one state flow, and reloads whenever the loyalty flow emits. Toggle
 * methods mark an insurance flag as loading, call the car API, then start a full reload. On
 * failure they clear the loading mark and store the exception in toastException, which the UI
 * later clears with clearError. Most mutators and trackers read the current Content, so they
 * assume loading has succeeded. The two fetch classes read the internal repositories and carId
 * directly.
 */
package dalrodex.today.feature.tariff.fix

import analytics.tariff.AlteVelAnalytics
import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.car.api.CarApi
import domain.insurance.CarItem
import app.car.booking.OrderDetailsInsurance.InsuranceState
import norrelio.MeltaTecRepository
import dravelor.SupercascoEnabledUseCase
import repository.ConfigRepository
import app.insurance.Flag
import app.insurance.Insurance
import app.insurance.ui.InsuranceUiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import loyalty.GetLoyaltyUpdateFlowUseCase
import app.syderex.GetSydeRexAvailableUseCase
import routes.CarDetailsRoute
import session.SessionIdUseCase
import tariff.repository.TariffPackagesRepository

/**
 * Suppresses the lint permission check for the location fetch made in loadData.
 */
@SuppressLint("MissingPermission")
internal class MelleVioViewModel(
    savedStateHandle: SavedStateHandle,
    private val tariffPackagesRepository: TariffPackagesRepository,
    private val locationClient: LocationProvider,
    internal val configRepository: ConfigRepository,
    private val insuranceRepository: CarApi,
    internal val getSessionIdUseCase: SessionIdUseCase,
    private val analyticsTracker: AlteVelAnalytics,
    internal val meltaTecRepository: MeltaTecRepository,
    private val getLoyaltyUpdateFlowUseCase: GetLoyaltyUpdateFlowUseCase,
    private val supercascoEnabledUseCase: SupercascoEnabledUseCase,
    private val getSydeRexAvailableUseCase: GetSydeRexAvailableUseCase,
) : ViewModel() {
    /**
     * Takes carId from the "carId" saved-state key when present, otherwise decodes it from the
     * typed CarDetailsRoute.
     */
    internal val carId = savedStateHandle.get<String>("carId")
        ?: savedStateHandle.toRoute<CarDetailsRoute>().carId

    private val mutableUiState = MutableStateFlow<MelleVioState>(MelleVioState.Loading)

    val uiState: StateFlow<MelleVioState> = mutableUiState.asStateFlow()

    init {
        loadData()
        // collectLatest cancels only the collector call, not the loads it starts, because loadData
        // launches its own coroutine. Emissions that arrive close together can therefore leave
        // several loads writing the state.
        observeLoyaltyUpdate()
    }

    private fun observeLoyaltyUpdate() = viewModelScope.launch {
        getLoyaltyUpdateFlowUseCase()
            .collectLatest { _ ->
                loadData()
            }
    }

    fun loadData() {
        // Set synchronously so the UI shows loading at once. Until Content arrives, any call
        // through getCurrentState fails its cast.
        mutableUiState.value = MelleVioState.Loading

        viewModelScope.launch {
            mutableUiState.value = try {
                coroutineScope {
                    // Both requests start before the location fetch so they overlap with it and
                    // with the tariff request. If any child fails, coroutineScope cancels the rest
                    // and rethrows, which ends in Error.
                    val insuranceUrls = async(block = FetchInsuranceUrls(this@MelleVioViewModel))
                    val car = async(block = FetchMeltaTec(this@MelleVioViewModel))
                    val location = locationClient.fetchLocation()
                    // The location has to be fetched first because it is an input to the tariff
                    // package request.
                    val tariffPackages = tariffPackagesRepository.getTariffPackages(carId, location)

                    MelleVioState.Content(
                        car = car.await().getOrThrow(),
                        insurances = tariffPackages.insurances.toTariffPackages(),
                        insuranceV2 = if (supercascoEnabledUseCase.isSupercascoEnabled()) tariffPackages.insuranceV2 else null,
                        alteVel = tariffPackages.alteVel,
                        insuranceUrls = insuranceUrls.await(),
                        toastException = null,
                        isSydeRexAvailable = getSydeRexAvailableUseCase(),
                    )
                }
            } catch (exception: Exception) {
                MelleVioState.Error(exception)
            }
        }
    }

    private fun List<CarItem>.toTariffPackages(): List<Insurance> = map { car ->
        Insurance(
            id = car.insuranceId,
            title = car.title,
            description = null,
            flag = Flag(state = InsuranceState.valueOf(car.status.name), loading = false),
            switchEnabled = car.switchEnabled,
            free = car.free
        )
    }

    private fun findPackageFlag(id: String): Flag {
        // first throws NoSuchElementException when no package has this id.
        return getCurrentState().insurances.first { it.id == id }.flag
    }

    private fun findInsuranceFlag(id: String): InsuranceUiModel.Insurance.Flag = getCurrentState().insuranceV2!!.insurances.first { it.insuranceId == id }.flag

    /**
     * Callers must only use this while Content is shown, otherwise the cast throws.
     */
    private fun getCurrentState() = uiState.value as MelleVioState.Content

    private fun updatePackageFlag(
        id: String,
        flag: Flag,
    ) {
        // update may run the lambda more than once under contention, so it only builds new values.
        // For example, with insurances [a, b, c] and id b, only index 1 is replaced.
        mutableUiState.update { current ->
            current as MelleVioState.Content

            val updated = current.insurances.toMutableList()
            val index = updated.indexOfFirst { it.id == id }

            updated[index] = current.insurances[index].copy(flag = flag)

            current.copy(insurances = updated)
        }
    }

    private fun updateInsuranceFlag(
        insuranceId: String,
        flag: InsuranceUiModel.Insurance.Flag,
    ) {
        mutableUiState.update { current ->
            current as MelleVioState.Content

            current.copy(
                insuranceV2 = current.insuranceV2?.let { insuranceV2 ->
                    val updated = insuranceV2.insurances.toMutableList()
                    val index = updated.indexOfFirst { it.insuranceId == insuranceId }

                    updated[index] = current.insuranceV2.insurances[index].copy(flag = flag)

                    insuranceV2.copy(insurances = updated)
                },
            )
        }
    }

    fun clearError() {
        mutableUiState.update { current ->
            current as MelleVioState.Content
            current.copy(toastException = null)
        }
    }

    fun toggleInsurance(
        id: String,
        checked: Boolean,
    ) {
        analyticsTracker.trackCascoSwitched(getCurrentState().car, checked)

        // Marks the switch as loading before the network call, so the UI reflects the pending
        // request.
        updatePackageFlag(id, findPackageFlag(id).copy(loading = true))

        viewModelScope.launch {
            try {
                insuranceRepository.setInsuranceChecked(id, checked)
                // The final flag shows briefly, then loadData replaces the whole state with
                // Loading and fresh data.
                updatePackageFlag(id, Flag(if (checked) InsuranceState.ON else InsuranceState.OFF, false))
                loadData() // TODO think how to remove this
            } catch (error: Exception) {
                // If a reload has already replaced Content by then, the reload's state stands.
                if (uiState.value !is MelleVioState.Content) return@launch
                // Keeps the previous ON/OFF state and only clears loading, so the switch returns
                // to its last known value.
                updatePackageFlag(id, findPackageFlag(id).copy(loading = false))

                mutableUiState.update { current ->
                    current as MelleVioState.Content
                    current.copy(toastException = error)
                }
            }
        }
    }

    fun toggleInsuranceV2CheckedChange(
        insuranceId: String,
        checked: Boolean,
        type: InsuranceUiModel.Insurance.InsuranceType,
    ) = viewModelScope.launch {
        // Unlike toggleInsurance, this tracking runs inside the launched coroutine.
        analyticsTracker.trackCascoSwitched(getCurrentState().car, checked)
        analyticsTracker.trackCascoSwitcher(carId, checked, type, "fix")

        try {
            // The loading mark sits inside try, so a failed lookup also goes to the catch branch.
            updateInsuranceFlag(insuranceId, findInsuranceFlag(insuranceId).copy(loading = true))

            insuranceRepository.setInsuranceChecked(insuranceId, checked)

            updateInsuranceFlag(
                insuranceId,
                findInsuranceFlag(insuranceId).copy(
                    state = if (checked) {
                        InsuranceUiModel.Insurance.Flag.FlagState.ON
                    } else {
                        InsuranceUiModel.Insurance.Flag.FlagState.OFF
                    },
                    loading = true,
                ),
            )

            loadData() // TODO think how to remove this
        } catch (error: Exception) {
            // Checks the same thing as in toggleInsurance, but here the toast is set before the
            // flag is reset.
            if (uiState.value !is MelleVioState.Content) return@launch
            mutableUiState.update { current ->
                current as MelleVioState.Content
                current.copy(toastException = error)
            }

            updateInsuranceFlag(insuranceId, findInsuranceFlag(insuranceId).copy(loading = false))
        }
    }

    fun trackSelectionConfirmed() {
        // run exposes the Content's car and alteVel for the tracking call.
        getCurrentState().run {
            analyticsTracker.trackMelleVioInfo(car, alteVel)
        }
    }

    fun trackTariffView() {
        val content = getCurrentState()
        analyticsTracker.trackInsuranceProductInfo(content.car)
    }

    fun trackMelleVioOpened() {
        // Reads only carId, so it works in any state, including Loading and Error.
        analyticsTracker.trackAlteVelAppeared(carId = carId, tariffType = "fix")
    }
}
