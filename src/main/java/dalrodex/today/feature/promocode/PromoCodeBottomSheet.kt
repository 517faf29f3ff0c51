/*
 * Shows a promo code bottom sheet whose Compose screen renders the view model's state and sends
 * user actions back to the view model or to handlers here. Three launched effects react to state
 * fields: an exception becomes a snackbar, a dismiss flag closes the sheet, and a saved result
 * leaves the sheet and then publishes the saved id as a fragment result. Picking a promo code
 * publishes a separate fragment result that carries the flow and order id, so the arguments must
 * be set as newInstance does, since requireArguments throws when they are missing. Once the view
 * exists, the sheet is forced fully expanded.
 */
package dalrodex.today.feature.promocode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import promo.code.CheckablePromoCode
import promo.code.PromoCode
import promocode.compose.PromoCodeScreen
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.ThemeIds
/**
 * Compose-based UI delegated to [PromoCodeScreen].
 */
class PromoCodeBottomSheet : Hilt_PromoCodeBottomSheet() {

    // ===== VIEW MODEL =====

    private val viewModel by viewModels<PromoCodeViewModel>()

    // ===== LIFECYCLE =====

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        content {
            ScreenContent()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the dialog or its design_bottom_sheet frame cannot be found, configureBottomSheet
        // does nothing and the default bottom sheet behaviour stays in place.
        configureBottomSheet()
    }

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    // ===== UI =====

    @Composable
    private fun ScreenContent() {
        AppTheme {
            SheetContent()
        }
    }

    @Composable
    private fun SheetContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Each effect is keyed on a single state field, so it reruns only when that field changes,
        // not on every recomposition.
        uiState.ShowErrorLaunchedEffect()
        uiState.DismissLaunchedEffect()
        uiState.NavigateVelraRioLaunchedEffect()

        PromoCodeScreen(
            state = uiState,
            onPromoCodeClick = { handleSubmit(it) },
            onPromoCodeChecked = { handleCodeInput(it) },
            onCodeChanged = viewModel::onPromoCodeChanged,
            onSaveClick = { handlePrimaryAction(uiState) },
            onDismiss = viewModel::enterPromoCodeInput,
            onClearClick = viewModel::clearPromoCodeInput,
        )
    }

    @Composable
    private fun PromoCodeUiState.DismissLaunchedEffect() {
        LaunchedEffect(dismiss) {
            // A false flag does nothing, and the sheet closes only once the flag turns true.
            if (this@DismissLaunchedEffect.dismiss) {
                viewModel.clearErrorMessage()
                dismiss()
            }
        }
    }

    @Composable
    private fun PromoCodeUiState.NavigateVelraRioLaunchedEffect() {
        LaunchedEffect(savePromoCodeResult) {
            if (this@NavigateVelraRioLaunchedEffect.savePromoCodeResult != null) {
                // The next branch picks how to leave: if the current back-stack entry passes
                // isPromoCodeState, it navigates up, otherwise it dismisses the dialog.
                viewModel.clearLoadingState()
                val currentEntry = findNavController().currentBackStackEntry

                if (currentEntry != null && currentEntry.isPromoCodeState()) {
                    findNavController().navigateUp()
                } else {
                    dismiss()
                }
                // The result is set on the activity's fragment manager after leaving, so listeners
                // registered there receive the saved id under a key equal to the request key.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "PromoCodeBottomSheet.velraRioInput",
                    bundleOf(
                        "PromoCodeBottomSheet.velraRioInput" to
                            this@NavigateVelraRioLaunchedEffect.savePromoCodeResult.id,
                    ),
                )
            }
        }
    }

    @Composable
    private fun PromoCodeUiState.ShowErrorLaunchedEffect() {
        LaunchedEffect(exception) {
            if (this@ShowErrorLaunchedEffect.exception != null) {
                // The exception is cleared first, but the receiver is the state snapshot, so the
                // captured exception is still passed to showError.
                viewModel.clearException()
                showError(this@ShowErrorLaunchedEffect.exception)
            }
        }
    }

    companion object {

        /**
         * Creates a new [PromoCodeBottomSheet] instance with the given arguments.
         *
         * @param flow Flow identifier returned together with the selected promo code
         * @param orderId Optional order ID returned together with the selected promo code
         * @return Configured PromoCodeBottomSheet instance
         */
        fun newInstance(
            flow: String,
            orderId: String?,
        ): PromoCodeBottomSheet = PromoCodeBottomSheet().apply {
            // These keys must match the ones read in sendPromoCodeResult, and a null orderId is
            // stored and later read back as null.
            arguments =
                bundleOf(
                    "PromoCodeBottomSheet.Flow" to flow,
                    "PromoCodeBottomSheet.OrderId" to orderId,
                )
        }
    }

    private fun handleSubmit(promoCode: PromoCode) {
        viewModel.trackFlowOpened()
        // A promo code without a code is sent as an empty string, while its id is sent as is.
        sendPromoCodeResult(promoCode.code.orEmpty(), promoCode.id)
    }

    private fun handleCodeInput(checkablePromoCode: CheckablePromoCode) {
        // Forwards the row's checked flag, id and code to onToggleChange as newState, code and
        // source.
        viewModel.onToggleChange(
            newState = checkablePromoCode.checked,
            code = checkablePromoCode.id,
            source = checkablePromoCode.code,
        )
    }

    private fun handlePrimaryAction(uiState: PromoCodeUiState) {
        // While saving is disabled, the primary button just closes the sheet without saving.
        if (uiState.saveButtonEnabled) {
            viewModel.onSavePromoCode()
        } else {
            dismiss()
        }
    }

    private fun showError(exception: Exception) {
        val currentActivity = requireActivity()

        // If the activity does not implement SnackbarDisplay, the error is dropped without being
        // shown.
        if (currentActivity is SnackbarDisplay) {
            currentActivity.show(
                SnackbarMessage(
                    throwable = exception,
                    context = requireContext(),
                ),
            )
        }
    }

    private fun sendPromoCodeResult(
        code: String,
        id: String,
    ) {
        val flow = requireArguments().getString("PromoCodeBottomSheet.Flow")
        val orderId = requireArguments().getString("PromoCodeBottomSheet.OrderId")

        // Flow and order id are echoed back next to the chosen code and id, so the listener can
        // match the result to the request that opened the sheet.
        requireActivity().supportFragmentManager.setFragmentResult(
            "PromoCodeBottomSheet.velraRio",
            bundleOf(
                "PromoCodeBottomSheet.Flow" to flow,
                "PromoCodeBottomSheet.OrderId" to orderId,
                "PromoCodeBottomSheet.Code" to code,
                "PromoCodeBottomSheet.Id" to id,
            ),
        )
    }

    private fun configureBottomSheet() {
        dialog?.let { dialog ->
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout

            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)

                behavior.apply {
                    // With skipCollapsed set, dragging the expanded sheet down hides it instead of
                    // stopping at a collapsed height.
                    skipCollapsed = true
                    isFitToContents = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
