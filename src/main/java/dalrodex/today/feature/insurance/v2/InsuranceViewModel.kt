/*
 * Loads car details for the car id in the navigation route, maps them to an insurance UI model and
 * publishes the result through one InsuranceUiState flow. loadData runs from init and after each
 * successful switch change, and each run clears the state and ends with either insuranceInfo or
 * error set. A refused switch change (a false result or status 180) lands in changeCascoError and
 * keeps the details, while other failures replace the content with error. clearDialogState
 * dismisses those errors without reloading.
 */
package dalrodex.today.feature.insurance.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.insurance.ui.ChangeCascoErrorUiModel
import app.insurance.ui.DescriptionUiModel
import app.insurance.ui.InsuranceUiModel

import insurance.analytics.InsuranceEventLogger
import app.insurance.toCatalogModel
import domain.details.CarDetails
import app.car.api.CarApi
import insurancestate.InsuranceUiState

import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.feature.insurance.InsuranceDialogRoute

class InsuranceViewModel(
    private val insuranceRepository: CarApi,
    private val analyticsTracker: InsuranceEventLogger,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val initialState = InsuranceUiState(
        loading = true,
        insuranceInfo = null,
        changeCascoError = null,
        error = null,
    )
    private val mutableUiState = MutableStateFlow(initialState)
    val uiState: StateFlow<InsuranceUiState> = mutableUiState.asStateFlow()
    /**
     * Each toRoute call decodes the same saved route, and carId, flowType and tariffType feed both
     * the fetch and every analytics event.
     */
    private val insuranceCode = savedStateHandle.toRoute<InsuranceDialogRoute>().carId
    private val insuranceSource = savedStateHandle.toRoute<InsuranceDialogRoute>().flowType
    private val insuranceChannel = savedStateHandle.toRoute<InsuranceDialogRoute>().tariffType

    init {
        loadData()
    }

    private fun trackSwitch(checked: Boolean, insuranceType: InsuranceUiModel.Insurance.InsuranceType) {
        // Logs only when the route has a car id, using that route value, and a null flowType is
        // sent as an empty string.
        insuranceCode?.let {
            analyticsTracker.logSwitcherClick(
                carId = it,
                checked = checked,
                superCasco = insuranceType == InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO,
                flowScreenType = insuranceSource.orEmpty(),
                tariffType = insuranceChannel,
            )
        }
    }

    /**
     * Maps the backend model to UI through the shared mapper, whose `when` blocks are exhaustive.
     */
    private fun mapInsuranceInfo(carDetails: CarDetails): InsuranceUiModel = carDetails.toCatalogModel()

    fun loadData() {
        viewModelScope.launch {
            // Clears every field first, so a retry shows no stale details or old error while it
            // loads.
            mutableUiState.update {
                it.copy(
                    loading = true,
                    insuranceInfo = null,
                    changeCascoError = null,
                    error = null,
                )
            }
            try {
                // getOrThrow turns a failed result into an exception, so network failures and
                // mapping failures both end in the catch below.
                val carDetails = insuranceRepository.getCarDetails(insuranceCode).getOrThrow()
                val updateInfo = mapInsuranceInfo(carDetails)
                mutableUiState.update {
                    it.copy(
                        loading = false,
                        insuranceInfo = updateInfo,
                    )
                }
            } catch (e: Exception) {
                // Ends loading with error as the only payload.
                mutableUiState.update {
                    it.copy(
                        loading = false,
                        insuranceInfo = null,
                        changeCascoError = null,
                        error = e,
                    )
                }
            }
        }
    }

    fun onInsuranceSwitchCheckedChange(
        checked: Boolean,
        insuranceCode: String,
        insuranceType: InsuranceUiModel.Insurance.InsuranceType,
    ): Job =
        viewModelScope.launch {
            // Only loading is raised here, so the current insuranceInfo stays on screen until a
            // reload or an error replaces it.
            mutableUiState.update { it.copy(loading = true) }
            trackSwitch(checked, insuranceType)
            try {
                val setInsuranceResult = insuranceRepository.setInsuranceChecked(insuranceId = insuranceCode, checked = checked)
                if (setInsuranceResult) {
                    // loadData starts its own coroutine, which resets and refetches the details,
                    // so loading stays true until that fetch ends.
                    loadData()
                } else {
                    // A false result gives a switch error with no backend message and leaves the
                    // current details visible.
                    mutableUiState.update {
                        it.copy(
                            loading = false,
                            changeCascoError = ChangeCascoErrorUiModel(
                                type = insuranceType,
                                checked = checked,
                                backendMessage = null,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                when {
                    // This status code keeps the details and passes the exception's text to the
                    // switch error, while any other exception clears the details and sets error.
                    e is BackendException && e.statusCode == 180 -> {
                        mutableUiState.update {
                            it.copy(
                                loading = false,
                                changeCascoError = ChangeCascoErrorUiModel(
                                    type = insuranceType,
                                    checked = checked,
                                    backendMessage = e.text
                                )
                            )
                        }
                    }
                    else -> {
                        mutableUiState.update {
                            it.copy(
                                loading = false,
                                insuranceInfo = null,
                                changeCascoError = null,
                                error = e
                            )
                        }
                    }
                }
            }
        }

    fun loadDataForSwitch() {
        // Only logs the info screen appearance for the route's car id; it changes no state and
        // makes no request.
        insuranceCode?.let {
            analyticsTracker.logInfoScreenAppeared(
                carId = it,
                flowScreenType = insuranceSource.orEmpty(),
                tariffType = insuranceChannel,
            )
        }
    }

    fun clearDialogState() {
        // Leaves loading and insuranceInfo untouched, so the screen keeps its data after an error
        // dialog is dismissed.
        mutableUiState.update {
            it.copy(
                error = null,
                changeCascoError = null
            )
        }
    }
}
