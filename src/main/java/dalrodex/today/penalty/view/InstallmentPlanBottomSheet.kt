/*
 * Shows a penalty's installment plan in a bottom sheet whose content is a Compose screen driven by
 * InstallmentPlanViewModel's state. newInstance puts the penalty id into the fragment arguments.
 * onCreateView builds the ComposeView, wires the screen's callbacks to the view model, to
 * dismissal, to the payment method picker and to the snackbar helpers, and then asks the view
 * model to load the installment. Both snackbar helpers build top snackbars through the injected
 * TopSnackBar; the success helper can instead dismiss the sheet first and show its snackbar
 * through the activity.
 */
package dalrodex.today.penalty.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import app.designsystem.ColorRes
import app.designsystem.DimenIds

import dagger.hilt.android.AndroidEntryPoint

import app.flow.InstallmentPlanViewModel

import javax.inject.Inject

import kotlin.math.roundToInt

import screen.installmentPlanScreen

import dalrodex.today.R
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheet

@AndroidEntryPoint
class InstallmentPlanBottomSheet : Hilt_InstallmentPlanBottomSheet() {

    private val viewModel: InstallmentPlanViewModel by viewModels()

    @Inject
    lateinit var snackBar: TopSnackBar


    companion object {
        fun newInstance(penaltyId: String): InstallmentPlanBottomSheet {
            return InstallmentPlanBottomSheet().apply {
                // PenaltyArgs reads the id back from a SavedStateHandle under the same key.
                arguments = PenaltyArgs.createArguments(penaltyId)
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog is resized only once it is shown, and the listener's dialog is cast to
        // BottomSheetDialog, so a different dialog type would throw here.
        dialog.setOnShowListener {
            setupFullHeight(it as BottomSheetDialog)
        }
        return dialog
    }

    @Composable
    private fun ShowErrorSnackBar(
        container: ComposeView,
        inflater: LayoutInflater,
        message: String,
    ) {
        val bar = snackBar
        val rootView = container.rootView
        val colorResId = ColorRes.snackbarError
        val topPadding = resources.getDimension(DimenIds.snackbarTopPadding).roundToInt()
        val snackbar = bar.topSnackBarFunctions.createSnackbar(rootView)
        val helper = bar.topSnackBarFunctions
        // Both casts throw ClassCastException if the snackbar view or its layout params are of
        // another type.
        val layout = snackbar.view as Snackbar.SnackbarLayout
        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        helper.applyGravity(params)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        // The padding is rounded but the offset is truncated, so a padding of 16.6 and an offset
        // of 8.9 give a top inset of 17 + 8 = 25.
        val topOffset = snackbar.view.context.resources.getDimension(DimenIds.snackbarTopOffset).toInt()
        // The offset is only added when a top padding is defined
        layout.setPadding(0, if (topPadding == 0) 0 else topPadding + topOffset, 0, 0)
        layout.layoutParams = params
        // The snackbar is built on this sheet's root view, so it is laid out over the sheet rather
        // than over the activity.
        bar.bindSnackBarContent(snackbar, layout, inflater, null, colorResId, null, message) {}
    }


    @Composable
    private fun ShowSuccessSnackBar(
        message: String,
        container: ComposeView,
        inflater: LayoutInflater,
        isDrive: Boolean,
    ) {
        // In the drive case the sheet is dismissed first and the snackbar is given the activity
        // instead of this sheet's views.
        if (isDrive) {
            dismiss()
            snackBar.createIconSnackBar(
                text = message,
                activity = requireActivity(),
                paddingTop = 12.dp.value.roundToInt(),
            ) {
            }
        } else {
            val bar = snackBar
            val rootView = container.rootView
            // This branch shows the string resource, not the message argument.
            val defaultMessage = stringResource(R.string.installment_plan_success)
            val colorResId = ColorRes.snackbarSuccess
            val topPadding = resources.getDimension(DimenIds.snackbarTopPadding).roundToInt()
            val snackbar = bar.topSnackBarFunctions.createSnackbar(rootView)
            val helper = bar.topSnackBarFunctions
            val layout = snackbar.view as Snackbar.SnackbarLayout
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            helper.applyGravity(params)
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            val topOffset = snackbar.view.context.resources.getDimension(DimenIds.snackbarTopOffset).toInt()
            // The offset is only added when a top padding is defined
            layout.setPadding(0, if (topPadding == 0) 0 else topPadding + topOffset, 0, 0)
            layout.layoutParams = params
            bar.bindSnackBarContent(snackbar, layout, inflater, null, colorResId, null, defaultMessage) {}
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not when
            // the view is only detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val uiState by viewModel.state.collectAsStateWithLifecycle()
                // Each callback is remembered so that recompositions hand installmentPlanScreen
                // the same lambda instances; the explicit Unit fixes the lambda's return type.
                val dismissToParent = remember {
                    {
                        dismiss()
                        Unit
                    }
                }
                val onPayEvent = remember {
                    { success: Boolean?, orderId: String, message: String ->
                        viewModel.sendPayEvent(success, orderId, message)
                        Unit
                    }
                }
                val onChangePaymentMethod = remember {
                    {
                        showPaymentMethods()
                    }
                }
                val submitPayment = remember {
                    { success: Boolean, orderId: String, amount: String, driveMessage: String, message: String ->
                        viewModel.submitPayment(success, amount, orderId, message, driveMessage
                        )
                    }
                }
                installmentPlanScreen(
                    screenState = uiState,
                    onMessageClose = dismissToParent,
                    completePayEvent = onPayEvent,
                    openPaymentMethodList = onChangePaymentMethod,
                    submitPayment = submitPayment,
                    showErrorSnackBar = { ShowErrorSnackBar(this, layoutInflater, it) },
                    showSuccessSnackBar = {
                        ShowSuccessSnackBar(
                            uiState.successMessage.orEmpty(),
                            this,
                            layoutInflater,
                            it
                        )
                    }
                )
            }

        }

        // This runs each time the view is created; results reach the screen only through
        // viewModel.state.
        viewModel.getInstallment()

        return composeView
    }

    private fun showPaymentMethods(){
        // The picker is shown on the parent fragment manager, so it sits beside this sheet under
        // the tag PAYMENT_METHODS.
        ChoosePaymentMethodBottomSheet.newInstance(
            requestSource = PaymentScreenRouteType.PENALTY,
            flowScreenType = FlowScreenTypeForPayment.PENALTY,
        ).show(parentFragmentManager, "PAYMENT_METHODS")
    }
}
