/*
 * Marks the view state as ready and hides the progress indicator; PrepareExceptionHandler applies
 * it after a preparation failure.
 */
package ru.fendatia.cbr.internal.core.presentation.base

internal object LoadingStateReducer : (BaseViewModel.ViewState) -> BaseViewModel.ViewState {
    override fun invoke(state: BaseViewModel.ViewState): BaseViewModel.ViewState {
        return state.copy(
            isReady = true,
            isProgressHidden = true,
        )
    }
}
