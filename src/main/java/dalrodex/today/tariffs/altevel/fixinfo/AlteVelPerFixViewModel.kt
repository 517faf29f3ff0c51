/*
 * Holds loader and web-view URL state for one screen and turns actions into new states:
 * openWebView sends an OpenWebView action, and reduce copies the current state with that action's
 * fields applied.
 */
package dalrodex.today.tariffs.altevel.fixinfo

import app.viewmodel.BaseViewModel

class AlteVelPerFixViewModel : BaseViewModel<AlteVelPerFixViewModel.ViewState, AlteVelPerFixViewModel.ViewAction>(ViewState()) {

    fun openWebView(url: String) = sendAction(ViewAction.OpenWebView(url))

    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.ToggleLoader -> currentState.copy(showLoader = viewAction.showLoader)
        is ViewAction.OpenWebView -> currentState.copy(showLoader = false, webViewUrl = viewAction.webViewUrl)
    }

    sealed class ViewAction : mvi.ViewAction {
        class ToggleLoader protected constructor() : ViewAction() {
            var showLoader: Boolean = false
                private set
        }
        class OpenWebView(val webViewUrl: String?) : ViewAction()
    }

    data class ViewState(
            val showLoader: Boolean = false,
            val webViewUrl: String? = null
    ) : mvi.ViewState
}
