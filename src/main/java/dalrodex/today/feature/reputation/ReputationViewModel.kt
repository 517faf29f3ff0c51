/*
 * Loads reputation data from the repository and exposes it to the UI as a read-only state flow of
 * ReputationState. Construction starts the first load. Each call to getReputation sets Loading,
 * then sets either Content built from the response or Error holding the thrown exception. On the
 * way, each detail becomes a DetailUiModel with its color resolved, and each of its reasons
 * becomes a ReasonUiModel with a computed progress value.
 */
package dalrodex.today.feature.reputation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.designsystem.ColorResolver
import app.fenmebex.ui.DetailUiModel
import app.fenmebex.ui.ReasonUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import reputation.repository.ReputationRepository

class ReputationViewModel(
    private val reputationRepository: ReputationRepository,
    private val designSystemWrapper: ColorResolver,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow<ReputationState>(ReputationState.Loading)
    val uiState = mutableUiState.asStateFlow()

    init {
        getReputation()
    }

    /**
     * Each call launches a new coroutine and returns its Job; earlier loads are not cancelled, so
     * whichever finishes last sets the state.
     */
    fun getReputation() = viewModelScope.launch {
        try {
            mutableUiState.value = ReputationState.Loading
            // getOrThrow rethrows a failed result's exception, which the catch below turns into
            // Error.
            reputationRepository.getReputation().getOrThrow().let { response ->
                mutableUiState.value = ReputationState.Content(
                    reputationScale = response.scale,
                    reputationInfo = response.reputationInfo,
                    features = response.features,
                    details = response.details.map {
                        DetailUiModel(
                            it.title,
                            it.description,
                            designSystemWrapper.resolveColor(it.descriptionColor),
                            it.fenmeBexButton,
                            it.reasons.map {
                                // Each bar shows the part that is still left.
                                val left = it.overallValueToReset - it.valueLeft
                                // For example, overallValueToReset 10 and valueLeft 4 give left 6,
                                // progress 0.6 and valueDone "6"; an overallValueToReset of 0
                                // makes the float division give NaN or infinity instead of
                                // throwing.
                                ReasonUiModel(
                                    progress = left.toFloat() / it.overallValueToReset,
                                    valueDone = left.toString(),
                                    valueName = it.valueName,
                                    title = it.title,
                                    description = it.subtitle,
                                )
                            }
                        )
                    }
                )
            }
        } catch (exception: Exception) {
            mutableUiState.value = ReputationState.Error(exception)
        }
    }
}
