/*
 * Shows a placeholder for the updated-offer screen while its content loads. OfferUpdatedLoading
 * stacks, from top to bottom, a subtitle, a scrollable column with two shimmer document items, a
 * weighted spacer and a disabled full-width button. The private item helper adds its shimmer bars
 * and spacers straight into that scrollable column, so its gaps count toward the column's height.
 */
package agreements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun OfferUpdatedLoading(
    modifier: Modifier = Modifier
) {
    // The caller's modifier must give this Column a bounded height, or the weighted filler spacer
    // has no leftover space to take and the button will not sit at the bottom.
    Column(
        modifier = modifier.padding(horizontal = 32.dp)
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.offer_updated_loading_subtitle),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Scrollable document placeholders
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Document items shimmer
            UpdatedDocumentShimmerItem()
            // Each item ends on a bar with no trailing spacer, so this 40dp is the whole gap
            // between the two items.
            Spacer(modifier = Modifier.height(40.dp))
            UpdatedDocumentShimmerItem()
        }

        // Space filler
        Spacer(modifier = Modifier.weight(1f))

        Spacer(modifier = Modifier.height(24.dp))

        // Footer button, disabled while loading
        Button(
            onClick = { },
            text = stringResource(R.string.documents_publish_button),
            modifier = Modifier.fillMaxWidth(),
            enabled = false
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Lays out no container of its own, so every bar and spacer becomes a direct child of the calling
 * Column.
 */
@Composable
private fun ColumnScope.UpdatedDocumentShimmerItem() {
    ShimmerBox(
        modifier = Modifier.fillMaxWidth(),
        height = 56.dp,
        cornerRadius = 8.dp
    )
    Spacer(modifier = Modifier.height(24.dp))
    // The 45dp end padding shortens this bar on the right so it looks like a shorter heading line.
    ShimmerBox(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 45.dp),
        height = 20.dp,
        cornerRadius = 8.dp
    )
    Spacer(modifier = Modifier.height(16.dp))
    ShimmerBox(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp),
        height = 20.dp,
        cornerRadius = 8.dp
    )
    Spacer(modifier = Modifier.height(16.dp))
    ShimmerBox(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp),
        height = 20.dp,
        cornerRadius = 8.dp
    )
    Spacer(modifier = Modifier.height(16.dp))
    // A fixed 164dp width, with no fillMaxWidth, makes the last line short, like a paragraph's
    // closing line.
    ShimmerBox(
        modifier = Modifier.padding(start = 20.dp),
        height = 20.dp,
        width = 164.dp,
        cornerRadius = 8.dp
    )
}
