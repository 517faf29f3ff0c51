/*
 * Drives a subscription renewal screen. Public handlers launch coroutines in viewModelScope that
 * call SubscriptionsRepository, and each result is sent as a SubscriptionRenewalViewAction that
 * reduce folds into an immutable ViewState. Loading is set before each request and cleared in
 * finally, and errors reach state only after the injected mapper converts them to ErrorResponse.
 * Auto-pay changes are merged into the subscription already in state, so they depend on
 * onViewCreated having loaded it first.
 */
package dalrodex.today.presenters.subscription

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import entity.Subscription
import app.errormapping.ErrorMapper as ErrorHandler
import kotlinx.coroutines.launch
import presentation.ViewAction
import repository.SubscriptionsRepository
import dalrodex.today.api.response.ErrorResponse

class SubscriptionRenewalViewModel(
    private val errorHandler: ErrorHandler,
    private val subscriptionsRepository: SubscriptionsRepository
) : BaseViewModel<SubscriptionRenewalViewModel.ViewState, SubscriptionRenewalViewModel.SubscriptionRenewalViewAction>(ViewState()) {

    /**
     * Each action replaces a single field of currentState and keeps the rest, so an ErrorAction
     * leaves isLoading and the shown subscription unchanged.
     */
    override fun reduce(viewAction: SubscriptionRenewalViewAction): ViewState {
        return when(viewAction) {
            is SubscriptionRenewalViewAction.LoadingAction -> currentState.copy(isLoading = viewAction.isLoading)
            is SubscriptionRenewalViewAction.SubscriptionLoadedAction -> currentState.copy(subscription = viewAction.subscription)
            is SubscriptionRenewalViewAction.ErrorAction -> currentState.copy(error = viewAction.error)
        }
    }

    private fun setLoadingTrue() = sendAction(SubscriptionRenewalViewAction.LoadingAction(true))
    private fun setLoadingFalse() = sendAction(SubscriptionRenewalViewAction.LoadingAction(false))

    private fun showSubscription(subscription: Subscription) =
        sendAction(SubscriptionRenewalViewAction.SubscriptionLoadedAction(subscription))

    // Keeps the shown subscription and takes only the expiration time and auto-pay flag from the renewed one
    private fun showRenewedSubscription(subscription: Subscription) =
        sendAction(
            SubscriptionRenewalViewAction.SubscriptionLoadedAction(currentState.subscription.copy(
                expirationTime = subscription.expirationTime,
                isAutoPay = subscription.isAutoPay
            ))
        )

    /**
     * The view never receives the raw Throwable, only the ErrorResponse produced by errorHandler.
     */
    private fun showError(error: Throwable) = sendAction(SubscriptionRenewalViewAction.ErrorAction(errorHandler.toErrorResponse(error)))


    fun onViewCreated(id: String) {
        viewModelScope.launch {
            setLoadingTrue()
            try {
                // The inner catch turns a failed fetch into error state, and the outer finally
                // clears loading whether the fetch succeeded or failed.
                try {
                    val subscription = subscriptionsRepository.getSubscription(id)
                    showSubscription(subscription)
                } catch (error: Exception) {
                    showError(error)
                }
            } finally {
                setLoadingFalse()
            }
        }
    }

    /**
     * The isAutoPay argument is sent to the repository for the subscription with this id; the
     * state changes only after the response arrives.
     */
    fun onAdapterItemClick(isAutoPay: Boolean, id: String) {
        viewModelScope.launch {
            setLoadingTrue()
            try {
                try {
                    val subscription = subscriptionsRepository.changeAutoPay(isAutoPay, id)
                    // If nothing was loaded yet, the merge copies the default Subscription() and
                    // changes only those two fields.
                    showRenewedSubscription(subscription)
                } catch (error: Exception) {
                    showError(error)
                }
            } finally {
                setLoadingFalse()
            }
        }
    }

    sealed class SubscriptionRenewalViewAction : ViewAction {
        class LoadingAction(val isLoading: Boolean) : SubscriptionRenewalViewAction()
        class ErrorAction(val error: ErrorResponse) : SubscriptionRenewalViewAction()
        class SubscriptionLoadedAction(val subscription: Subscription) : SubscriptionRenewalViewAction()
    }

    /**
     * isLoading starts true so the screen shows loading before the first request finishes,
     * subscription starts as an empty placeholder, and error stays null until a request fails.
     */
    data class ViewState(val isLoading: Boolean = true,
                         val subscription: Subscription = Subscription(),
                         val error: ErrorResponse? = null
    ) : presentation.ViewState
}
