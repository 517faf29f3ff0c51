package feedback.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.compose.TextString
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.feedback.FeedbackStrings

/**
 * Each property holds one composable lambda created once at class load, so every call site shares
 * the same instance and recomposition can skip it when nothing else changed.
 */
object ErrorDialogSingletons {
    /**
     * The integer key passed to composableLambdaInstance must stay stable and unique per lambda;
     * the trace call below reuses the same key.
     */
    val dialogButtonText: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            317666192,
            false,
            { _: RowScope, composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            317666192,
                            changed,
                            -1,
                            "dalrodex.today.feature.feedback.ui.dialogs.ComposableSingletons\$FeedbackErrorDialogKt.lambda\$317666192.<anonymous> (FeedbackErrorDialog.kt:30)",
                        )
                    }
                    // The final argument 4090 is a defaults mask: every optional parameter except
                    // the text and the color is left at its default, so only those two are applied
                    // here.
                    TextString(
                        stringResource(
                            FeedbackStrings.dialogButton,
                            composer,
                            0,
                        ),
                        null,
                        AppTheme.colors(composer, AppTheme.DEFAULT_VALUE).text.dialogButton,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        4090,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Leaving the group untouched keeps the slot table aligned with the previous
                    // composition when the body is skipped.
                    composer.skipToGroupEnd()
                }
            },
        ) as (RowScope, Composer, Int) -> Unit

    /**
     * This lambda takes no scope receiver, so the skip test reads only the low two bits of
     * changed.
     */
    val titleText: (Composer, Int) -> Unit =
        composableLambdaInstance(
            788951895,
            false,
            { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            788951895,
                            changed,
                            -1,
                            "dalrodex.today.feature.feedback.ui.dialogs.ComposableSingletons\$FeedbackErrorDialogKt.lambda\$788951895.<anonymous> (FeedbackErrorDialog.kt:20)",
                        )
                    }
                    // Color is passed as 0L and the 2046 defaults mask marks it defaulted, so only
                    // the text and the typography style take effect.
                    TextString(
                        stringResource(
                            FeedbackStrings.errorTitle,
                            composer,
                            0,
                        ),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppTheme.typography(composer, AppTheme.DEFAULT_VALUE).body,
                        composer,
                        0,
                        0,
                        2046,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit

    /**
     * Private and only reachable from a preview; it renders the dialog with an empty string and a
     * do-nothing callback.
     */
    private val preview: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1278299735,
            false,
            { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1278299735,
                            changed,
                            -1,
                            "dalrodex.today.feature.feedback.ui.dialogs.ComposableSingletons\$FeedbackErrorDialogKt.lambda\$1278299735.<anonymous> (FeedbackErrorDialog.kt:42)",
                        )
                    }
                    // The no-op callback is remembered so each recomposition passes the same
                    // instance; a fresh lambda each time would register as a changed argument.
                    var noOp = composer.rememberedValue()
                    if (noOp == Composer.Empty) {
                        noOp = { }
                        composer.updateRememberedValue(noOp)
                    }
                    // Flag value 54 marks both arguments as static, letting the dialog skip
                    // recomposition when only the preview is redrawn.
                    FeedbackErrorDialog(
                        "",
                        noOp as () -> Unit,
                        composer,
                        54,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit
}
