/*
 * Holds the state for a web view screen: whether a loader shows and which URL to open. Callers
 * send actions, either through openWebView or directly, and reduce turns each action into a new
 * state copied from the current one. It also reads two objects from the driver session once, when
 * the view model is built.
 */
package dalrodex.today.tariffs.altevel.fixinfo

import app.car.booking.Car
import app.car.booking.CarOrder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.order.repository.DriverSession
import app.viewmodel.BaseViewModel

@HiltViewModel
class WebViewModel @Inject constructor(
    private val orderRepository: DriverSession,
) : BaseViewModel<WebViewModel.ViewState, WebViewModel.ViewAction>(ViewState()) {

    /**
     * Starts with no loader and no URL, so an observer sees nothing to open until an OpenWebView
     * action arrives.
     */
    data class ViewState(
        val showLoader: Boolean = false,
        val webViewUrl: String? = null,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class ShowLoader(val isShowLoader: Boolean) : ViewAction()
        class OpenWebView(val webViewUrl: String?) : ViewAction()
    }

    /**
     * Both values are read once, during construction. Later changes in the session are not seen by
     * this instance.
     */
    val orderInfo: Car? = orderRepository.getProvider()
    val orderDetails: CarOrder? = orderRepository.getLocationTracker()

    fun openWebView(url: String) = sendAction(ViewAction.OpenWebView(url))

    /**
     * OpenWebView always clears the loader. For example, ShowLoader(true) followed by
     * OpenWebView("x") gives showLoader false and webViewUrl "x".
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.ShowLoader -> currentState.copy(showLoader = viewAction.isShowLoader)
        is ViewAction.OpenWebView -> currentState.copy(
            showLoader = false,
            webViewUrl = viewAction.webViewUrl,
        )
    }
}
