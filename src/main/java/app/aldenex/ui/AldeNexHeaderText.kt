/*
 * Renders a full-width section header: the caller's text is shown upper-cased in the secondary
 * text color and caption style, on the secondary background.
 */
package app.aldenex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun AldeNexHeaderText(text: String) {
    // Padding is 32dp on top but only 8dp below, so the label sits close to the content after it;
    // no end padding is set.
    Box(
        modifier =
            Modifier
                .background(AppTheme.colors.background.secondary)
                .fillMaxWidth()
                .padding(start = 10.dp, top = 32.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // uppercase() with no argument uses the invariant locale, so casing does not follow the
        // device language.
        TextString(
            text = text.uppercase(),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.caption1,
        )
    }
}
