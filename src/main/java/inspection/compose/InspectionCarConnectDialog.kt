/*
 * Resolves localized text for a connect-or-disconnect confirmation and shows it in a themed
 * Material 3 alert dialog. The public route picks the message and confirm label from isConnected,
 * then passes plain strings to a private dialog that lays out the buttons, title and body. No
 * state is held here, so showing, hiding and acting on the choice are left to the caller's
 * callbacks.
 */
package inspection.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.material3.TextButton
import dalrodex.today.feature.inspection.InspectionStrings

/**
 * The title and cancel label are the same in both states, and only the message and confirm label
 * switch, so isConnected true gives the disconnect wording.
 */
@Composable
fun InspectionCarConnectDialogRoute(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    isConnected: Boolean,
) {
    val title = stringResource(InspectionStrings.car_connect_dialog_title)
    val message = stringResource(
        if (isConnected) InspectionStrings.car_disconnect_dialog_message
        else InspectionStrings.car_connect_dialog_message
    )
    val confirmText = stringResource(
        if (isConnected) InspectionStrings.disconnect_button
        else InspectionStrings.connect_button
    )
    val cancelText = stringResource(InspectionStrings.cancel_button)

    InspectionCarConnectDialog(
        onDismissRequest = onDismissRequest,
        onConfirm = onConfirm,
        title = title,
        message = message,
        actionLabel = confirmText,
        cancelLabel = cancelText
    )
}

@Composable
private fun InspectionCarConnectDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    actionLabel: String,
    cancelLabel: String,
) {
    // The cancel button, a back press and a tap outside all call onDismissRequest, so the caller
    // cannot tell them apart.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { ActionButton(onConfirm, actionLabel) },
        dismissButton = { CancelButton(onDismissRequest, cancelLabel) },
        title = { TitleText(title) },
        text = { MessageText(message) },
        containerColor = AppTheme.colors.background.primary
    )
}

@Composable
private fun ActionButton(onClick: () -> Unit, text: String) {
    TextButton(onClick) {
        Text(
            text = text,
            color = AppTheme.colors.text.primary
        )
    }
}

/**
 * Styled the same as ActionButton, and the two differ only in the callback and label passed in.
 */
@Composable
private fun CancelButton(onClick: () -> Unit, text: String) {
    TextButton(onClick) {
        Text(
            text = text,
            color = AppTheme.colors.text.primary
        )
    }
}

@Composable
private fun TitleText(text: String) {
    Text(
        text = text,
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.title2
    )
}

/**
 * The secondary color and body style set the message apart from the primary-colored title.
 */
@Composable
private fun MessageText(text: String) {
    Text(
        text = text,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body
    )
}
