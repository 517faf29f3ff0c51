/*
 * Renders one notification as a left-aligned column: optional title, body and creation time, then
 * a divider. Each text line appears only when its value is non-null. A message with no title, body
 * or time still shows its padded divider.
 */
package notifications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import messages.domain.Message
import app.compose.TextString
import ui.theme.CitydriveTheme as AppTheme
/**
 * The default zone is read once, when this value is first initialized, so a later device time zone
 * change is not picked up. The month abbreviation follows the default locale, for example "05 Mar
 * 14:30" in English.
 */
private val timeFormatter = DateTimeFormatter
    .ofPattern("dd MMM HH:mm")
    .withZone(ZoneId.systemDefault())

@Composable
fun NotificationItem(
    item: Message,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
    ) {
        // maxLines = 1 keeps the title to a single line, while the body has no line limit.
        item.title?.TextString(
            color = AppTheme.colors.text.primary,
            maxLines = 1,
            style = AppTheme.typography.title3,
        )

        // The 16dp vertical padding separates the body from both the title and the time.
        item.body?.TextString(
            modifier = Modifier.padding(vertical = 16.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.caption1,
        )

        // If createdAt is null, the format call is skipped and no time line is drawn.
        item.createdAt?.format(timeFormatter)?.TextString(
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.caption1,
        )

        // The top padding puts 16dp between the last text line and the divider.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            thickness = 1.dp,
            color = AppTheme.colors.stroke.secondary,
        )
    }
}
