/*
 * Shows a single-button alert whose body is the given message, or a string resource when the
 * message is null. The title and button content come from ErrorDialogSingletons.
 */
package feedback.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun FeedbackErrorDialog(
    message: String?,
    onDismiss: () -> Unit,
) {
    // The empty onDismissRequest ignores back presses and outside taps, so only the confirm button
    // closes the dialog through onDismiss.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = onDismiss, content = ErrorDialogSingletons.dialogButtonText)
        },
        title = ErrorDialogSingletons.titleText,
        text = {
            Text(message ?: stringResource(R.string.description_feedback_rate_error))
        },
        containerColor = AppTheme.colors.background.primary,
    )
}
