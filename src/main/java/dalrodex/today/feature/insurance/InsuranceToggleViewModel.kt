/*
 * Keeps a toggle's UI state in a flow that starts as Loading and changes only through setChecked,
 * which switches between TurnedOn, carrying three links from the navigation arguments, and
 * TurnOff.
 */
package dalrodex.today.feature.insurance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class InsuranceToggleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _uiState = MutableStateFlow<ToggleState>(ToggleState.Loading)
    val uiState: StateFlow<ToggleState> = _uiState.asStateFlow()

    private val arguments = ToggleArguments(savedStateHandle)

    internal fun setChecked(checked: Boolean) {
        // TurnedOn is not a data class, so every call with true emits a new value, while repeated
        // calls with false emit nothing because TurnOff is a single object.
        _uiState.value = if (checked) {
            ToggleState.TurnedOn(
                ruleLink = arguments.ruleLink,
                connectionConditionLink = arguments.connectionConditionLink,
                certificateLink = arguments.certificateLink,
            )
        } else {
            ToggleState.TurnOff
        }
    }
}
