/*
 * Renders a full-screen error state for any Throwable, with a centred image, title and description
 * and a column of buttons at the bottom. Each helper checks whether the throwable is a
 * BackendException and, if so, takes its content from it; otherwise it falls back to bundled
 * resources. A reload button calling onReload is always shown last.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import coil.compose.AsyncImage
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.core.network.exception.BackendException
import kit.Text as TextString

@Composable
fun ErrorScreen(
    throwable: Throwable,
    onReload: () -> Unit,
    modifier: Modifier = Modifier,
    onActionClick: ((String) -> Unit)? = null,
) {

    // The background is applied before systemBarsPadding, so it also fills the area behind the
    // system bars. The 20 dp padding then applies inside the bar insets.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background.primary)
            .systemBarsPadding()
            .fillMaxSize()
            .padding(20.dp),
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(throwable)
            Spacer(modifier = Modifier.height(36.dp))
            Title(throwable)
            Spacer(modifier = Modifier.height(24.dp))
            Description(throwable)
        }

        Buttons(throwable, onActionClick, onReload)

    }
}

/**
 * Declared on BoxScope so the column can call align and anchor itself to the bottom centre of the
 * parent Box. The buttons are stacked with 16 dp between them.
 */
@Composable
private fun BoxScope.Buttons(
    throwable: Throwable,
    onActionClick: ((String) -> Unit)?,
    onReload: () -> Unit,
) {
    Column(
        modifier = Modifier.align(Alignment.BottomCenter),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        (throwable as? BackendException)
            ?.actions
            ?.let { actions ->
                if (onActionClick != null) {
                    // Adds one secondary button per backend action, in list order, and each button
                    // passes its action's uri to onActionClick. An empty list adds no buttons. A
                    // null onActionClick, or a throwable that is not a BackendException, leaves
                    // only the reload button.
                    actions.forEach { action1 ->
                        Button(
                            onClick = { onActionClick(action1.uri) },
                            text = action1.text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("ErrorScreenTestTag.ErrorButton"),
                            style = ButtonStyle.SECONDARY,
                        )
                    }
                }
            }
        Button(
            onClick = onReload,
            text = stringResource(R.string.reload),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ErrorScreenTestTag.ReloadButton"),
            style = ButtonStyle.SECONDARY
        )
    }
}

@Composable
private fun Description(throwable: Throwable) {
    // Uses the backend's text when the throwable is a BackendException and that text is not null.
    // Any other throwable gets the generic description string.
    val description = (throwable as? BackendException)?.text
        ?: stringResource(R.string.error_description)
    TextString(
        text = description,
        modifier = Modifier.padding(horizontal = 32.dp),
        color = AppTheme.colors.text.secondary,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun Title(throwable: Throwable) {
    // Follows the same fallback rule as the description, but uses the title3 style and the default
    // text color.
    val title = (throwable as? BackendException)?.title ?: stringResource(R.string.error_title)
    TextString(
        text = title,
        modifier = Modifier.padding(horizontal = 32.dp),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title3,
    )
}

@Composable
private fun Image(throwable: Throwable) {
    // A backend image URL is loaded asynchronously at a fixed 76 dp size. Without one, the bundled
    // error drawable is shown at its own size.
    val image = (throwable as? BackendException)?.imageUrl
    if (image != null) {
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.size(76.dp)
        )
    } else {
        Image(
            painter = painterResource(R.drawable.error),
            contentDescription = null,
        )
    }
}
