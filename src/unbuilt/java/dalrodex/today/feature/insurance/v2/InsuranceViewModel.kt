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
import model.CarDetails
import model.OptionDto
import app.car.api.CarApi
import state.InsuranceUiState

import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.feature.insurance.CascoRoute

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
     * Each line decodes the route again. The values are read once at construction and never change
     * for this ViewModel.
     */
    private val insuranceCode = savedStateHandle.toRoute<CascoRoute>().insuranceCode
    private val insuranceSource = savedStateHandle.toRoute<CascoRoute>().insuranceSource
    private val insuranceChannel = savedStateHandle.toRoute<CascoRoute>().insuranceChannel

    init {
        loadData()
    }

    private fun trackSwitch(checked: Boolean, insuranceType: InsuranceUiModel.Insurance.InsuranceType) {
        insuranceCode?.let {
            analyticsTracker.logSwitcherClick(
                carId = it,
                isOn = checked,
                isSupercasco = insuranceType == InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO,
                insuranceSource = insuranceSource,
                insuranceChannel = insuranceChannel,
            )
        }
    }

    /**
     * Maps the backend model to UI. All three `when` blocks are exhaustive, so a new enum value
     * breaks compilation here instead of falling through.
     */
    private fun mapInsuranceInfo(carDetails: CarDetails): InsuranceUiModel {
        val flagMapper: (CarDetails.Insurance.Status) -> InsuranceUiModel.Insurance.Flag = {
            val state = when (it) {
                CarDetails.Insurance.Status.ON -> InsuranceUiModel.Insurance.Flag.FlagState.ON
                CarDetails.Insurance.Status.OFF -> InsuranceUiModel.Insurance.Flag.FlagState.OFF
                CarDetails.Insurance.Status.FREE -> InsuranceUiModel.Insurance.Flag.FlagState.FREE
            }
            InsuranceUiModel.Insurance.Flag(
                state = state,
                singleLine = false,
            )
        }
        return InsuranceUiModel(
            screenTitle = carDetails.title,
            requestedInsurances = carDetails.insurances.map {
                InsuranceUiModel.Insurance(
                    id = it.id,
                    title = it.title,
                    description = it.description.map(::mapCoverage),
                    flag = flagMapper(it.status),
                    isSwitchVisible = it.isSwitchVisible,
                    isFreeBadgeVisible = it.isFree,
                    type = when (it.type) {
                        CarDetails.Insurance.Type.CASCO -> InsuranceUiModel.Insurance.InsuranceType.CASCO
                        CarDetails.Insurance.Type.SUPERCASCO -> InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO
                        CarDetails.Insurance.Type.LIFE -> InsuranceUiModel.Insurance.InsuranceType.LIFE
                    },
                    icon = it.icon,
                )
            },
            coverage = carDetails.options.map(::mapCoverage),
            info = InsuranceUiModel.InsuranceInfo(
                title = carDetails.title,
                items = carDetails.info.items.map { info ->
                    InsuranceUiModel.InsuranceInfo.InsuranceInfoItem(
                        title = info.title,
                        description = info.description.map(::mapCoverage),
                    )
                },
                content = carDetails.info.content.map(::mapCoverage),
            ),
        )
    }
    
    /**
     * Only LINK options become link-styled. Any other kind is shown as regular text, with the link
     * copied unchanged either way.
     */
    private fun mapCoverage(it: OptionDto): DescriptionUiModel =
        DescriptionUiModel(
            style = if (it.kind == OptionDto.Kind.LINK) {
                DescriptionUiModel.DescriptionStyle.LINK
            } else DescriptionUiModel.DescriptionStyle.REGULAR,
            text = it.text,
            link = it.link,
        )

    fun loadData() {
        viewModelScope.launch {
            // Clears any earlier result or error first, so a retry never shows stale data next to
            // the spinner.
            mutableUiState.update {
                it.copy(
                    loading = true,
                    insuranceInfo = null,
                    changeCascoError = null,
                    error = null,
                )
            }
            try {
                val carDetails = insuranceRepository.getCarDetails(insuranceCode).getOrThrow()
                val updateInfo = mapInsuranceInfo(carDetails)
                mutableUiState.update {
                    it.copy(
                        loading = false,
                        insuranceInfo = updateInfo,
                    )
                }
            } catch (e: Exception) {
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
            // Only loading is set here, so the current info stays visible while the request runs.
            mutableUiState.update { it.copy(loading = true) }
            // Analytics fire before the request, so a click is logged even if the change then
            // fails.
            trackSwitch(checked, insuranceType)
            try {
                val setInsuranceResult = insuranceRepository.setInsuranceChecked(code = insuranceCode, on = checked)
                if (setInsuranceResult) {
                    // On success the screen reloads from the server instead of patching local
                    // state, so the switch reflects what the backend stored. loadData starts its
                    // own coroutine, and this job does not wait for it.
                    loadData()
                } else {
                    // A false result is a refusal without a message, so the dialog error has a
                    // null errorMessage and the current info stays visible.
                    mutableUiState.update {
                        it.copy(
                            loading = false,
                            changeCascoError = ChangeCascoErrorUiModel(
                                insuranceType = insuranceType,
                                toOn = checked,
                                errorMessage = null,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                when {
                    // Only a backend error with code 180 keeps the loaded info on screen and shows
                    // its message; any other failure clears the info and goes to the full error
                    // state.
                    e is BackendException && e.code == 180 -> {
                        mutableUiState.update {
                            it.copy(
                                loading = false,
                                changeCascoError = ChangeCascoErrorUiModel(
                                    insuranceType = insuranceType,
                                    toOn = checked,
                                    errorMessage = e.errorMessage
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

    /**
     * Despite its name, this only logs the info-screen event and loads nothing.
     */
    fun loadDataForSwitch() {
        insuranceCode?.let {
            analyticsTracker.logInfoScreenAppeared(
                carId = it,
                insuranceSource = insuranceSource,
                insuranceChannel = insuranceChannel,
            )
        }
    }

    /**
     * Clears only the error fields after a dialog is closed, keeping the loaded info and loading
     * flag.
     */
    fun clearDialogState() {
        mutableUiState.update {
            it.copy(
                error = null,
                changeCascoError = null
            )
        }
    }
}
