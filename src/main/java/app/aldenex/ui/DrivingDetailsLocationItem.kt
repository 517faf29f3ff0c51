/*
 * Lays out one location entry as three stacked lines: a main address, a secondary address line and
 * a formatted time. The shades run from primary to tertiary text color.
 */
package app.aldenex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Built once for the file and reused on every composition, since DateTimeFormatter is immutable.
 * withZone converts the time to the system zone captured at initialization, so 10:00 UTC prints as
 * 12:00 on a UTC+2 device; EEEE gives the full localized day name.
 */
private val formatter = DateTimeFormatter.ofPattern("EEEE, dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault())
@Composable
fun DrivingDetailsLocationItem(
    addressLine1: String,
    addressLine2: String,
    time: ZonedDateTime,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextString(
            text = addressLine1,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.caption1,
        )

        // The 4dp vertical padding spaces this middle line from both neighbours.
        TextString(
            text = addressLine2,
            modifier = Modifier.padding(vertical = 4.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )

        TextString(
            text = time.format(formatter),
            color = AppTheme.colors.text.tertiary,
            style = AppTheme.typography.caption1,
        )
    }
}
