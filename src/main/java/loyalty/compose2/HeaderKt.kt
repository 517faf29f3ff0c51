/*
 * Draws a full-width header on the theme's secondary background. It stacks an optional image
 * loaded from a URL, a drag handle, the caller's content and a 16dp rounded strip in the primary
 * background colour at the bottom. Box children draw in call order, so each later one paints over
 * the earlier ones.
 */
package loyalty.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.compose.DragHandle
import ui.theme.CitydriveTheme as AppTheme
/**
 * The Box takes the height of its tallest child. With bgUrl set, a tall image can set the height;
 * otherwise the content column sets it (the content plus 64dp of padding).
 */
@Composable
fun header(
    bgUrl: String?,
    content: @Composable ColumnScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.secondary),
        contentAlignment = Alignment.TopCenter
    ) {
        // A null bgUrl skips the image, so only the secondary background shows, as on the loading
        // screen.
        if (bgUrl != null) {
            AsyncImage(
                model = bgUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        // The Box's TopCenter contentAlignment places the handle at the top centre, drawn over the
        // image.
        DragHandle()
        // The 32dp bottom padding leaves room for the 16dp strip drawn last, which would otherwise
        // cover the lowest content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Content runs in ColumnScope, so callers can use weight and align.
            content()
        }
        // Rounded top edge of the sheet that follows the header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(AppTheme.colors.background.primary)
        )
    }
}
