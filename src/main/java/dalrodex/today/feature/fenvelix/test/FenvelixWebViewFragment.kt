/*
 * Hosts a Compose screen that loads a web page built from a view model's UI state and turns
 * callbacks from that page into navigation. While the collected state is null, only an empty
 * scaffold with a back button is shown. Once state arrives, its url, session id and androidId feed
 * WebViewContent. Bridge callbacks from the page go to the view model, which may publish a
 * navigationEvent. NavigationLaunchedEffect acts on that event and then asks the view model to
 * clear it. The webViewState field is shared by WebViewContent, as guardState, and by onClose,
 * which reloads it.
 */
package dalrodex.today.feature.fenvelix.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import insets.screenPadding
import app.fenvelix.nav.FenvelixExitRoute as AlcotestBackRoute
import app.fenvelix.nav.FenvelixFailedRoute as AlcotestFailedRoute
import app.fenvelix.nav.FenvelixGraph as AlcotestRootRoute
import app.webview.WebViewBridge
import dalrodex.today.core.ui.webview.WebViewContent
import app.webview.WebViewState

class FenvelixWebViewFragment : Hilt_FenvelixWebViewFragment() {
    private val webViewState = WebViewState()

    @Composable
    private fun NavigationLaunchedEffect(
        state: FenvelixWebViewState,
        onNavigationConsumed: () -> Unit,
    ) {
        val event = state.navigationEvent ?: return
        // The effect is keyed on the event, so the block runs once per distinct event. It restarts
        // only if a different event or callback arrives while it is still pending.
        LaunchedEffect(event, onNavigationConsumed) {
            when (event) {
                is BookingResult.Failed ->
                    findNavController().navigate(
                        AlcotestFailedRoute(
                            carId = event.carId,
                            tariffId = event.tariffId,
                            offerId = event.offerId,
                        ),
                    )

                is BookingResult.Success -> {
                    // On success, two results are posted on the activity's fragment manager for
                    // listeners registered there. The booking ids go under FENVELIX_BOOK_CAR, then
                    // an empty bundle goes under FENVELIX_CLOSE_CAR_PREVIEW_KEY.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "FENVELIX_BOOK_CAR",
                        bundleOf(
                            "FENVELIX_CAR_ID" to event.carId,
                            "FENVELIX_TARIFF_ID" to event.tariffId,
                            "FENVELIX_OFFER_ID" to event.offerId,
                        ),
                    )
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "FENVELIX_CLOSE_CAR_PREVIEW_KEY",
                        bundleOf(),
                    )
                    // Popping inclusive of the root route removes the whole fenvelix flow from the
                    // back stack, not just this screen.
                    findNavController().popBackStack(
                        AlcotestRootRoute,
                        inclusive = true,
                    )
                }
            }
            // Clearing the event after navigating means later compositions find no event and
            // return before starting another effect.
            onNavigationConsumed()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBar(onBack: () -> Unit) {
        // The title is empty and the back arrow sits in actions, so it appears at the trailing
        // end. The icon has no content description, so the button is found by its test tag.
        TopAppBar(
            title = { Text("") },
            actions = {
                IconButton(onClick = onBack, modifier = Modifier.testTag("TopAppBarTestTags.ICON")) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
    }

    /**
     * Back, from the top bar or the system button, navigates to AlcotestBackRoute rather than
     * popping this screen.
     */
    private fun onBack() {
        findNavController().navigate(AlcotestBackRoute)
    }

    // Leaves the screen only when the web view state reports false
    private fun onClose() = viewLifecycleOwner.lifecycleScope.launch {
        // The coroutine runs in the view lifecycle's scope, so it is cancelled, and nothing is
        // popped, once the view is destroyed.
        val hasLoaded = webViewState.reload()
        if (!hasLoaded) {
            // This pops only this screen, unlike the success path, which removes the whole flow.
            findNavController().popBackStack()
        }
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        val view = content {
            val viewModel: FenvelixWebViewModel = hiltViewModel()
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so updates pause while the screen is in the background.
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            // This local shadows the webViewState field. Below, the plain name is the UI state,
            // and this.webViewState is the fragment's field passed as guardState.
            val webViewState = state
            when {
                // Until the view model publishes state there is no url to load, so only a scaffold
                // with the back button and an empty body is drawn.
                webViewState == null -> {
                    Scaffold(
                        topBar = { TopBar(onBack = this::onBack) },
                    ) { }
                }

                else -> {
                    WebViewContent(
                        targetUrl = webViewState.url,
                        modifier = Modifier.screenPadding(),
                        guardState = this.webViewState,
                        topBar = { TopBar(onBack = this::onBack) },
                        embeddedCookies = listOf(
                            "session_id=${webViewState.sessionId};",
                            "Path=/;",
                            "Secure;",
                            "SameSite=Strict;",
                            "Domain=.carsharing.example;",
                            "vendor_id=${webViewState.androidId}",

                            ),
                        bridge = WebViewBridge(
                            onClose = {
                                onClose()
                            },
                            null,
                            null,
                            onFail = {
                                viewModel.onPrimaryNavigation()
                            },
                            onSuccess = {
                                viewModel.onSecondaryNavigation()
                            }
                        ),
                    )

                    // This is placed in the non-null branch, so navigation events are handled only
                    // while UI state is present.
                    NavigationLaunchedEffect(
                        webViewState,
                        viewModel::clearNavigationEvent,
                    )
                }
            }
        }

        // The system back button is routed to onBack, matching the top bar arrow, instead of the
        // default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
        return view
    }

}
