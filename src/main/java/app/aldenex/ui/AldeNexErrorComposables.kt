/*
 * Holds a design preview of the error layout and the retry button's label text.
 */
package app.aldenex.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.aldenex.AldeNexStrings

@Preview
@Composable
fun ErrorPreview() {
    // The retry callback here is empty, so the preview only renders the layout.
    AldeNexError(
        onRetry = {}
    )
}

/** Label of the retry button. */
@Composable
internal fun RowScope.ErrorSectionContent() {
    Text(
        text = stringResource(AldeNexStrings.retry),
        style = AppTheme.typography.title3,
        textAlign = TextAlign.Center,
    )
}
