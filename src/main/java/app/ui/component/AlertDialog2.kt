/*
 * Wraps the Material 3 AlertDialog in the app theme, so callers pass plain strings and callbacks
 * and get a themed title, message and buttons. The confirm button is always shown. The dismiss
 * button appears only when showDismissButton is true.
 */
package app.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
/**
 * Back presses and outside taps call onDismissRequest, not onDismiss. onDismiss runs only from the
 * optional button, so a caller that wants both paths to close the dialog must handle each one. The
 * default colors are read from the theme at each call.
 */
@Composable
fun AlertDialog(
    title: String,
    message: String,
    confirmText: String,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    showDismissButton: Boolean = false,
    dismissText: String = "",
    shape: Shape = RectangleShape,
    containerColor: Color = AppTheme.colors.background.primary,
    iconContentColor: Color = AppTheme.colors.icon.primary,
    titleContentColor: Color = AppTheme.colors.text.primary,
    textContentColor: Color = AppTheme.colors.text.primary,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Button labels set the action color and the subtitle2 style explicitly, which
                // overrides the content colors passed to the container.
                TextString(
                    confirmText,
                    color = AppTheme.colors.text.action,
                    style = AppTheme.typography.subtitle2
                )
            }
        },
        text = {
            TextString(message)
        },
        title = {
            TextString(
                title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title2
            )
        },
        dismissButton = {
            if (showDismissButton) {
                // When showDismissButton is false the slot renders nothing, so dismissText and
                // onDismiss go unused.
                TextButton(onClick = onDismiss) {
                    TextString(
                        dismissText,
                        color = AppTheme.colors.text.action,
                        style = AppTheme.typography.subtitle2
                    )
                }
            }
        },
        shape = shape,
        containerColor = containerColor,
        iconContentColor = iconContentColor,
        titleContentColor = titleContentColor,
        textContentColor = textContentColor,
    )
}
