/*
 * Holds shared composable lambdas. One draws the close icon that Snackbar uses as its dismiss
 * button content, and a preview draws Snackbar with fixed data.
 */
package ui.snackbar

import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose.DrawableIds
import ui.theme.CitydriveTheme as AppTheme
object SnackbarSingletons {
    /**
     * One instance is reused by every snackbar's close button.
     */
    val snackbarTextLambda: @Composable () -> Unit = { snackbarTextPreview() }
    private val snackbarPreviewLambda: @Composable () -> Unit = { snackbarPreview() }
}

@Composable
private fun snackbarTextPreview() {
    // The close icon is always tinted primary, whatever the message type.
    val painter = painterResource(DrawableIds.icClose)
    val tint = AppTheme.colors.icon.primary
    Icon(painter, null, tint = tint)
}

@Composable
private fun snackbarPreview() {
    Snackbar(PreviewSnackbarData())
}

/**
 * A fixed SnackbarData for previews; performAction and dismiss do nothing, so pressing dismiss in
 * a preview has no effect.
 */
private class PreviewSnackbarData : SnackbarData {
    /**
     * A SUCCESS message with a title and a dismiss action, so the preview shows the title, the
     * message and the close button.
     */
    override val visuals = SnackbarMessage(
        type = SnackbarMessage.SnackbarType.SUCCESS,
        message = "Message",
        title = "Title",
        withDismissAction = true,
    )

    override fun performAction() = Unit

    override fun dismiss() = Unit
}
