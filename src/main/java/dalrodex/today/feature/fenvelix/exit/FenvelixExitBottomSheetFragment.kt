package dalrodex.today.feature.fenvelix.exit

import app.fenvelix.nav.FenvelixGraph
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.compose.content as composeContent
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.ThemeIds

@AndroidEntryPoint
class FenvelixExitBottomSheetFragment : Hilt_FenvelixExitBottomSheetFragment() {
    private val viewModel by viewModels<FenvelixExitViewModel>()

    /**
     * The Compose view is the whole sheet body; no XML layout is inflated.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): ComposeView = composeContent {
        AppTheme {
            // Taking the test only dismisses this sheet, so the fenvelix flow stays where it was;
            // exiting pops the whole graph instead.
            FenvelixExitBottomSheetScreen(
                    onTakeTestClick = {
                        viewModel.trackTakeTest()
                        dismiss()
                    },
                    onExitClick = {
                        viewModel.trackExit()
                        // Leaves the whole fenvelix flow, including its start destination.
                        findNavController().popBackStack(FenvelixGraph, true)
                    },
            )
        }
    }

    /**
     * The bottom-sheet theme must come from here because the dialog is created with it, before any
     * Compose content exists.
     */
    override fun getTheme(): Int {
        return ThemeIds.BOTTOM_SHEET
    }
}
