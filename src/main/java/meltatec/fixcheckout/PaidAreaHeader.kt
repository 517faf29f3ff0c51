/*
 * Composable header strip that shows one optional line of text centred in a full-width coloured
 * box.
 */
package meltatec.fixcheckout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun PaidAreaHeader(
    text: String?,
    backgroundColor: Color?,
    modifier: Modifier = Modifier
) {
    // Fixed 80dp height. A null background falls back to the theme's primary background colour.
    Box(modifier.fillMaxWidth().height(80.dp).background(
        color = backgroundColor ?: AppTheme.colors.background.primary
    ), contentAlignment = Alignment.Center) {
        // Null text renders as an empty string. The text always uses the theme's primary text
        // colour and body style, whatever backgroundColor is passed.
        TextString(
            text = text ?: "",
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )
    }
}
