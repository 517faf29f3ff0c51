package feedback.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun FeedbackSuccessDialog(
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.testTag("FeedbackTestTags.DialogSuccessOk"),
            ) {
                Text(stringResource(R.string.title_cancel))
            }
        },
        title = {
            Text(stringResource(R.string.dialog_enable_screenshots_title))
        },
        text = {
            Text(stringResource(R.string.description_thanks_description))
        },
        containerColor = AppTheme.colors.background.primary,
    )
}
