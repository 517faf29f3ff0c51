/*
 * Draws a minute header in two parts. The first is a title row ending in an info icon, and only
 * the icon calls onClick. The second is a description area that depends on uiState.description. A
 * null value means it is still loading and shows a full-width shimmer. A success shows its text,
 * and a failure shows nothing at all.
 */
package meltatec.minute

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import app.ui.component.ShimmerBox
import dalrodex.today.R.drawable as Drawables
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun MinuteHeader(
    uiState: MinuteHeaderUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before this padding, so any padding it carries sits outside the
    // 20dp sides and 24dp bottom.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            TextString(
                modifier = Modifier
                    .padding(end = 8.dp),
                text = uiState.title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3
            )

            // Only the 20dp icon is clickable, not the title. The testTag is a plain string
            // literal, so lookups must use exactly this text.
            Icon(
                painter = painterResource(Drawables.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = onClick)
                    .testTag("MeltaTecTestTags.CAR_PREVIEW_MINUTE_TARIFF_INFO_BUTTON"),
                tint = AppTheme.colors.icon.primary
            )
        }

        val description = uiState.description
        // Null stands for not loaded yet, and the shimmer holds the space until a Result arrives.
        if (description == null) {
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth(),
                width = 40.dp
            )
        } else {
            // For a failed Result, getOrNull gives null, so no text and no placeholder is drawn.
            description.getOrNull()?.let {
                TextString(
                    text = it,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
