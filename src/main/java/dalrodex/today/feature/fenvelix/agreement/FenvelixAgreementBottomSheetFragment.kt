/*
 * Hosts the agreement screen in a bottom sheet dialog and wires its two buttons. Taking the test
 * reports the start to the view model, navigates to the test route using the arguments of the
 * FenvelixRoute back stack entry, and then posts an empty fragment result. Going back or
 * cancelling the dialog reports an exit instead. The sheet is opened fully expanded once its view
 * exists.
 */
package dalrodex.today.feature.fenvelix.agreement

import fenvelix.FenvelixRoute
import fenvelix.FenvelixTestRoute
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.fragment.compose.content
import app.ui.component.ThemeIds
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
internal class FenvelixAgreementBottomSheetFragment : Hilt_FenvelixAgreementBottomSheetFragment() {
    private val viewModel: FenvelixAgreementViewModel by viewModels()

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        AppTheme {
            FenvelixAgreementBottomSheetScreen(
                onTakeTestClicked = {
                    viewModel.onTestStarted()
                    navigateToTest()
                },
                onGoBackClicked = {
                    viewModel.onDismissed()
                    dismiss()
                },
            )

            // Keyed on Unit, this runs once each time the content enters composition, not on
            // recomposition, so the start screen is not reported again on redraws.
            LaunchedEffect(Unit) { viewModel.onScreenShown() }
        }
    }

    /**
     * Only back presses or outside touches reach here; the explicit dismiss() from the go-back
     * button does not, so each path reports the exit once.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.onDismissed()
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Together with the expanded state, this makes a downward drag hide the sheet instead
            // of stopping at a collapsed peek height.
            behavior.skipCollapsed = true
            behavior.isDraggable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun navigateToTest() {
        val navController = findNavController()
        // The FenvelixRoute entry must still be on the back stack, or getBackStackEntry throws;
        // its arguments are passed on to the test route.
        val route = navController.getBackStackEntry<FenvelixRoute>().toRoute<FenvelixRoute>()
        // A null carId or fenvelixUrl becomes an empty string, while offerId and tariffId are
        // passed unchanged.
        navController.navigate(FenvelixTestRoute(route.carId.orEmpty(), route.offerId, route.tariffId, route.fenvelixUrl.orEmpty()))
        // Sent after navigating, on the activity's fragment manager, so listeners registered there
        // under this key learn that the test was opened.
        requireActivity().supportFragmentManager.setFragmentResult(NAVIGATE_TO_FENVELIX_TEST, bundleOf())
    }

    companion object {
        const val NAVIGATE_TO_FENVELIX_TEST = "FENVELIX_NAVIGATE_TRANSACTION"
    }
}
