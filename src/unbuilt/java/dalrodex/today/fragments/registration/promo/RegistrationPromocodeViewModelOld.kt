/*
 * Sends a registration promocode and turns the outcome into MVI actions that reduce into one view
 * state. A continue click posts a loader-on action, then calls the send use case inside
 * viewModelScope and subscribes to its result. On success it posts a loader-off action followed by
 * a result action. On any failure the error goes through the error handler to the errors event,
 * and the loader is switched off. The state changes only through reduce; errors travel separately
 * on their own event.
 */
package dalrodex.today.fragments.registration.promo

import androidx.lifecycle.viewModelScope
import errorhandling.ErrorHandler
import core.SingleLiveEvent as LiveEvent
import kotlinx.coroutines.launch
import steps.Step
import viewmodel.BaseViewModel
import dalrodex.today.api.response.ErrorResponse

class RegistrationPromocodeViewModelOld(
    private val sendPromocodeUseCaseOld: SendPromocodeUseCase,
    private val errorHandler: ErrorHandler
) : BaseViewModel<RegistrationPromocodeViewModelOld.ViewState, RegistrationPromocodeViewModelOld.ViewAction>(
    ViewState()
) {

    val errors = LiveEvent<ErrorResponse>()

    private fun onPromocodeError(e: Exception) {
        errors.post(errorHandler.handle(e))
        postAction(ViewAction.LoaderAction(false))
    }

    fun onContinueBtnClick(promocode: String? = null) {
        postAction(ViewAction.LoaderAction(true))
        viewModelScope.launch {
            try {
                // A null promocode is sent with the flag set to true, so Params carries both the
                // code and the fact that it is absent.
                sendPromocodeUseCaseOld(SendPromocodeUseCase.Params(promocode, promocode == null)).subscribe(
                        {
                            postAction(ViewAction.LoaderAction(false))
                            postAction(
                                ViewAction.ResultAction(
                                    it.description(),
                                    it.isSuccess(),
                                    it.step()
                                )
                            )
                        },
                        ::onPromocodeError
                    )

            } catch (e: Exception) {
                // This catches exceptions thrown while the call is built or subscribed; errors
                // reported to the subscriber reach the same handler through the second callback.
                onPromocodeError(e)
            }
        }
    }

    data class ViewState(
        val showLoader: Boolean = false,
        val description: String = "",
        val isSuccess: Boolean = false,
        val step: Step = Step.UNDEFINED
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class LoaderAction(val showLoader: Boolean) : ViewAction()
        class ResultAction(
            val description: String,
            val isSuccess: Boolean,
            val step: Step
        ) : ViewAction()
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoaderAction -> {
                // Every loader action resets isSuccess, so a true left by an earlier result is
                // cleared when a new request starts; description and step keep their old values.
                state.copy(showLoader = viewAction.showLoader, isSuccess = false)
            }
            is ViewAction.ResultAction -> {
                state.copy(
                    showLoader = false,
                    description = viewAction.description,
                    isSuccess = viewAction.isSuccess,
                    step = viewAction.step
                )
            }
        }
    }
}
