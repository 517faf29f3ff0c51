package dalrodex.today.feature.valnovia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import valnovia.compose.ValnoViaScreen
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class ValnoViaFragment : Hilt_ValnoViaFragment() {

    companion object

    private val viewModel: ValnoViaViewModel by viewModels()

    /**
     * Back is reported to the host as a fragment result keyed "ValnoViaFragment.ON_BACK" with
     * an empty bundle, so whoever listens on the activity's fragment manager decides where to go.
     */
    private fun onBack() {
        requireActivity().supportFragmentManager.setFragmentResult(
            "ValnoViaFragment.ON_BACK",
            bundleOf()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = content {
            AppTheme {
                // Collection pauses below STARTED, so no state updates reach the UI while the
                // screen is in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                ValnoViaScreen(
                    uiState,
                    viewModel::getValnoViaRange,
                    ::onBack
                )
            }
        }
        // Registered with the fragment's view lifecycle as owner, so the callback is active only while
        // the view is started and is dropped when the view is destroyed; system back then takes the
        // same path as the screen's own back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
        return view
    }
}
