/*
 * Shows the reputation screen in Compose with the view model's state collected with lifecycle
 * awareness, and turns user actions into empty or deeplink-carrying fragment results. Most results
 * go to the activity's fragment manager under fixed keys, so listeners there act on them. A back
 * press, from the system or the navigation icon, sends two results and leaves leaving the screen
 * to those listeners.
 */
package dalrodex.today.feature.reputation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
import reputation.ui.ReputationScreen

@AndroidEntryPoint
class ReputationFragment : Hilt_ReputationFragment() {

    companion object

    private val viewModel by viewModels<ReputationViewModel>()

    /**
     * Posts to the activity's manager, not the parent one, so an activity-level listener receives
     * it.
     */
    private fun setInfo() {
        requireActivity().supportFragmentManager.setFragmentResult(
            "reputation_faq_key",
            bundleOf()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            ReputationScreen(
                state = viewModel.uiState.collectAsStateWithLifecycle().value,
                onInfoClick = ::setInfo,
                onValueChange = { sendDeepLinkResult(it) },
                onRetry = { viewModel.getReputation() },
                onNavigationClick = ::onBackClick
            )
        }
    }.also {
        // Bound to the view lifecycle, so the callback goes away with the view; while registered
        // it consumes the system back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackClick()
        }
    }

    private fun onBackClick() {
        // Goes to the parent fragment manager, while the next result goes to the activity's
        // manager.
        setFragmentResult("reputation_key", bundleOf())
        requireActivity().supportFragmentManager.setFragmentResult(
            "ReputationFragment.ON_BACK",
            bundleOf()
        )
    }

    /**
     * The listener reads the link under the "deeplink" key.
     */
    private fun sendDeepLinkResult(deepLink: String) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "reputation_deeplink_key",
            bundleOf(
                "deeplink" to deepLink,
            )
        )
    }
}
