/*
 * Shows the per-minute tariff as a Compose bottom sheet that renders PerMinuteTariffViewModel's
 * uiState and sends each user action either to the view model or to a navigation helper.
 * onCreateView builds the ComposeView, wires every PerMinuteTariffPane callback and registers a
 * result listener, so insurance changes made on another screen come back as toggleInsurance calls.
 * Several handlers read fields that exist only on PerMinuteState.Content, so they expect the sheet
 * to be showing content.
 */
package dalrodex.today.feature.tariff.perminute

import analytics.tariff.configureBottomSheetDialog
import analytics.tariff.makeBottomSheetTransparent
import analytics.tariff.navigateToInsuranceInfo
import analytics.tariff.navigateToInsurances
import analytics.tariff.navigateToSydeRexInfo
import analytics.tariff.navigateToReputation
import analytics.tariff.navigateToTurnOnInsurance
import analytics.tariff.setChangeInsuranceStateResultListener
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplinks.AnalyticsTracker
import app.insurance.Insurance
import app.car.booking.OrderDetailsInsurance.InsuranceState
import app.insurance.ui.InsuranceUiModel
import app.links.LinkOpener
import javax.inject.Inject
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.core.network.exception.BackendException

class PerMinuteTariffBottomSheet : Hilt_PerMinuteTariffBottomSheet() {

    @Inject
    internal lateinit var externalNavigator: AnalyticsTracker

    /**
     * viewModels() scopes the view model to this fragment, so it keeps its state across
     * configuration changes.
     */
    private val viewModel: PerMinuteTariffViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext()).apply { setContent {
            // Collection pauses while the lifecycle is below STARTED, and each new state
            // recomposes the pane.
            val state = viewModel.uiState.collectAsStateWithLifecycle().value

            state.ToastExceptionLaunchedEffect()

            AppTheme {
                PerMinuteTariffPane(
                    state = state,
                    onRetryClick = viewModel::loadData,
                    onReputationClick = ::onCloseReputation,
                    onInsuranceInfoClick = ::onInsurancesClick,
                    onInsuranceTitleClick = { onInsuranceInfoClick(state) },
                    onInsuranceSelected = { insurance, enable -> onInsuranceToggle(state, insurance, enable) },
                    onNotifyToggle = ::onInsuranceV2Toggle,
                    onInsuranceItemClick = ::onUrlClick,
                    onCloseClick = ::onCloseClick,
                    onAddonClick = ::onUrlClick,
                    onSydeRexClick = { onPriceInfoClick(state) },
                )
            }
        } }
        // The turn-on screen opened from onInsuranceToggle reports its result here, and the result
        // becomes a direct toggle.
        setChangeInsuranceStateResultListener(::onChangeInsuranceState)
        return view
    }

    @Composable
    private fun PerMinuteState.ToastExceptionLaunchedEffect() {
        // Any state other than Content gives a null key, so the effect shows nothing.
        val toastException = (this as? PerMinuteState.Content)?.toastException
        // The effect is keyed on the exception instance: a new exception shows one toast, and
        // recomposing with the same instance shows no repeat.
        LaunchedEffect(toastException) {
            toastException?.let { error ->
                val message = when (error) {
                    is BackendException -> error.text
                    else -> error.message
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                viewModel.clearLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        makeBottomSheetTransparent()

        viewModel.trackMinuteTariffView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { configureBottomSheetDialog(it) }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onPriceInfoClick(state: PerMinuteState) {
        // The cast requires the Content state, and a null sydeRex passes null info on to the
        // screen.
        val merchandisingTag = (state as PerMinuteState.Content).alteVel.tariff.sydeRex
        navigateToSydeRexInfo(merchandisingTag?.info)
    }

    private fun onUrlClick(url: String) {
        // runCatching swallows any failure from parsing or opening, so a bad url does nothing.
        kotlin.runCatching { LinkOpener.open(Uri.parse(url), requireActivity()) }
    }

    private fun onChangeInsuranceState(insuranceId: String, enable: Boolean) {
        viewModel.toggleInsurance(insuranceId, enable)
    }

    private fun onCloseReputation() {
        dismiss()
        navigateToReputation()
    }

    private fun onInsurancesClick() {
        viewModel.trackDetailsOpened()
        dismiss()
        navigateToInsurances()
    }

    private fun onInsuranceInfoClick(state: PerMinuteState) {
        val merchandisingTag = (state as PerMinuteState.Content).insuranceV2
        navigateToInsuranceInfo(merchandisingTag?.insuranceInfo)
    }

    private fun onInsuranceToggle(state: PerMinuteState, insurance: Insurance, enable: Boolean) {
        // A free insurance, or one whose flag is OFF, opens the turn-on screen instead of
        // toggling. For example, a paid insurance that is ON and gets unchecked calls
        // toggleInsurance(id, false).
        if (insurance.free || insurance.flag.state == InsuranceState.OFF) {
            navigateToTurnOnInsurance(insurance, (state as PerMinuteState.Content).insuranceUrls)
        } else {
            viewModel.toggleInsurance(insurance.id, enable)
        }
    }

    private fun onInsuranceV2Toggle(
        state: Boolean,
        id: String,
        type: InsuranceUiModel.Insurance.InsuranceType,
    ) {
        // The boolean arrives first as state and is passed second, after id.
        viewModel.toggleInsuranceV2(id, state, type)
    }

    companion object {

        /**
         * The car id is stored in the arguments Bundle under "carId", so it is restored when the
         * fragment is recreated.
         */
        fun newInstance(carId: String) = PerMinuteTariffBottomSheet().apply {
            arguments = Bundle(1).apply { putString("carId", carId) }
        }
    }
}
