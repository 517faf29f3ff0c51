/*
 * Draws one square story tile from a StoriesListItemState. Box children paint in order: the image,
 * then a gradient over its lower half, then the title on top. An accent ring marks stories not yet
 * opened.
 */
package app.story.state

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun StoriesCell(state: StoriesListItemState) {
    val imageShape = RoundedCornerShape(16.dp)
    val outerShape = RoundedCornerShape(20.dp)

    // Modifier order matters here. The outer 6dp padding comes first, then the tile is forced
    // square and clipped. The 2.5dp ring is drawn next, and the inner 7dp padding leaves a gap
    // between the ring and the image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp)
            .aspectRatio(1f)
            .clip(outerShape)
            .border(
                width = 2.5.dp,
                shape = outerShape,
                color = when {
                    // Opened stories get a transparent ring, so the accent colour shows only on
                    // unopened ones.
                    state.opened -> Color.Transparent
                    else -> AppTheme.colors.controls.accent
                }
            )
            .padding(7.dp)
    ) {
        // imageUrl may be null. A backgroundColor is read as an ARGB Int, and when it is null the
        // theme's secondary background shows behind or instead of the image.
        AsyncImage(
            model = state.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .clip(imageShape)
                .background(
                    color = state.backgroundColor?.let { color -> Color(color) }
                        ?: AppTheme.colors.background.secondary,
                )
        )
        // The gradient stays clear down to the midpoint and then fades to the overlay colour at
        // the bottom, darkening the area behind the title.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(imageShape)
                .background(
                    Brush.verticalGradient(
                        0.5f to Color.Transparent,
                        1f to AppTheme.colors.background.overlay
                    )
                )
        )
        // The title is pinned bottom-start with 16dp padding and cut at three lines.
        Text(
            text = state.title,
            color = AppTheme.colors.text.primaryOpposite,
            style = AppTheme.typography.subtitle1,
            textAlign = TextAlign.Start,
            maxLines = 3,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomStart)
        )
    }
}
