package dalrodex.today.refuel.presentation.receipt

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import app.designsystem.DrawableResources

/**
 * Holds one shared composable lambda so every recomposition reuses the same instance; its key must
 * stay constant.
 */
internal object PhotoPreviewSingletons {
    @Suppress("UNCHECKED_CAST")
    val photoPreviewLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(
            2064234552,
            false,
        ) { composer: Composer, changed: Int ->
            photoPreviewContent(composer, changed)
        } as (Composer, Int) -> Unit

    private fun photoPreviewContent(
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless the low two bits of changed equal 2; when skipped, the group must
        // still be closed via skipToGroupEnd.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2064234552,
                    changed,
                    -1,
                    "dalrodex.today.refuel.presentation.receipt.ComposableSingletons\$RefuelReceiptPhotoPreviewScreenKt.lambda\$2064234552.<anonymous> (RefuelReceiptPhotoPreviewScreen.kt:62)",
                )
            }
            // The receipt icon is inset 24dp on every side and tinted with the design system's
            // receipt colour.
            val iconPadding = 24.dp
            val modifier = Modifier.padding(iconPadding)
            j3.k0_2.a(e5.d_2.c(DrawableResources.receiptIcon, composer, 0), null, modifier, e5.a_2.a(ColorRes.receiptIconTint, composer, 0), composer, 432, 0)
            // Trace start and end are paired under the same check so trace sections stay balanced.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
