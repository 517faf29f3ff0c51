/*
 * Reducer that only sets isProgressHidden to true, unlike LoadingStateReducer, which also marks
 * the state ready.
 */
package ru.fendatia.cbr.internal.core.presentation.base

internal object ProgressHideUpdate : (BaseViewModel.ViewState) -> BaseViewModel.ViewState {
    override fun invoke(state: BaseViewModel.ViewState): BaseViewModel.ViewState {
        return state.copy(isProgressHidden = true)
    }
}
