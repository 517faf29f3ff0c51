package feedback.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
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
     * The dialog button's text: only the text and the color are set, every other parameter is left
     * at its default.
     */
    val dialogButtonText: @Composable RowScope.() -> Unit = {
        stringResource(FeedbackStrings.dialogButton).TextString(color = AppTheme.colors.text.action)
    }

    /**
     * Only the text and the typography style take effect; the color is left at its default.
     */
    val titleText: @Composable () -> Unit = {
        stringResource(FeedbackStrings.errorTitle).TextString(style = AppTheme.typography.body)
    }

    /**
     * Private and only reachable from a preview; it renders the dialog with an empty string and a
     * do-nothing callback.
     */
    private val preview: @Composable () -> Unit = {
        FeedbackErrorDialog("", {})
    }
}
