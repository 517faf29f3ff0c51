/*
 * Draws a reward goal as a row with a 24.dp image from the goal's icon URL, then the goal's text
 * in the secondary text color when text is present. The image has no content description.
 */
package reward

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kit.Text as TextString
import app.syrovel.ui.RewardUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Goal(goal: RewardUiModel.Goal) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = goal.iconUrl,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // The 6.dp spacer and the text are skipped together, so a goal with null text shows the
        // icon with no trailing gap.
        if (goal.text != null) {
            Spacer(modifier = Modifier.width(6.dp))
            TextString(
                text = goal.text,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
            )
        }
    }
}
