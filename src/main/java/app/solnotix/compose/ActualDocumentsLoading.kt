/*
 * Shows a placeholder for the documents list while it loads: three shimmer bars 144, 144 and 94 dp
 * wide, under a 16 dp top gap on the primary background.
 */
package app.solnotix.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActualDocumentsLoading(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.primary),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The bar count is fixed at three, whatever number of documents later loads.
        ActualDocumentShimmerBox(width = 144.dp)
        ActualDocumentShimmerBox(width = 144.dp)
        ActualDocumentShimmerBox(width = 94.dp)
    }
}

@Composable
private fun ActualDocumentShimmerBox(width: Dp) {
    // All bars pass the same corner radius, full-width modifier and spacing arguments; only the
    // width differs, so the bars differ only in length.
    ShimmerBox(
        cornerRadius = 20.dp,
        modifier = Modifier.fillMaxWidth(),
        top = 8.dp,
        bottom = 18.dp,
        start = 18.dp,
        end = 20.dp,
        width = width,
    )
}
