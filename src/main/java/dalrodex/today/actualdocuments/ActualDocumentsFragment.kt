/*
 * Hosts the documents screen in Compose, feeding it the view model's state and wiring its back and
 * retry actions. Retry goes straight to the view model. Both the screen's back click and system
 * back end in onBack. onBack only posts an empty result under "AgreementFragment.ON_BACK" on the
 * activity's fragment manager, so whatever listens for that key does the navigation.
 */
package dalrodex.today.actualdocuments

import app.solnotix.compose.ActualDocumentsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
/**
 * Фрагмент, отображающий список действующих документов.
 */
@AndroidEntryPoint
class ActualDocumentsFragment : Hilt_ActualDocumentsFragment() {

    private val viewModel: ActualDocumentsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        ComposeContent()
    }.also {
        // Tied to the view lifecycle, so system back is intercepted only while the view is
        // active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
    }

    @Composable
    private fun ComposeContent() {
        AppTheme {
            ActualDocumentsContent()
        }
    }

    @Composable
    private fun ActualDocumentsContent() {
        // Collection pauses while the lifecycle is below STARTED, and the latest state shows on
        // return.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        ActualDocumentsScreen(
            state = uiState,
            onBackClick = ::onBack,
            onRetry = viewModel::onReloadClick,
        )
    }

    private fun onBack() {
        requireActivity().supportFragmentManager.setFragmentResult(
            "AgreementFragment.ON_BACK",
            bundleOf()
        )
    }

    companion object
}
