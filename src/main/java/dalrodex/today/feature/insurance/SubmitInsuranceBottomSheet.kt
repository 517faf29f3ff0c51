/*
 * Shows a bottom sheet whose Compose content follows the LoyaltyAdapter view model's uiState and
 * sends toggle changes and link failures back to it. Callers supply the insurance model and car
 * and tariff values through newInstance. Submitting returns the car and tariff values under
 * SUBMIT_INSURANCE_KEY and then dismisses. An Error state shows a snackbar on the activity and
 * dismisses instead.
 */
package dalrodex.today.feature.insurance

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import app.ui.component.ThemeIds
import insuranceui.submitInsuranceScreen
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage

@AndroidEntryPoint
internal class SubmitInsuranceBottomSheet : Hilt_SubmitInsuranceBottomSheet() {

    companion object {

        /**
         * Only SUBMIT_MODEL is set, so a later submit returns null strings and false booleans for
         * the car and tariff entries.
         */
        fun newInstance(model: InsuranceInfo?) = SubmitInsuranceBottomSheet().apply {
            arguments = bundleOf("SUBMIT_MODEL" to model)
        }

        fun newInstance(
            model: InsuranceInfo,
            carId: String,
            carTransferable: Boolean,
            tariffPackageId: String?,
            melleVio: Boolean,
        ) = SubmitInsuranceBottomSheet().apply {
            arguments = bundleOf(
                "SUBMIT_MODEL" to model,
                "CAR_ID" to carId,
                "CAR_TRANSFERABLE" to carTransferable,
                "TARIFF_PACKAGE_ID" to tariffPackageId,
                "FIX_TARIFF" to melleVio,
            )
        }
    }

    override fun getTheme() = ThemeIds.BOTTOM_SHEET

    private val viewModel by viewModels<LoyaltyAdapter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, not to when the
            // view is detached.
            setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                submitInsuranceScreen(
                    state = state,
                    onToggleCheckChange = { value -> viewModel.updateToggle(value) },
                    onSubmit = ::sendResultAndDismiss,
                    onOpenUrl = ::openUrl,
                )

                // Launched once per error state, not on every recomposition, so the snackbar is
                // shown once before the dismissal takes effect.
                if (state is SubmitInsuranceState.Error) LaunchedEffect(state) { showErrorAndDismiss() }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState)).apply {
            setOnShowListener {
                it as BottomSheetDialog
                // Once the sheet is shown, back press and outside taps cannot close it, so in this
                // class only a submit or the error path's dismiss() closes it.
                this@SubmitInsuranceBottomSheet.isCancelable = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including after a configuration change, while the
        // fragment-scoped view model survives, so onStart can run more than once per view model.
        viewModel.onStart()
    }

    // Passes the car and tariff arguments back to the caller
    private fun sendResultAndDismiss() {
        // When arguments exist, missing booleans read as false and missing strings as null.
        setFragmentResult(
            "SUBMIT_INSURANCE_KEY", bundleOf(
                "CAR_ID" to arguments?.getString("CAR_ID"),
                "CAR_TRANSFERABLE" to arguments?.getBoolean("CAR_TRANSFERABLE"),
                "TARIFF_PACKAGE_ID" to arguments?.getString("TARIFF_PACKAGE_ID"),
                "FIX_TARIFF" to arguments?.getBoolean("FIX_TARIFF"),
            )
        )
        dismiss()
    }

    private fun openUrl(url: String) {
        try {
            // If starting the viewer throws, for example when no app can handle the URL, the view
            // model is told instead of the app crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            viewModel.onOpenUrlFailed()
        }
    }

    /**
     * The host activity must implement SnackbarDisplay, or the cast throws. The snackbar belongs
     * to the activity, so it stays visible after the sheet is dismissed.
     */
    private fun showErrorAndDismiss() {
        (requireActivity() as SnackbarDisplay).show(
            SnackbarMessage(
                type = SnackbarMessage.SnackbarType.ERROR,
                message = getString(R.string.insurance),
            )
        )
        dismiss()
    }

}
