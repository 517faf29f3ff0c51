package feedback.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.TextString
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.feedback.FeedbackStrings

/**
 * Mirrors the error dialog object: shared lambda instances created once so the dialog's slot
 * content is stable across recompositions.
 */
object SuccessDialogSingletons {
    val dialogButtonText: @Composable RowScope.() -> Unit = {
        stringResource(FeedbackStrings.dialogButton).TextString(color = AppTheme.colors.text.action)
    }

    val titleText: @Composable () -> Unit = {
        stringResource(FeedbackStrings.successTitle).TextString(style = AppTheme.typography.body)
    }

    /**
     * Unlike the title, the message passes no style, so both color and style stay at their
     * defaults.
     */
    val messageText: @Composable () -> Unit = {
        stringResource(FeedbackStrings.successMessage).TextString()
    }

    /**
     * Preview-only lambda that shows the dialog with a do-nothing dismiss callback.
     */
    private val preview: @Composable () -> Unit = {
        FeedbackSuccessDialog({})
    }
}
