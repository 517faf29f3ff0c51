/*
 * Shows a single string as a centered, full-width heading in the theme's primary text color and
 * `title1` style.
 */
package app.syrovel.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Title(
    text: String
) {
    // `fillMaxWidth` is needed for `TextAlign.Center` to center the text across the parent's
    // width.
    Text(
        text = text,
        color = AppTheme.colors.text.primary,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title1
    )
}
