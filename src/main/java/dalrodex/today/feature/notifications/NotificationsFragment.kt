/*
 * Shows the notifications list as a Compose screen inside a fragment and feeds it the view model's
 * load state. The retry action is passed to the view model, and the on-screen back action and the
 * system back press share one handler. That handler does not pop the fragment. It posts an empty
 * fragment result under a fixed key on the activity's fragment manager.
 */
package dalrodex.today.feature.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
import notifications.ui.NotificationsScreen

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment() {

    private val viewModel: NotificationsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            NotificationsScreen(
                loadState = uiState,
                onBack = ::onBack,
                onRetry = viewModel::getMessages
            )
        }
    }.apply {
        // The callback is bound to the view lifecycle, so it is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
    }

    // Tells the host activity that the notifications screen was closed.
    private fun onBack() {
        requireActivity().supportFragmentManager.setFragmentResult(NOTIFICATIONS_BACK_RESULT_KEY, bundleOf())
    }

    companion object {
        const val NOTIFICATIONS_BACK_RESULT_KEY = "NotificationsFragment.ON_BACK"
    }
}
