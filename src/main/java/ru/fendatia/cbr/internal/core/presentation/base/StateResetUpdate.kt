/*
 * Reducer that clears isLoading and keeps every other field, giving the same result as
 * FlagSetUpdate(false).
 */
package ru.fendatia.cbr.internal.core.presentation.base

internal object StateResetUpdate : (BaseViewModel.ViewState) -> BaseViewModel.ViewState {
    override fun invoke(state: BaseViewModel.ViewState): BaseViewModel.ViewState {
        return state.copy(isLoading = false)
    }
}
