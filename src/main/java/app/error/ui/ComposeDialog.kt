/*
 * Shows a two-button alert dialog whose body is one message, not a title. Both buttons share the
 * action text colour and small body style. The caller controls when it closes through onConfirm
 * and onDismiss.
 */
package app.error.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import app.designsystem.ColorRes
import dalrodex.today.composecore.TextStyles

@Composable
fun ComposeDialogWithoutTitle(
  title: String,
  confirmText: String,
  dismissText: String,
  onConfirm: () -> Unit,
  onDismiss: () -> Unit = {}
) {
  // onDismiss serves both the dismiss button and outside dismiss requests. With the default empty
  // lambda, the dialog stays up until the caller stops composing it.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = onConfirm) {
        // Both labels are uppercased here, so callers pass them in normal case.
        Text(
          confirmText.uppercase(),
          color = colorResource(ColorRes.actionText),
          style = TextStyles.bodySmall
        )
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text(
          dismissText.uppercase(),
          color = colorResource(ColorRes.actionText),
          style = TextStyles.bodySmall
        )
      }
    },
    // The dialog has no title slot; the main text goes into the text slot.
    text = {
      Text(
        title,
        modifier = Modifier.testTag("FeedbackTestTags.AlertDeleteTitle"),
        color = colorResource(ColorRes.dialogText),
        style = TextStyles.bodySmall
      )
    }
  )
}
