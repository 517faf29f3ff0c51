/*
 * Shows a web page in a Compose-based fragment: a loading scaffold until the view model emits
 * state, then a web view with cookies and a bridge. The top bar, the system back button and the
 * page's close request all go through onBack. onBack first lets backGuard consume back, and
 * otherwise pops whichever back stack opened the screen. Snackbar and deeplink requests from the
 * page go to injected helpers.
 */
package dalrodex.today.feature.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.component.FullscreenCircularProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import app.designsystem.DimenIds
import insets.screenPadding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.theme.CitydriveTheme as AppTheme
import app.compose.TopAppBar
import dalrodex.today.core.ui.legacy.TopSnackBar
import app.webview.NotificationStatus
import app.webview.WebViewBridge
import dalrodex.today.core.ui.webview.WebViewContent
import app.webview.WebViewState as WebViewController

/**
 * Экран web-обёртки приложения.
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    /**
     * Typed AnalyticsTracker, but used only to resolve deeplinks raised by the page.
     */
    @Inject lateinit var navigator: AnalyticsTracker

    @Inject lateinit var snackBar: TopSnackBar

    // Back сначала обрабатывается внутри веб-страницы, затем закрывает экран
    private val backGuard = WebViewController()

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
    ): ComposeView {
        val view = content {
            AppTheme {
                val injectedViewModel = hiltViewModel<WebViewViewModel>()
                val uiState by injectedViewModel.uiState.collectAsStateWithLifecycle()

                // Copied to a local val because a delegated property cannot be smart-cast, so the
                // else branch reads state.url without a null check.
                val state = uiState

                if (state == null) {
                    // Пока состояния нет – Scaffold с индикатором загрузки
                    Scaffold(
                        topBar = { TopAppBar(null, ::onBack) },
                    ) { padding ->
                        FullscreenCircularProgressIndicator(
                            modifier = Modifier.padding(padding),
                        )
                    }
                } else {
                    // Cookie pieces are passed as separate strings; only session_id and vendor_id
                    // carry state values, and the rest are attributes.
                    WebViewContent(
                        targetUrl = state.url,
                        modifier = Modifier.screenPadding(),
                        guardState = backGuard,
                        topBar = { TopAppBar(state.title, ::onBack) },
                        embeddedCookies = listOf(
                            "session_id=${state.sessionId};",
                            "Path=/;",
                            "Secure;",
                            "SameSite=Strict;",
                            "Domain=.webapp.example;",
                            "vendor_id=${state.androidId}",
                        ),
                        bridge = WebViewBridge(
                            onClose = ::onBack,
                            onSnackbarShow = ::showSnackbar,
                            onDeeplinkHandle = ::handleDeeplink,
                        ),
                    )
                }
            }
        }

        // Registered with viewLifecycleOwner, so the callback is removed with the view; while the
        // view exists it intercepts system back and routes it to onBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }

        return view
    }

    /**
     * Runs in the view's lifecycleScope, so pending work is cancelled when the view is destroyed.
     */
    private fun onBack(): Job = viewLifecycleOwner
    .lifecycleScope
    .launch {
        // The screen closes only when reload() returns false; a true result leaves the fragment on
        // screen.
        if (!backGuard.reload()) {
            // Если открыли через FragmentManager – pop через parentFragmentManager,
            // иначе – через NavController
            if (arguments?.containsKey("useFragmentManager") == true) {
                // The flag comes only from newInstance; WebViewRoute has no such field, so
                // navigation-graph entries fall through to NavController.
                parentFragmentManager.popBackStack()
            } else {
                findNavController()
                .popBackStack()
            }
        }
    }

    /**
     * Passed to the bridge as onDeeplinkHandle; the Boolean is whatever the tracker returns.
     */
    private fun handleDeeplink(deeplink: String): Boolean = navigator.handleDeeplink(requireActivity(), deeplink)

    private fun showSnackbar(
      title: String,
      text: String,
      status: NotificationStatus,
    ) {
        // getDimension returns pixels scaled for the device density, and toInt truncates, so 12.75
        // becomes 12; every variant uses it as top padding.
        val sizeDp = resources.getDimension(DimenIds.snackBarMargin).toInt()

        // This when covers every NotificationStatus value, so adding a new value requires a branch here.
        when (status) {
            // NEUTRAL and ATTENTION pass no onClose, while ERROR and SUCCESS pass an empty one.
            NotificationStatus.NEUTRAL -> snackBar.createNeutralSnackBar(
                title = title,
                text = text,
                activity = requireActivity(),
                paddingTop = sizeDp,
            )

            NotificationStatus.ERROR -> snackBar.createCriticalSnackBar(
                title = title,
                text = text,
                activity = requireActivity(),
                paddingTop = sizeDp,
                onClose = {}
            )

            NotificationStatus.ATTENTION -> {
                snackBar.createAttentionSnackBar(
                    title = title,
                    text = text,
                    activity = requireActivity(),
                    paddingTop = sizeDp,
                )
            }

            NotificationStatus.SUCCESS -> {
                snackBar.createIconSnackBar(
                    title = title,
                    text = text,
                    activity = requireActivity(),
                    paddingTop = sizeDp,
                    onClose = {}
                )
            }
        }
    }

    /**
     * Создаёт фрагмент для показа через FragmentManager (аргумент useFragmentManager).
     */
    companion object {
        /**
         * The keys url and title match WebViewRoute's property names; useFragmentManager is set
         * here only and makes onBack pop parentFragmentManager.
         */
        fun newInstance(url: String, title: String?): WebViewFragment = WebViewFragment().apply {
            arguments = bundleOf(
                "url" to url,
                "title" to title,
                "useFragmentManager" to true,
            )
        }
    }
}
