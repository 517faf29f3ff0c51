/*
 * Lays out task cards side by side in one row. Each card gets weight 1, so cards share the row
 * width equally, with 8dp gaps between neighbours. A card is a rounded 130dp-high box with an icon
 * loaded from a URL in its bottom-right corner and the title and optional description drawn over
 * it. An empty list draws an empty row.
 */
package loyalty.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kit.Text as TextString
import app.syrovel.ui.DetailsUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun Task(
    task: DetailsUiModel.Task,
    modifier: Modifier = Modifier
) {
    // Clipping comes before the background, so the background is drawn with the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .height(height = 130.dp)
            .background(color = AppTheme.colors.background.secondary),
    ) {
        // The image is declared before the column, so the text is drawn on top of it. FillWidth
        // scales the image to 74dp wide and keeps its aspect ratio.
        AsyncImage(
            model = task.iconUrl,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .width(74.dp),
            contentScale = ContentScale.FillWidth,
        )
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),) {
            task.title?.let { text ->
                TextString(
                    text = text,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title3
                )
            }
            task.description?.let { text ->
                Spacer(modifier = Modifier.height(4.dp))
                TextString(
                    text = text,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.caption1
                )
            }
        }
    }
}

@Composable
fun Tasks(tasks: List<DetailsUiModel.Task>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tasks.forEachIndexed { index, task ->
            Task(task, Modifier.weight(1f))
            // Gaps go only between cards. With three tasks and row width W, each card gets (W -
            // 16dp) / 3.
            if (index != tasks.lastIndex) {
                Spacer(modifier = Modifier.width(8.dp))
            }
            // A single task only takes half of the row
            if (tasks.size < 2) {
                // The card and this spacer both have weight 1, so each takes half the width.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
