package dalrodex.today.refuel.presentation.receipt

import i2.ChipRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import ml.ComposableFunction3
import androidx.compose.runtime.internal.ComposableLambdaKt
import dalrodex.today.refuel.presentation.info.RefuelReceiptInfoScreenKt

object ReceiptReviewSingletons {
    /**
     * Built once and shared, so every use of the chip content is the same lambda instance and
     * recomposition can skip it; the key must stay equal to the one passed to traceEventStart.
     */
    val receiptInfoButtonContent: ComposableFunction3<ChipRowScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            1150821326,
            false,
            ReceiptReviewSingletons::renderReceiptInfoButton,
        ) as ComposableFunction3<ChipRowScope, Composer, Int, Unit>

    private fun renderReceiptInfoButton(
        receiptInfoButton: ChipRowScope,
        composer: Composer,
        changed: Int,
    ): Unit {
        // Bits 0x11 equal 16 when the scope parameter is unchanged and no forced run is asked, so
        // the body is skipped.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1150821326,
                    changed,
                    -1,
                    "dalrodex.today.refuel.presentation.receipt.ComposableSingletons\$RefuelReceiptReviewFragmentKt.lambda\$1150821326.<anonymous> (RefuelReceiptReviewFragment.kt:249)",
                )
            }
            RefuelReceiptInfoScreenKt.showReceiptInfoScreen(composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping keeps the group slots of the last run, so the info screen stays as it was.
            composer.skipToGroupEnd()
        }
    }
}
