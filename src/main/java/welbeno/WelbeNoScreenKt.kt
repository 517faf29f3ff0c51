/*
 * Shows a full-screen error state for a Throwable: a centered column with an image, a title and a
 * description, plus a reload button pinned to the bottom. A BackendException supplies its own
 * title and text, and string resources are the fallback. Any other throwable gets the generic
 * strings. Tapping the button calls the caller's onReload.
 */
package welbeno

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.compose.DrawableIds
import androidx.compose.foundation.layout.statusBarsPadding
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button as AppButton
import kit.Text as AppText
import app.compose.StringIds
import dalrodex.today.core.network.exception.BackendException

@Composable
fun WelbeNoScreen(
    throwable: Throwable,
    onReload: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The incoming modifier gets the background before statusBarsPadding wraps it, and fillMaxSize and the 20
    // dp padding come after, so the padding insets the content but not the background.
    Box(
        modifier = modifier.background(AppTheme.colors.background.primary).statusBarsPadding()
            .fillMaxSize()
            .padding(20.dp)
    ) {
        // Centered with 32 dp of horizontal inset on top of the box's 20 dp, so the text wraps
        // narrower than the button, which spans the full padded width.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services skip the image, so the title
            // and description carry the message.
            Image(painter = painterResource(DrawableIds.errorImage), contentDescription = null)
            Spacer(Modifier.height(36.dp))
            ErrorTitle(throwable)
            Spacer(Modifier.height(24.dp))
            ErrorDescription(throwable)
        }
        // This is a later child of the same Box, so if the text grows tall enough the button is
        // drawn over it instead of pushing it up.
        ReloadButton(onReload)
    }
}

@Composable
private fun ErrorTitle(throwable: Throwable) {
    // Backend errors may carry their own title; otherwise a generic one is shown
    val title = (throwable as? BackendException)?.title ?: stringResource(StringIds.errorTitle)
    AppText(
        title,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title3,
    )
}

@Composable
private fun ErrorDescription(throwable: Throwable) {
    // Backend errors may carry their own description; otherwise a generic one is shown
    val description = (throwable as? BackendException)?.text ?: stringResource(StringIds.errorDescription)
    AppText(
        description,
        color = AppTheme.colors.text.secondary,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun BoxScope.ReloadButton(onReload: () -> Unit) {
    // BottomCenter alignment needs the BoxScope receiver, so this can only be called inside a Box,
    // and UI tests find the button by its test tag.
    AppButton(
        onReload,
        stringResource(StringIds.reload),
        Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .testTag("AldeNexTestTags.AldeNexReloadOnError"),
        style = ButtonStyle.SECONDARY,
    )
}
