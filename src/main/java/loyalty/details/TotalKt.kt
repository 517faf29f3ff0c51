/*
 * Draws a total as a full-width column. Its first row holds a title on the left and a value with
 * its dimension pushed to the right edge, with an optional subtitle beneath. Each of the four
 * texts is shown only when its field is non-null, so any mix of present and absent fields lays out
 * without empty gaps.
 */
package loyalty.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kit.Text
import app.syrovel.ui.DetailsUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Total(total: DetailsUiModel.Total) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the title is null, the weighted spacer still fills the row, so the value stays
            // right-aligned.
            total.title?.let { title ->
                Text(
                    text = title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title2
                )
            }
            // Pushes the value and its dimension to the end of the row
            Spacer(Modifier.weight(1.0f))
            total.value?.let { value ->
                Text(
                    text = value,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title2
                )
            }
            // The 4 dp gap is added only together with the dimension, so a value without a
            // dimension sits flush with the end of the row.
            total.dimension?.let { dimension ->
                Spacer(Modifier.width(4.dp))
                Text(
                    text = dimension,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body
                )
            }
        }
        // Placed under the whole row rather than under the title, in the tertiary caption style.
        total.subtitle?.let { subtitle ->
            Text(
                text = subtitle,
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.caption1
            )
        }
    }
}
