/*
 * Builds two composable lambdas once, as object properties, so every use shares the same
 * instances. Each lambda delegates to a private function that checks the changed mask, wraps its
 * work in trace events while tracing runs, and otherwise skips to the group end.
 */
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

internal object CameraReviewSingletons {
    /**
     * The overlay lambda takes an i2.r_2 scope, and the unchecked cast narrows the
     * composableLambdaInstance result to a plain function type.
     */
    @Suppress("UNCHECKED_CAST")
    val cameraOverlayLambda: (i2.r_2, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1611173319,
            false,
        ) { scope: i2.r_2, composer: Composer, changed: Int ->
            cameraOverlayContent(scope, composer, changed)
        } as (i2.r_2, Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    val cameraBottomLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1000121814,
            false,
        ) { composer: Composer, changed: Int ->
            cameraBottomContent(composer, changed)
        } as (Composer, Int) -> Unit

    private fun cameraOverlayContent(
        scope: i2.r_2,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless bits 0 and 4 equal exactly 16. For example, changed 16 gives 16 and
        // may skip, while changed 17 gives 17 and runs.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1611173319,
                    changed,
                    -1,
                    "dalrodex.today.refuel.presentation.receipt.ComposableSingletons\$RefuelReceiptReviewCameraScreenKt.lambda\$-1611173319.<anonymous> (RefuelReceiptReviewCameraScreen.kt:59)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping reuses the output already recorded for this group instead of running the
            // body again.
            composer.skipToGroupEnd()
        }
    }

    private fun cameraBottomContent(
        composer: Composer,
        changed: Int,
    ) {
        // The same check applies to the low two bits: changed 2 may skip, while 0 or 3 runs the
        // body.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1000121814,
                    changed,
                    -1,
                    "dalrodex.today.refuel.presentation.receipt.ComposableSingletons\$RefuelReceiptReviewCameraScreenKt.lambda\$-1000121814.<anonymous> (RefuelReceiptReviewCameraScreen.kt:227)",
                )
            }
            // The 24dp padding goes on every side, so the icon's box grows by 48dp in both width
            // and height.
            val iconPadding = 24.dp
            val modifier = Modifier.padding(iconPadding)
            d3.m3_2.c(e5.d_2.c(DrawableResources.receiptIcon, composer, 0), null, modifier, e5.a_2.a(ColorRes.receiptIconTint, composer, 0), composer, 432, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
