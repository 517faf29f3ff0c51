package app.mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the view models that keep their screen state in an [MviStore]; [state] is what the
 * screen collects.
 */
abstract class BaseViewModel<T : UiState, E : UiEvent>() : ViewModel() {
    abstract val state: StateFlow<T>
}
