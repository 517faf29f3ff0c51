/*
 * Draws one row of the trip history and the spinner shown while pages load. The row formats the
 * trip's start with one shared formatter and reports a tap by the trip's order id.
 */
package app.aldenex.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.driving.AldeNex
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kit.Text
import ui.theme.CitydriveTheme as AppTheme

/**
 * Built once and shared by every row. ZoneId.systemDefault() is read when this value is created,
 * so the zone stays fixed afterwards. The pattern gives the day without a leading zero, the full
 * month name in the default locale and a 24-hour time, such as "5 March, 14:05".
 */
private val itemDateFormatter = DateTimeFormatter.ofPattern("d MMMM, HH:mm").withZone(ZoneId.systemDefault())

/** One trip of the history: its start and its price; a tap opens its details. */
@Composable
fun AldeNexItem(item: AldeNex.AldeNexItem, onClick: (id: String) -> Unit) {
    // clickable comes before padding, so the padded area also takes the tap, not just the texts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item.orderId) }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With SpaceBetween the start date sits at the left edge and the price at the right.
        Text(text = item.date.format(itemDateFormatter), color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
        Text(text = item.price, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
    }
}

/** The spinner while the history's first page or a next one loads. */
@Composable
fun AldeNexLoading() {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(18.dp), color = AppTheme.colors.controls.accent, strokeWidth = 2.dp)
    }
}
