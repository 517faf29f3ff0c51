/*
 * Loads subscriptions from the repository and turns the outcome into a ViewState through MVI
 * actions. Each step sends an action with sendAction, and reduce builds the next state from
 * currentState. onViewCreated sends these actions in a fixed order: first loading-on, then either
 * loaded or failed, and last loading-off. The error handler turns any caught exception into an
 * ErrorResponse for the failed state.
 */
package dalrodex.today.presenters.subscription

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import entities.SubscriptionItem
import entities.SubscriptionsResponse
import app.errormapping.ErrorMapper as ErrorHandler
import kotlinx.coroutines.launch
import subscriptions.SubscriptionsRepository
import dalrodex.today.api.response.ErrorResponse

class ProfileSubscriptionsViewModel(
    private val errorHandler: ErrorHandler,
    private val subscriptionsRepository: SubscriptionsRepository,
) : BaseViewModel<ProfileSubscriptionsViewModel.ViewState, ProfileSubscriptionsViewModel.ViewAction>(
    ViewState()
) {
    /**
     * Starts as loading with no list or error, so the first render shows progress before
     * onViewCreated runs.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val list: List<SubscriptionItem>? = null,
        val error: ErrorResponse? = null,
    ) :
        mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class SubscriptionsLoaded(val list: List<SubscriptionItem>) : ViewAction()
        class LoadFailed(val error: ErrorResponse) : ViewAction()
    }

    /**
     * Each action sets all three fields, except that LoadingChanged(false) keeps the current list
     * and error.
     */
    override fun reduce(viewAction: ViewAction): ViewState =
        when (viewAction) {
            is ViewAction.LoadingChanged ->
                if (viewAction.isLoading) {
                    // Starting a load clears any earlier list or error, so old results do not show
                    // during a reload.
                    currentState.copy(isLoading = true, list = null, error = null)
                } else {
                    // Keeps the outcome. After SubscriptionsLoaded or LoadFailed has already set
                    // isLoading to false, this final action changes nothing else.
                    currentState.copy(isLoading = false)
                }
            is ViewAction.LoadFailed ->
                currentState.copy(isLoading = false, list = null, error = viewAction.error)
            is ViewAction.SubscriptionsLoaded ->
                currentState.copy(isLoading = false, list = viewAction.list, error = null)
        }

    fun onViewCreated() {
        viewModelScope.launch {
            showLoading()
            try {
                val response = subscriptionsRepository.getSubscriptions()
                dispatchSubscriptions(response)
            } catch (throwable: Exception) {
                dispatchError(throwable)
            } finally {
                // Runs after both success and failure, so isLoading ends false even if the error
                // mapping throws.
                hideLoading()
            }
        }
    }

    private fun dispatchSubscriptions(response: SubscriptionsResponse) {
        sendAction(ViewAction.SubscriptionsLoaded(response.items))
    }

    private fun dispatchError(throwable: Throwable) {
        sendAction(ViewAction.LoadFailed(errorHandler.toErrorResponse(throwable)))
    }

    private fun hideLoading() {
        sendAction(ViewAction.LoadingChanged(isLoading = false))
    }

    private fun showLoading() {
        sendAction(ViewAction.LoadingChanged(isLoading = true))
    }
}
