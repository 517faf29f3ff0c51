/*
 * Shows one InformerPoint in a full-height modal bottom sheet and turns the user's choices into
 * fragment results for other screens. The point reaches InformerViewModel through the fragment
 * arguments that newInstance sets, and the sheet reads it from the view model's state. Dismissing
 * the sheet, or using the sheet's close callback, pops this fragment from the parent back stack.
 * Route requests go to the parent fragment manager. FAQ requests go to the activity's support
 * fragment manager, so a listener for them must be registered there.
 */
package dalrodex.today.feature.informer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import app.informer.InformerPoint
import informer.compose.InformerBottomSheet
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class InformerFragment : Hilt_InformerFragment() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        AppTheme {
            // With skipPartiallyExpanded set, the sheet has no half-open state: it opens fully
            // expanded and hides from there.
            val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            val viewModel = hiltViewModel<InformerViewModel>()
            // Collection pauses while the lifecycle is below STARTED and resumes after, so the
            // sheet always shows the latest state.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val informerPoint = uiState.informerPoint
            ModalBottomSheet(
                onDismissRequest = { parentFragmentManager.popBackStack() },
                sheetState = modalBottomSheetState,
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
                content = {
                    InformerBottomSheet(
                        informerPoint,
                        ::onShowRoute,
                        ::onMoreRoute,
                        { parentFragmentManager.popBackStack() },
                    )
                },
            )
        }
    }

    /**
     * Posts on the activity's manager, not the parent's, so a listener on a nested parent manager
     * never receives "FAQ_KEY".
     */
    private fun onMoreRoute(faqUrl: String) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "FAQ_KEY",
            bundleOf("FAQ_URL_KEY" to faqUrl)
        )
    }

    private fun onShowRoute(latitude: Double, longitude: Double) {
        // This Fragment extension posts on parentFragmentManager, so the listener for "SHOW_ROUTE"
        // must be registered there.
        setFragmentResult(
            "SHOW_ROUTE",
            bundleOf(
                "LATITUDE_KEY" to latitude,
                "LONGITUDE_KEY" to longitude,
            )
        )
    }

    companion object {
        fun newInstance(
            informerPoint: InformerPoint,
        ) = InformerFragment().apply {
            // The key must match the one InformerViewModel reads from SavedStateHandle, which is
            // seeded from these arguments; bundleOf accepts the point only if it is Parcelable or
            // Serializable.
            arguments = bundleOf(
                "INFORMER_POINT_KEY" to informerPoint,
            )
        }
    }
}
