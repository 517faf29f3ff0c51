/*
 * Draws one snackbar card from Material3 SnackbarData whose visuals must be a SnackbarMessage.
 * Snackbar wraps the content in a rounded, elevated Surface. snackbarContent lays out an icon, a
 * column with an optional title and the message, and an optional close button. The icon, iconColor
 * and textColor functions pick the painter and theme colors from the message type. The close
 * button calls dismiss on the same SnackbarData that was passed in.
 */
package ui.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.DrawableIds
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
/**
 * Both the host slot lambda and the preview draw through this function, so it must handle every
 * SnackbarData they supply.
 */
@Composable
fun Snackbar(cardSelectionState: SnackbarData) {
    // This cast fails for any SnackbarData whose visuals are something other than SnackbarMessage.
    val visuals = cardSelectionState.visuals as SnackbarMessage
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = AppTheme.colors.background.primary,
        shadowElevation = 4.dp,
    ) {
        // The raw SnackbarData is passed along as well as the visuals because only it can dismiss
        // the snackbar.
        snackbarContent(visuals, cardSelectionState)
    }
}

@Composable
private fun snackbarContent(
    visuals: SnackbarMessage,
    cardSelectionState: SnackbarData,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description and is always 24dp, with both the image and the tint
        // chosen by type.
        Icon(icon(visuals.type), null, Modifier.size(24.dp), iconColor(visuals.type))
        // Weight 1 makes the text column fill the remaining row width, which pushes the close
        // button to the end.
        Column(modifier = Modifier.weight(1.0f)) {
            val title = visuals.title
            // The title is shown only when it is present and gets a type color, while the message
            // keeps the default text color.
            if (title != null) {
                AppText(
                    title,
                    color = textColor(visuals.type),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.subtitle1,
                )
            }
            AppText(
                visuals.message,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = AppTheme.typography.body,
            )
        }
        if (visuals.withDismissAction) {
            // The lambda is kept and rebuilt only when cardSelectionState changes, so the button
            // does not get a new callback on every recomposition.
            val dismissAction = remember(cardSelectionState) { { dismissSnackbar(cardSelectionState) } }
            // The button content is one shared lambda from SnackbarSingletons that draws the close
            // icon.
            IconButton(onClick = dismissAction, content = SnackbarSingletons.snackbarTextLambda)
        }
    }
}

/**
 * Calling dismiss ends the pending showSnackbar call with a Dismissed result.
 */
private fun dismissSnackbar(cardSelectionState: SnackbarData) {
    cardSelectionState.dismiss()
}

/**
 * Four types share one drawable, and only PAID_START uses a different icon.
 */
@Composable
private fun icon(type: SnackbarMessage.SnackbarType): Painter = when (type) {
    SnackbarMessage.SnackbarType.NEUTRAL -> painterResource(DrawableIds.icSnackbar)
    SnackbarMessage.SnackbarType.ATTENTION -> painterResource(DrawableIds.icSnackbar)
    SnackbarMessage.SnackbarType.ERROR -> painterResource(DrawableIds.icSnackbar)
    SnackbarMessage.SnackbarType.SUCCESS -> painterResource(DrawableIds.icSnackbar)
    SnackbarMessage.SnackbarType.PAID_START -> painterResource(DrawableIds.icSydeRex)
}

/**
 * ATTENTION and PAID_START share the accent tint.
 */
@Composable
private fun iconColor(type: SnackbarMessage.SnackbarType): Color = when (type) {
    SnackbarMessage.SnackbarType.NEUTRAL -> AppTheme.colors.icon.primary
    SnackbarMessage.SnackbarType.ATTENTION -> AppTheme.colors.icon.accent
    SnackbarMessage.SnackbarType.ERROR -> AppTheme.colors.icon.critical
    SnackbarMessage.SnackbarType.SUCCESS -> AppTheme.colors.icon.active
    SnackbarMessage.SnackbarType.PAID_START -> AppTheme.colors.icon.accent
}

/**
 * This color is used only for the title, never for the message.
 */
@Composable
private fun textColor(type: SnackbarMessage.SnackbarType): Color = when (type) {
    SnackbarMessage.SnackbarType.NEUTRAL -> AppTheme.colors.text.primary
    SnackbarMessage.SnackbarType.ATTENTION -> AppTheme.colors.text.actionSecondary
    SnackbarMessage.SnackbarType.ERROR -> AppTheme.colors.text.critical
    SnackbarMessage.SnackbarType.SUCCESS -> AppTheme.colors.text.action
    SnackbarMessage.SnackbarType.PAID_START -> AppTheme.colors.text.actionSecondary
}
