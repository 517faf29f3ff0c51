/*
 * Drives an insurance submission sheet through states exposed as a read-only StateFlow, starting
 * in Loading. The InsuranceNotice is read once at construction. submit shows that notice, and
 * sendInsuranceDocs passes its type with the caller's result to CarApi.updateSession.
 */
package dalrodex.today.feature.insurance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.car.api.CarApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import session.SessionIdUseCase

class SubmitInsuranceBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    private val insuranceRepository: CarApi,
    private val getSessionIdUseCase: SessionIdUseCase,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<InsuranceSubmitState>(InsuranceSubmitState.Loading)
    val uiState: StateFlow<InsuranceSubmitState> = mutableUiState.asStateFlow()

    /**
     * Read once from the saved state, so a missing entry throws during construction.
     */
    private val submitModel =
        requireNotNull(savedStateHandle.get<InsuranceNotice>("SUBMIT_MODEL"))

    fun submit() {
        mutableUiState.value = InsuranceSubmitState.Loaded(submitModel)
    }

    /**
     * Returns the launched Job so callers can wait on it or cancel it.
     */
    fun sendInsuranceDocs(insuranceResult: Boolean): Job {
        return viewModelScope.launch {
            mutableUiState.value = InsuranceSubmitState.Loading
            try {
                val sessionId = getSessionIdUseCase() ?: ""
                insuranceRepository.updateSession(sessionId, submitModel.type, insuranceResult).getOrThrow()
                mutableUiState.value = InsuranceSubmitState.Error(insuranceResult)
            } catch (e: Exception) {
                // Any failure from the session lookup or from getOrThrow leaves the sheet Idle.
                resetToIdle()
            }
        }
    }

    fun resetToIdle() {
        mutableUiState.value = InsuranceSubmitState.Idle
    }
}
