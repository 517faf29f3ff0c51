/*
 * Shows the receipt instructions sheet by passing the shared content lambda to BottomSheetSurface.
 */
package dalrodex.today.refuel.presentation.info

import androidx.compose.runtime.Composable
import app.ui.component.BottomSheetSurface

@Composable
internal fun RefuelReceiptInfoScreen() {
    BottomSheetSurface(content = ReceiptInfoScreenSingletons.sheetContent)
}
