/*
 * Shows a fixed alert whose title, message and button content all come from
 * SuccessDialogSingletons, with one confirm button.
 */
package feedback.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ui.theme.CitydriveTheme as AppTheme

@Composable
fun FeedbackSuccessDialog(
    onDismiss: () -> Unit,
) {
    // The empty onDismissRequest keeps the dialog open on back presses and outside taps until the
    // button runs onDismiss. The button's test tag lets UI tests find it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.testTag("FeedbackTestTags.DialogSuccessOk"),
                content = SuccessDialogSingletons.dialogButtonText,
            )
        },
        title = SuccessDialogSingletons.titleText,
        text = SuccessDialogSingletons.messageText,
        containerColor = AppTheme.colors.background.primary,
    )
}
