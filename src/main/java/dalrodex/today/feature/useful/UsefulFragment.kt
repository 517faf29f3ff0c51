/*
 * Hosts the Useful screen as a Compose view inside a fragment. It renders the view model's state
 * and turns the screen's retry and back actions into view-model calls. Back from either the screen
 * or the system back button goes through onBack. That method logs through the view model and then
 * posts an empty fragment result on the activity's fragment manager. While composing, the fragment
 * also registers a stories deeplink callback that passes non-null feed ids, along with the current
 * activity, to the injected tracker.
 */
package dalrodex.today.feature.useful

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplinks.AnalyticsTracker
import app.stories.StoriesFacade
import app.useful.ui.UsefulScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class UsefulFragment : Hilt_UsefulFragment() {

    @Inject
    lateinit var shareController: AnalyticsTracker

    private val viewModel: UsefulViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {

        @Composable
        fun renderUsefulScreen() {
            // State is collected with the lifecycle, so updates pause while the lifecycle is below
            // STARTED.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            UsefulScreen(
                state = uiState,
                onRetry = { viewModel.reload() },
                onBack = ::onBack,
            )
        }

        @Composable
        fun renderContent() {
            StoriesFacade.setDeeplinkCallback { feedId ->
                feedId?.let { shareController.handleDeeplink(requireActivity(), it) }
            }
            AppTheme {
                renderUsefulScreen()
            }
        }

        val composeView = content { renderContent() }

        // Registered against the view lifecycle, so the system back press runs the same
        // onBack path as the screen's own back action until the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }

        return composeView
    }

    private fun onBack() {
        viewModel.onBack()
        // The hosting activity listens for this result to close the screen.
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(),
        )
    }

    companion object {
        /**
         * The result bundle is always empty, so the key itself is the whole signal.
         */
        private const val REQUEST_KEY = "UsefulFragment.ON_BACK"
    }
}
