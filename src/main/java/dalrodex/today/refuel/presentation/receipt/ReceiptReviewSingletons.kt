package dalrodex.today.refuel.presentation.receipt

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import dalrodex.today.refuel.presentation.info.RefuelReceiptInfoScreen

object ReceiptReviewSingletons {
    /**
     * Built once and shared, so every use of the sheet content is the same lambda instance and
     * recomposition can skip it.
     */
    val receiptInfoButtonContent: @Composable ColumnScope.() -> Unit = {
        RefuelReceiptInfoScreen()
    }
}
