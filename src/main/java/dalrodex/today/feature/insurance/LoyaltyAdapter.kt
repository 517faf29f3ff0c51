package dalrodex.today.feature.insurance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the submit-insurance sheet shows: the offer, once started, with whether its agreement is accepted. */
internal sealed class SubmitInsuranceState {
    data object Loading : SubmitInsuranceState()
    data class Offer(val info: InsuranceInfo, val agreed: Boolean) : SubmitInsuranceState()
    data object Error : SubmitInsuranceState()
}

/**
 * The submit-insurance sheet's view-model (written from the sheet's calls): the offer comes from the
 * sheet's arguments; submitting waits for the agreement toggle; an offer that is missing, or a link
 * that no app opens, is an error.
 */
@HiltViewModel
internal class LoyaltyAdapter @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<SubmitInsuranceState>(SubmitInsuranceState.Loading)
    val uiState: StateFlow<SubmitInsuranceState> = mutableUiState.asStateFlow()

    fun onStart() {
        if (mutableUiState.value is SubmitInsuranceState.Offer) return
        mutableUiState.value = savedStateHandle.get<InsuranceInfo>("SUBMIT_MODEL")
            ?.let { SubmitInsuranceState.Offer(it, agreed = false) }
            ?: SubmitInsuranceState.Error
    }

    fun updateToggle(agreed: Boolean) {
        val state = mutableUiState.value
        if (state is SubmitInsuranceState.Offer) mutableUiState.value = state.copy(agreed = agreed)
    }

    fun onOpenUrlFailed() {
        mutableUiState.value = SubmitInsuranceState.Error
    }
}
