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
 * Mirrors the error dialog object: shared lambda instances created once so the dialog's slot
 * content is stable across recompositions.
 */
object SuccessDialogSingletons {
    val dialogButtonText: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            565488587,
            false,
            { _: RowScope, composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            565488587,
                            changed,
                            -1,
                            "dalrodex.today.feature.feedback.ui.dialogs.ComposableSingletons\$FeedbackSuccessDialogKt.lambda\$565488587.<anonymous> (FeedbackSuccessDialog.kt:31)",
                        )
                    }
                    // The 4090 defaults mask leaves every optional argument default except the
                    // explicit button color.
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
                    composer.skipToGroupEnd()
                }
            },
        ) as (RowScope, Composer, Int) -> Unit

    /**
     * Negative keys are valid; the key only has to match the one passed to traceEventStart and
     * differ from the other lambdas.
     */
    val titleText: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1619535516,
            false,
            { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1619535516,
                            changed,
                            -1,
                            "dalrodex.today.feature.feedback.ui.dialogs.ComposableSingletons\$FeedbackSuccessDialogKt.lambda\$-1619535516.<anonymous> (FeedbackSuccessDialog.kt:18)",
                        )
                    }
                    // 2046 keeps color defaulted despite the 0L passed, while the body typography
                    // overrides the style.
                    TextString(
                        stringResource(
                            FeedbackStrings.successTitle,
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
     * Unlike the title, the message passes no style, and the 4094 mask leaves both color and style
     * at their defaults.
     */
    val messageText: (Composer, Int) -> Unit =
        composableLambdaInstance(
            736892483,
            false,
            { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            736892483,
                            changed,
                            -1,
                            "dalrodex.today.feature.feedback.ui.dialogs.ComposableSingletons\$FeedbackSuccessDialogKt.lambda\$736892483.<anonymous> (FeedbackSuccessDialog.kt:23)",
                        )
                    }
                    // Text, color and style all come from defaults or resources here, so this
                    // lambda never reads any theme values.
                    TextString(
                        stringResource(
                            FeedbackStrings.successMessage,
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
                        null,
                        composer,
                        0,
                        0,
                        4094,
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
     * Preview-only lambda; the remembered no-op keeps the dismiss callback identical between
     * recompositions.
     */
    private val preview: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1197547447,
            false,
            { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1197547447,
                            changed,
                            -1,
                            "dalrodex.today.feature.feedback.ui.dialogs.ComposableSingletons\$FeedbackSuccessDialogKt.lambda\$1197547447.<anonymous> (FeedbackSuccessDialog.kt:43)",
                        )
                    }
                    // Composer.Empty marks a slot never written, so the lambda is created only on
                    // the first composition.
                    var noOp = composer.rememberedValue()
                    if (noOp == Composer.Empty) {
                        noOp = { }
                        composer.updateRememberedValue(noOp)
                    }
                    // Flag 6 marks the single callback argument as static.
                    FeedbackSuccessDialog(
                        noOp as () -> Unit,
                        composer,
                        6,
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
