/*
 * Shows a tariff package as a bottom sheet dialog whose content is a Compose pane drawn from the
 * view model's uiState flow. Each action in the pane goes to a view model call, a navigation
 * helper or a link opener, and the reputation and insurances detail actions dismiss the sheet
 * before navigating. Insurance toggles arrive two ways: straight from the pane, or back through
 * the change-insurance result listener registered in onCreateView, and both can end in
 * toggleInsurance. A toastException carried by the Content state is shown as a toast, after which
 * resetLoading is called. The sheet is built through newInstance, which packs the car and tariff
 * ids into the fragment arguments.
 */
package dalrodex.today.feature.tariff.pack

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import app.car.booking.OrderDetailsInsurance.InsuranceState
import javax.inject.Inject
import app.links.LinkOpener as UriOpener
import analytics.tariff.configureBottomSheetDialog
import analytics.tariff.makeBottomSheetTransparent
import analytics.tariff.navigateToInsuranceInfo
import analytics.tariff.navigateToInsurances
import analytics.tariff.navigateToReputation
import analytics.tariff.navigateToTurnOnInsurance
import analytics.tariff.setChangeInsuranceStateResultListener
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.core.network.exception.BackendException

@AndroidEntryPoint
class PackageTariffBottomSheet : Hilt_PackageTariffBottomSheet() {

    @Inject
    internal lateinit var externalNavigator: AnalyticsTracker

    /**
     * Scoped to this fragment, so the view model survives configuration changes and receives the
     * fragment arguments as its default saved-state arguments.
     */
    private val viewModel by viewModels<PackageTariffViewModel>()

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = super.onCreateDialog(
        savedInstanceState
    ).also { configureBottomSheetDialog(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        makeBottomSheetTransparent()
        // Runs on every view creation, including when the view is recreated after a configuration
        // change.
        viewModel.onAlteVelTapped()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext()).apply { setContent {
            // Collection pauses while the lifecycle is below STARTED, and each new state
            // recomposes the pane.
            val state = viewModel.uiState.collectAsStateWithLifecycle().value
            ToastExceptionLaunchedEffect(state)
            AppTheme {
                PackageTariffPane(
                    state = state,
                    onCloseErrorScreen = viewModel::loadData,
                    onReputationMoreDetailsClick = {
                        dismiss()
                        navigateToReputation()
                    },
                    onInsurancesMoreDetailsClick = {
                        viewModel.onCascoInfoTapped()
                        dismiss()
                        navigateToInsurances()
                    },
                    onInsuranceCheckedChange = { insurance, checked ->
                        // Free or switched-off insurances are turned on through a separate screen
                        if (insurance.free || insurance.flag.state == InsuranceState.OFF) {
                            // The insurance URLs are read from the state captured in this
                            // composition, cast to Content.
                            navigateToTurnOnInsurance(insurance, (state as TariffState.Content).insuranceUrls)
                        } else {
                            // Paid insurances that are not off are toggled directly with the new
                            // checked value.
                            viewModel.toggleInsurance(insurance.id, checked)
                        }
                    },
                    onInsuranceMoreDetailsClick = {
                        navigateToInsuranceInfo((state as TariffState.Content).insuranceV2?.insuranceInfo)
                    },
                    onInsuranceTypeMoreDetailsClick = { enabled, id, params ->
                        viewModel.toggleInsuranceV2CheckedChange(id, enabled, params)
                    },
                    onIncludedKaskoExclusionsClick = { url ->
                        runCatching { UriOpener.open(Uri.parse(url), requireActivity()) }
                    },
                    onCloseClick = { dismiss() },
                    onAddonClick = { deeplink ->
                        viewModel.onInsuranceInfoTapped()
                        externalNavigator.handleDeeplink(requireActivity(), deeplink)
                    }
                )
            }
        } }
        // Lets the turn-on screen opened above report its outcome, which is then applied through
        // the same toggleInsurance call.
        setChangeInsuranceStateResultListener { id, checked ->
            viewModel.toggleInsurance(id, checked)
        }
        return view
    }

    @Composable
    private fun ToastExceptionLaunchedEffect(state: TariffState) {
        val exception = (state as? TariffState.Content)?.toastException
        // Keyed on the exception, so recomposing with the same exception does not restart the
        // effect, and a null key runs but shows nothing.
        LaunchedEffect(exception) {
            if (exception != null) {
                // For a BackendException the toast uses its text field, and for any other
                // exception its message.
                val message = if (exception is BackendException) {
                    exception.text
                } else {
                    exception.message
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                viewModel.resetLoading()
            }
        }
    }

    companion object {

        /**
         * The argument keys "carId" and "tariffId" are the names under which the ids are stored,
         * and any reader of these arguments must use the same keys.
         */
        fun newInstance(tariffId: String, carId: String): PackageTariffBottomSheet {
            return PackageTariffBottomSheet().apply {
                arguments = bundleOf(
                    "carId" to carId,
                    "tariffId" to tariffId,
                )
            }
        }
    }
}
