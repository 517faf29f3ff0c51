/*
 * Reducer that copies the constructor flag into isLoading and leaves every other ViewState field
 * unchanged.
 */
package ru.fendatia.cbr.internal.core.presentation.base

internal class FlagSetUpdate(private val ready: Boolean) : (BaseViewModel.ViewState) -> BaseViewModel.ViewState {
    override fun invoke(state: BaseViewModel.ViewState): BaseViewModel.ViewState {
        return state.copy(isLoading = ready)
    }
}
