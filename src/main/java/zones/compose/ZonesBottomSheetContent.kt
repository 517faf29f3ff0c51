/*
 * Renders zone descriptions as a vertically scrollable bottom-sheet list. ZonesBottomSheetContent
 * turns each ZoneDescription into a ZoneRow, which shows an asynchronously loaded icon beside a
 * title and a secondary-colored caption.
 */
package zones.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.map.models.ZoneDescription
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun ZoneRow(serverIcon: String, title: String, description: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // Size is applied before padding, so the 12dp end padding lies inside the 40dp box and the
        // icon draws in 28dp of width; the null content description marks the icon as decorative.
        AsyncImage(
            model = serverIcon,
            contentDescription = null,
            modifier = Modifier.size(40.dp).padding(end = 12.dp),
            alignment = Alignment.TopCenter,
        )
        // Bottom padding on the text column spaces consecutive rows 16dp apart.
        Column(Modifier.padding(bottom = 16.dp)) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
                modifier = Modifier.padding(bottom = 6.dp),
            )
            Text(
                text = description,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption1,
            )
        }
    }
}

@Composable
fun ZonesBottomSheetContent(zones: List<ZoneDescription>) {
    // The column scrolls when the zones outgrow the sheet; an empty list renders nothing inside
    // it.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        zones.forEach { zone ->
            ZoneRow(
                serverIcon = zone.iconUrl,
                title = zone.title,
                description = zone.description,
            )
        }
    }
}
