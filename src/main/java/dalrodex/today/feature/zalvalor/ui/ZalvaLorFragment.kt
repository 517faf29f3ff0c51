/*
 * Hosts a web page inside a Compose fragment, showing a progress bar until the view model's UI
 * state holds content. Once content is ready, the page gets session cookies, the current location
 * and a bridge that routes its callbacks to close, snackbar, deeplink and location handlers here.
 * The same WebViewState instance is given to the web view and used by every back action. The
 * system back button, the top bar's back action and the page's close request all lead to onBack.
 */
package dalrodex.today.feature.zalvalor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import app.webview.NotificationStatus
import app.webview.WebViewBridge
import dalrodex.today.core.ui.webview.WebViewContent
import app.webview.WebViewState
import insets.screenPadding
import app.miniapp.MiniAppViewModel
import app.miniapp.UiState
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.deeplinks.AnalyticsTracker
import app.compose.TopAppBar

/**
 * Subclasses must supply webUrl and may turn off the top bar.
 */
abstract class ZalvaLorFragment : Hilt_ZalvaLorFragment() {

    protected abstract val webUrl: String

    @Inject
    lateinit var urlHandler: AnalyticsTracker

    protected open val isTopBarEnabled = true

    private val viewModel: MiniAppViewModel by viewModels()

    /**
     * Shared with WebViewContent as its guardState, so onBack asks the live web view whether it
     * can consume the back press.
     */
    private val backHandler = WebViewState()

    private fun handleDeeplink(deeplink: String) = urlHandler.handleDeeplink(requireActivity(), deeplink)

    // Lets the web view handle the back press first; if it doesn't, the host is notified via a fragment result.
    private fun onBack() = viewLifecycleOwner.lifecycleScope.launch {
        // Launched in the view lifecycle scope, so a pending back check is cancelled if the view
        // is destroyed.
        val handled = backHandler.reload()
        if (!handled) {
            // Sent on the activity's fragment manager with an empty bundle, so the host must
            // listen there under the ON_BACK key.
            requireActivity().supportFragmentManager.setFragmentResult(ON_BACK, bundleOf())
        }
    }

    /**
     * The host activity must implement SnackbarDisplay, or the cast throws ClassCastException.
     */
    private fun showSnackbar(
        title: String,
        message: String,
        type: NotificationStatus
    ): Unit = (requireActivity() as SnackbarDisplay).show(
        SnackbarMessage(
            type = when (type) {
                NotificationStatus.NEUTRAL -> SnackbarMessage.SnackbarType.NEUTRAL
                NotificationStatus.ERROR -> SnackbarMessage.SnackbarType.ERROR
                NotificationStatus.ATTENTION -> SnackbarMessage.SnackbarType.ATTENTION
                NotificationStatus.SUCCESS -> SnackbarMessage.SnackbarType.SUCCESS
            },
            message = message,
            title = title
        )
    )

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a deeplink held by the activity is processed whenever this
        // screen comes back to the foreground.
        urlHandler.handleCurrentDeeplink(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        // Recomposes whenever uiState changes, switching between the loading scaffold and the web
        // view.
        when (val state = viewModel.uiState.collectAsStateWithLifecycle().value) {
            is UiState.Content -> {
                // Location round trip: the page's request calls sendDeviceLocation, the resulting
                // state.location is passed in, and onLocationReceived clears it once delivered.
                WebViewContent(
                    targetUrl = webUrl,
                    modifier = Modifier
                        .screenPadding()
                        .padding(bottom = (if (isTopBarEnabled) 0 else 84).dp),
                    guardState = backHandler,
                    topBar = {
                        TopBar()
                    },
                    embeddedCookies = listOf(
                        "session_id=${state.sessionId};",
                        "Path=/;",
                        "Secure;",
                        "SameSite=Strict;",
                        "Domain=.carsharing.example;",
                        "vendor_id=${state.androidId}",
                    ),
                    location = state.location,
                    bridge = WebViewBridge(
                        onClose = { onBack() },
                        onSnackbarShow = { title, message, type ->
                            showSnackbar(title, message, type)
                        },
                        onDeeplinkHandle = {
                            handleDeeplink(it)
                        },
                        onLocationRequest = viewModel::sendDeviceLocation
                    ),
                    onLocationReceived = viewModel::clearLocation
                )
            }

            is UiState.Loading -> {
                Scaffold(
                    topBar = {
                        TopBar()
                    }
                ) {
                    LinearProgressIndicator()
                }
            }
        }
    }.also {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
    }

    @Composable
    private fun TopBar() {
        // When disabled, this emits nothing, leaving both the loading scaffold and the web view
        // without a bar.
        if (isTopBarEnabled) {
            TopAppBar(null, { onBack() })
        }
    }

    companion object {
        private const val ON_BACK = "ZalvaLorFragment.ON_BACK"
    }
}
