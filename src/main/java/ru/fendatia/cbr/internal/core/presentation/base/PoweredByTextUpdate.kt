/*
 * Reducer that marks the state ready and fills the powered-by and progress texts from the view
 * model's strings repository.
 */
package ru.fendatia.cbr.internal.core.presentation.base

// Установка текста
internal class PoweredByTextUpdate(
    private val viewModel: BaseViewModel,
) : (BaseViewModel.ViewState) -> BaseViewModel.ViewState {
    override fun invoke(state: BaseViewModel.ViewState): BaseViewModel.ViewState {
        // Both strings are read each time the reducer runs, so applying it again picks up whatever
        // the repository holds then.
        return state.copy(
            isReady = true,
            poweredByText = viewModel.stringsRepository.getString("sns_general_poweredBy"),
            progressText = viewModel.stringsRepository.getString("sns_general_progress_text")
        )
    }
}
