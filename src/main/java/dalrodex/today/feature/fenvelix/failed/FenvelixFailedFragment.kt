/*
 * Shows the failed-attempt screen in a Compose view and turns its two button taps into fragment
 * results on the activity's fragment manager. After either tap, the whole FenvelixGraph is popped
 * from the back stack. Both paths post the close result. Booking first also posts the car, tariff
 * and offer ids, which come from the view model's route arguments.
 */
package dalrodex.today.feature.fenvelix.failed

import app.fenvelix.nav.FenvelixGraph
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class FenvelixFailedFragment : Hilt_FenvelixFailedFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        val viewModel: FenvelixFailedViewModel = hiltViewModel<FenvelixFailedViewModel>()
        // Stays null until the view model's availability lookup finishes, so the screen gets null
        // rather than false on first composition.
        val uiState: FenvelixFailedUiState? = viewModel.uiState.collectAsStateWithLifecycle().value
        FenvelixFailedScreen(
            secondFenvelixAvailable = uiState?.secondFenvelixAvailable,
            onBookCarClick = {
                val bundle = bundleOf(
                    "FENVELIX_CAR_ID" to viewModel.args.carId,
                    "FENVELIX_TARIFF_ID" to viewModel.args.tariffId,
                    "FENVELIX_OFFER_ID" to viewModel.args.offerId
                )
                requireActivity().supportFragmentManager.setFragmentResult("FENVELIX_BOOK_CAR", bundle)
                closeMeltaTec()
                findNavController().popBackStack(FenvelixGraph, inclusive = true)
            },
            onPostponeClick = {
                closeMeltaTec()
                findNavController().popBackStack(FenvelixGraph, inclusive = true)
            }
        )
    }

    /**
     * Posts an empty bundle under the close key. Only the key carries meaning, and it is sent on
     * both the booking and the postpone path.
     */
    fun closeMeltaTec() {
        requireActivity().supportFragmentManager.setFragmentResult("FENVELIX_CLOSE_CAR_PREVIEW_KEY", bundleOf())
    }
}
