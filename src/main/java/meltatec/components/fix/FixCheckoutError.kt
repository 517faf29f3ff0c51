/*
 * Draws an error message as centered text on a box filled with the critical background color. The
 * box is 312 dp wide, with 52 dp of horizontal inner padding and 8 dp of top inner padding, and it
 * adds inset padding for the on-screen keyboard.
 */
package meltatec.components.fix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.imePadding
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
/**
 * Shows an error message centered in a fixed-width box.
 */
@Composable
fun FixCheckoutError(text: String, modifier: Modifier = Modifier) {
    // The background is applied before the width and padding, so the color fills the full 312 dp
    // box. The text area is narrowed to 312 − 2 × 52 = 208 dp.
    Box(

        modifier = (
            modifier
                .background(AppTheme.colors.background.critical)
                .width(312.dp)
                .padding(horizontal = (32 + 20).dp)
                .padding(top = 8.dp)
        ).imePadding()
    ) {
        Text(
            text = text,
            color = AppTheme.colors.text.primaryOpposite,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}
