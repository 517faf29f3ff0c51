/*
 * Renders title3-styled text with 20dp padding at the start, end and bottom, and none on top.
 */
package tariff.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import kit.Text as AppText

@Composable
fun Title(text: String) {
    AppText(
        text = text,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        style = AppTheme.typography.title3,
    )
}
