/*
 * Loads the subscriptions, rules and auto-renewal setting for the device's current location and
 * exposes them as one ViewState. onViewCreated reads the current point, fetches from the
 * repository in viewModelScope and turns the outcome into ViewAction values passed to sendAction,
 * and reduce maps each action to the next state. A thrown failure becomes an ErrorResponse through
 * the error mapper, while a response that itself carries an error becomes a title and text
 * message.
 */
package dalrodex.today.presenters.subscription

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.errormapping.ErrorMapper as ErrorHandler
import up.AutoRenewal
import up.Rule
import up.Subscription
import up.SubscriptionsResponse
import xp.SubscriptionsRepository
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.heplers.LocationReceiverHelper
import kotlinx.coroutines.launch

class SubscriptionsViewModel(
    private val locationReceiver: LocationReceiverHelper,
    private val errorHandler: ErrorHandler,
    private val subscriptionsRepository: SubscriptionsRepository
) :
    BaseViewModel<SubscriptionsViewModel.ViewState, SubscriptionsViewModel.ViewAction>(
        ViewState()
    ) {

    /**
     * Starts with isLoading true and all data null. The data fields, the error field and the
     * message fields are each filled by a different action, so after any reduce other than Loading
     * at most one of these groups is set.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val list: List<Subscription>? = null,
        val rules: List<Rule>? = null,
        val autoRenewal: AutoRenewal? = null,
        val errorTitle: String? = null,
        val errorText: String? = null,
        val error: ErrorResponse? = null
    ) : Oo.ViewState

    sealed class ViewAction : Oo.ViewAction {
        class Loading(val isLoading: Boolean) : ViewAction()
        class ErrorOccurred(val error: ErrorResponse) : ViewAction()
        class ErrorMessage(val errorTitle: String, val errorText: String) : ViewAction()
        class Loaded(
            val subscriptions: List<Subscription>,
            val rules: List<Rule>,
            val autoRenewal: AutoRenewal?
        ) : ViewAction()
    }

    /**
     * Each action except Loading builds a whole new ViewState, so any field the action does not set
     * goes back to its default rather than keeping the previous value.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ErrorOccurred -> ViewState(
                isLoading = false,
                error = viewAction.error
            )
            is ViewAction.Loading -> currentState.copy(
                isLoading = viewAction.isLoading
            )
            is ViewAction.Loaded -> ViewState(
                isLoading = false,
                list = viewAction.subscriptions,
                rules = viewAction.rules,
                autoRenewal = viewAction.autoRenewal
            )
            is ViewAction.ErrorMessage -> ViewState(
                isLoading = false,
                errorTitle = viewAction.errorTitle,
                errorText = viewAction.errorText
            )
        }
    }

    private fun showError(err: Throwable) {
        sendAction(ViewAction.ErrorOccurred(errorHandler.toErrorResponse(err)))
    }

    fun onViewCreated() {
        // Without a current point nothing is fetched and no action is sent.
        val point = locationReceiver.getCurrentPoint() ?: return
        showLoading()
        viewModelScope.launch {
            try {
                handleResponse(subscriptionsRepository.fetchSubscriptions(point.latitude, point.longitude))
            }
            catch (err: Exception) {
                showError(err)
            }
            finally {
                // Runs after Loaded or an error action has already set isLoading to false. Because
                // Loading copies the state, the loaded list or error survives this second update.
                hideLoading()
            }
        }
    }

    private fun hideLoading() {
        sendAction(ViewAction.Loading(false))
    }

    private fun showLoading() {
        sendAction(ViewAction.Loading(true))
    }

    // A response carrying an error is shown as a message instead of the subscription list
    private fun handleResponse(data: SubscriptionsResponse) {
        data.error?.let {
            // A missing title or text becomes an empty string, since ErrorMessage takes only
            // non-null values.
            sendAction(ViewAction.ErrorMessage(it.title ?: "", it.text ?: ""))
        } ?: run {
            sendAction(ViewAction.Loaded(data.subscriptions, data.rules, data.autoRenewal))
        }
    }
}
