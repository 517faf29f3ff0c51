/*
 * Shows a list of periods as stacked full-width rows, one per entry in the list order. Each row
 * puts the optional title and caption at the left and the optional value and dimension at the
 * right, with a weighted spacer between them. An active period shows its title and value in the
 * primary text colour; any other period uses the secondary colour. Only an inactive period is
 * followed by a divider.
 */
package loyalty.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import app.syrovel.ui.DetailsUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun Period(period: DetailsUiModel.Period) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title leaves no text and no gap, so the caption (if any) starts at the left edge
        // after its own 4dp spacer.
        period.title?.let { text ->
            TextString(
                text = text,
                color = if (period.active) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
        }
        // The 4dp spacer sits inside the let, so the gap appears only when a caption exists.
        period.caption?.let { text ->
            Spacer(modifier = Modifier.width(4.dp))
            TextString(
                text = text,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
        }
        // Weight 1 gives this spacer all leftover row width, pushing value and dimension to the
        // right end.
        Spacer(modifier = Modifier.weight(1f))
        period.value?.let { text ->
            TextString(
                text = text,
                color = if (period.active) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption1
            )
        }
        period.dimension?.let { text ->
            Spacer(modifier = Modifier.width(4.dp))
            TextString(
                text = text,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption1
            )
        }
    }
}

@Composable
fun Periods(periods: List<DetailsUiModel.Period>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        periods.forEach { period ->
            Period(period)
            // For [active, inactive] the column is: row, 8dp, row, 8dp, divider, 8dp. An active
            // row gets only the trailing 8dp.
            if (!period.active) {
                Spacer(modifier = Modifier.height(8.dp))
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = AppTheme.colors.stroke.primary
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
