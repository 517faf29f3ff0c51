/*
 * Draws a fixed 230dp header with a cropped remote image as its backdrop, a back button with
 * caller-supplied content on top, and a rounded strip along the bottom edge. Box children are
 * painted in order, so the image comes first, the column over it, and the strip last on top of
 * both.
 */
package app.favoritelocations.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Header(
    imageUrl: String?,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(230.dp)
                .background(AppTheme.colors.background.secondary),
    ) {
        // The secondary background colour behind the image shows through while nothing is loaded,
        // for example when imageUrl is null.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            BackButton(onBackClick)

            // The 16dp bottom padding equals the strip's height, so the caller's content ends just
            // above the strip and is not covered by it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
            ) {
                content()
            }
        }

        // Rounded strip along the bottom edge of the header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(AppTheme.colors.background.primary),
        )
    }
}
