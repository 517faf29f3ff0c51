package app.mvi

import androidx.lifecycle.ViewModel

/**
 * Type parameters are unused here and only bind subclasses to a state and event type.
 */
abstract class BaseViewModel<T : UiState, E : UiEvent>() : ViewModel()
