/*
 * Renders the given text as one full-width, centered caption in the theme's secondary text color
 * and caption1 style. It takes no modifier, so callers cannot change its width.
 */
package app.syrovel.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActionCaption(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.caption1,
        textAlign = TextAlign.Center
    )
}
