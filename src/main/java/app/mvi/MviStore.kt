package app.mvi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Базовый класс для MVI Store
abstract class MviStore<S : UiState, E : UiEvent>(initialVal: S) {
    // Внутреннее состояние - неизменное извне
    private val stateFlow = MutableStateFlow(initialVal)

    // Публичный Flow только для чтения
    val state: StateFlow<S> = stateFlow

    /**
     * Обрабатывает события и изменяет состояние
     */
    fun dispatch(event: E) {
        val currentState = stateFlow.value
        // reduce gets the state read at dispatch time; it must call setState itself, otherwise
        // nothing changes.
        reduce(currentState, event)
    }

    /**
     * Основной метод обработки событий - должен быть реализован в подклассах
     */
    abstract fun reduce(oldState: S, event: E)

    /**
     * Обновляет состояние
     */
    protected fun setState(newState: S) {
        // StateFlow drops a value equal to the current one, so collectors are not notified for it.
        stateFlow.value = newState
    }
}
