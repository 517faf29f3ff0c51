/*
 * Draws a row with the expanded tariff card's title and subtitle stacked on the left and a
 * tappable details box on the right. Both texts use the colour passed in, and a tap on the box
 * calls onDetailsClick.
 */
package tariffs2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dalrodex.today.composecore.TextStyles

/** The expanded tariff card's title and subtitle, in the card's text colour, and its details button. */
@Composable
internal fun ExpandedTariffTitleRow(
    title: String,
    subtitle: String,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier,
    selectedTextColor: Color,
) {
    // Top alignment keeps the details box level with the title when the subtitle makes the column
    // taller.
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // weight(1f) gives the texts whatever width the details box leaves, so long titles wrap
        // instead of pushing the box out.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = TextStyles.title2, color = selectedTextColor)
            Text(text = subtitle, style = TextStyles.subtitle1, color = selectedTextColor)
        }
        // clickable comes before padding, so the 4dp padding is part of the tap area.
        Box(modifier = Modifier.clickable(onClick = onDetailsClick).padding(4.dp)) {
            TariffItemsComposables.tariffItemLambda()
        }
    }
}
