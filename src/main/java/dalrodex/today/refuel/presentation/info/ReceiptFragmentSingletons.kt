/*
 * Holds one shared composable lambda that shows the receipt info screen.
 */
package dalrodex.today.refuel.presentation.info

import androidx.compose.runtime.Composable

internal object ReceiptFragmentSingletons {
    val receiptInfoContent: @Composable () -> Unit = {
        RefuelReceiptInfoScreen()
    }
}
