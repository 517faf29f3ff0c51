/*
 * Renders a 70.dp circular image from imageUrl, painted over the secondary background color, with
 * a 20.dp round accent badge at the top-right corner that shows the given text centered. The badge
 * overlaps the image rather than taking layout space beside it.
 */
package reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun GoalIcon(imageUrl: String, text: String) {
    // Box stacks its children in declaration order, so the badge, declared second, draws above the
    // image.
    Box(modifier = Modifier.size(70.dp)) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(CircleShape).background(AppTheme.colors.background.secondary),
        )

        // Small round badge in the top-right corner of the icon
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.background.accent)
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.Center,
        ) {
            TextString(text = text, color = AppTheme.colors.text.primary, style = AppTheme.typography.caption1)
        }
    }
}
