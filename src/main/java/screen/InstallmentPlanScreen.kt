package screen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.flow.InstallmentPlanViewModel.ScreenState
import penalty.view.InstallmentPlan
import penalty.view.paymentInInstallmentsBottomSheet

/**
 * The instalment plan sheet's content (`InstallmentPlanBottomSheet` calls it; no file held it), made
 * of the first commit's pieces: the plan (`InstallmentPlan`: the whole sum with its pay button, the
 * schedule with a pay button on each point that can be paid, the bottom button that closes the
 * sheet), then, once a payment is chosen, its confirmation (`paymentInInstallmentsBottomSheet`: the
 * sum, the card, which opens the payment methods, and the pay button); back returns to the plan.
 * [submitPayment] takes the view model's request as (full payment, amount, date, plan id, point id),
 * the order in which the sheet hands it on; an error or a payment's answer shows in a snackbar.
 */
@Composable
fun installmentPlanScreen(
    screenState: ScreenState,
    onMessageClose: () -> Unit,
    completePayEvent: (Boolean?, String, String) -> Unit,
    openPaymentMethodList: () -> Unit,
    submitPayment: (Boolean, String, String, String, String) -> Unit,
    showErrorSnackBar: @Composable (String) -> Unit,
    showSuccessSnackBar: @Composable (Boolean) -> Unit,
) {
    var confirming by remember { mutableStateOf(false) }
    if (confirming) {
        BackHandler { confirming = false }
        paymentInInstallmentsBottomSheet(
            screenState = screenState,
            onPay = { fullPayment, installmentId, scheduleId ->
                confirming = false
                completePayEvent(fullPayment, installmentId, scheduleId)
            },
            onCardClick = openPaymentMethodList,
        )
    } else {
        InstallmentPlan(
            onPlanFieldsChanged = { scheduleId, amount, deadline, installmentId ->
                submitPayment(false, amount, deadline, installmentId, scheduleId)
                confirming = true
            },
            onSubmit = onMessageClose,
            onItemSelected = { amount, installmentId ->
                submitPayment(true, amount, "", installmentId, "")
                confirming = true
            },
            state = screenState,
        )
    }
    screenState.error?.let { showErrorSnackBar(it) }
    screenState.successMessage?.let { showSuccessSnackBar(screenState.isFullPayment == true) }
}
