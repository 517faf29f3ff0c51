/*
 * Shows a bottom sheet dialog whose content is a Compose pane for choosing insurance options for a
 * car, backed by MelleVioViewModel. The view collects the view model's uiState and passes it to
 * MelleVioPane. The pane's callbacks either call view model methods or open other screens through
 * the navigation helpers. Selection changes made on another screen come back through a result
 * listener and reach the same toggleInsurance call the pane uses. Errors carried in a Content
 * state are shown as a toast, and then clearError is called.
 */
package dalrodex.today.feature.tariff.fix

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.tariff.configureBottomSheetDialog
import analytics.tariff.makeBottomSheetTransparent
import analytics.tariff.navigateToInsuranceInfo
import analytics.tariff.navigateToInsurances
import analytics.tariff.navigateToSydeRexInfo
import analytics.tariff.navigateToReputation
import analytics.tariff.navigateToTurnOnInsurance
import analytics.tariff.setChangeInsuranceStateResultListener
import app.deeplinks.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import app.car.booking.OrderDetailsInsurance.InsuranceState
import javax.inject.Inject
import app.links.LinkOpener
import androidx.compose.ui.platform.ComposeView
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.core.network.exception.BackendException

@AndroidEntryPoint
class MelleVioBottomSheet : Hilt_MelleVioBottomSheet() {

    companion object {

        /**
         * The car id is stored in the arguments bundle under the literal key "carId", so any code
         * that reads it must use the same string.
         */
        fun newInstance(carId: String): MelleVioBottomSheet {
            return MelleVioBottomSheet().apply {
                arguments = bundleOf(
                    "carId" to carId,
                )
            }
        }

    }

    /**
     * Hilt injects this, and reading it before injection throws. Here it is used only to handle
     * the deeplink passed back from a reputation click.
     */
    @Inject
    internal lateinit var externalNavigator: AnalyticsTracker

    /**
     * viewModels() scopes the view model to this fragment, so its state lasts through view
     * recreation but not past the fragment's destruction.
     */
    private val viewModel: MelleVioViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureBottomSheetDialog(dialog)
        return dialog
    }

    /**
     * This runs after onCreateView, so the sheet is made transparent once the Compose view exists.
     * The opened event is tracked each time the view is created, including after recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        makeBottomSheetTransparent()
        viewModel.trackMelleVioOpened()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply { setContent {
        // Reading the state with collectAsStateWithLifecycle stops collection while the view is
        // below STARTED, so a toast cannot fire in the background. The casts to
        // MelleVioState.Content in the callbacks below assume those callbacks only fire while the
        // pane shows content. On any other state they throw ClassCastException.
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        // The effect runs before the theme wrapper and does not depend on it, since it only shows
        // a platform toast.
        ToastExceptionLaunchedEffect(state = state)

        AppTheme {
            MelleVioPane(
                state = state,
                onRetry = viewModel::loadData,
                onClose = ::onCloseAndNavigate,
                onContinue = ::onConfirm,
                onPaymentOptionClick = { insurance, isChecked ->
                    // Free or switched-off insurances are turned on on a separate screen
                    if (insurance.free || insurance.flag.state == InsuranceState.OFF) {
                        // The insurance URLs from the current content state are passed along with
                        // the tapped insurance.
                        this@MelleVioBottomSheet.navigateToTurnOnInsurance(
                            insurance,
                            (state as MelleVioState.Content).insuranceUrls
                        )
                    } else {
                        // Paid insurances that are already on are toggled in place, without
                        // leaving the sheet.
                        viewModel.toggleInsurance(
                            id = insurance.id,
                            checked = isChecked,
                        )
                    }
                },
                onPaymentOptionInfoClick = {
                    this@MelleVioBottomSheet.navigateToInsuranceInfo(
                        (state as MelleVioState.Content).insuranceV2?.insuranceInfo
                    )
                },
                onInsurancePackageChange = { isChecked, id, insuranceType ->
                    viewModel.toggleInsuranceV2CheckedChange(
                        insuranceId = id,
                        checked = isChecked,
                        type = insuranceType,
                    )
                },
                openLink = {
                    runCatching {
                        // Any exception from parsing the string, from requireActivity when
                        // detached, or from opening the link is caught and dropped.
                        LinkOpener.open(
                            uri = Uri.parse(it),
                            context = requireActivity(),
                        )
                    }
                },
                onBack = ::dismiss,
                onReputationClick = {
                    viewModel.trackSelectionConfirmed()
                    externalNavigator.handleDeeplink(requireActivity(), it)
                },
                onConfigClose = {
                    this@MelleVioBottomSheet.navigateToSydeRexInfo(
                        info = (state as MelleVioState.Content).alteVel.sydeRex?.info
                    )
                },
            )
        }
    } }.apply {
        // The listener is registered each time the view is built, and results go to
        // onSelectionChanged, which feeds the same toggle path as the pane.
        setChangeInsuranceStateResultListener(
            onResult = ::onSelectionChanged,
        )
    }

    @Composable
    private fun ToastExceptionLaunchedEffect(state: MelleVioState) {
        // The safe cast makes every non-Content state produce null, so no toast is shown for it.
        val toastException = (state as? MelleVioState.Content)?.toastException
        // The effect is keyed on the exception instance, so a recomposition with the same instance
        // does not show the toast again.
        LaunchedEffect(toastException) {
            if (toastException != null) {
                Toast.makeText(
                    requireContext(),
                    if (toastException is BackendException) {
                        toastException.text
                    } else {
                        toastException.message
                    },
                    Toast.LENGTH_SHORT,
                ).show()
                // clearError is called after every toast that is shown.
                viewModel.clearError()
            }
        }
    }

    private fun onSelectionChanged(productId: String, isChecked: Boolean) {
        viewModel.run {
            toggleInsurance(id = productId, checked = isChecked)
        }
    }

    private fun onCloseAndNavigate() {
        // The sheet is dismissed before navigating, so the next screen is not opened beneath an
        // open dialog.
        dismiss()
        navigateToReputation()
    }

    private fun onConfirm() {
        // The tariff view is tracked first, while the view model is still in use, and only then is
        // the sheet dismissed.
        viewModel.trackTariffView()
        dismiss()
        navigateToInsurances()
    }

}
