/*
 * Loads onboarding pages through the use case and exposes them, with a loading flag, as MVI view
 * state. onViewResumed sends actions, and reduce folds each one into a new copy of the state.
 * Failures are also posted as one-shot error responses.
 */
package dalrodex.today.earlybird.boarding

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import errors.ErrorHandler
import core.SingleLiveEvent as LiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import responses.BoardingResponse
import usecases.EarlyBirdUseCase
import dalrodex.today.api.response.ErrorResponse

class EarlyBirdOnBoardingViewModel(
  private val useCase: EarlyBirdUseCase,
  private val errorHandler: ErrorHandler,
) : BaseViewModel<EarlyBirdOnBoardingViewModel.ViewState, EarlyBirdOnBoardingViewModel.ViewAction>(ViewState()) {

  val errors: LiveEvent<ErrorResponse> = LiveEvent()

  fun onViewResumed(): Job = viewModelScope.launch {
    // Pages are loaded only once
    if (viewState.pages.isNotEmpty()) return@launch
    try {
      sendAction(ViewAction.LoadingChanged(true))
      handleResponse(useCase.execute())
    } catch (e: Exception) {
      handleError(e)
      // Besides handleError, the exception is converted and posted so observers of errors get it
      // once.
      errors.post(errorHandler.toErrorResponse(e))
    } finally {
      // Runs after success and failure alike, so the loading flag is cleared even when the call
      // throws.
      sendAction(ViewAction.LoadingChanged(false))
    }
  }

  private fun handleResponse(response: BoardingResponse) {
    sendAction(ViewAction.PagesLoaded(response.pages()))
  }

  sealed class ViewAction : mvi.ViewAction {
    class LoadingChanged(val isLoading: Boolean) : ViewAction()
    class PagesLoaded(val pages: List<BoardingResponse.Page> = listOf()) : ViewAction()
  }

  data class ViewState(
    val isLoading: Boolean = true,
    val pages: List<BoardingResponse.Page> = listOf(),
  ) : mvi.ViewState

  /**
   * Each action replaces one field of the current state and keeps the other as it was.
   */
  override fun reduce(viewAction: ViewAction): ViewState {
    return when (viewAction) {
      is ViewAction.LoadingChanged -> viewState.copy(isLoading = viewAction.isLoading)
      is ViewAction.PagesLoaded -> viewState.copy(pages = viewAction.pages)
    }
  }
}
