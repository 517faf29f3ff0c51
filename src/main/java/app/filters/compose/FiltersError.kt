/*
 * Shows a centered error message with a retry button beneath it. It holds no state, and pressing
 * the button only invokes onRetryClick, so the caller decides what retrying does.
 */
package app.filters.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.filters.FiltersStrings

@Composable
fun FiltersError(
    title: String,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first. Then comes a 20dp inset on each side, and
    // fillMaxWidth fills what is left, so centering is relative to the padded width.
    Column(
        modifier = modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )

        // The button starts from a fresh Modifier rather than the caller's. Its test tag is the
        // literal string shown, so UI tests must match that exact text.
        Button(
            onClick = onRetryClick,
            modifier = Modifier
                .padding(top = 20.dp)
                .testTag("FiltersTestTags.RETRY_BUTTON"),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.controls.accent),
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(text = stringResource(FiltersStrings.retry))
        }
    }
}
