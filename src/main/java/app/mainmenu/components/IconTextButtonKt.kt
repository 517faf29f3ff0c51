/*
 * Builds a main-menu button that shows a text label followed by an optional icon loaded from a
 * URL. IconTextButton supplies the click handling through MainMenuItemButton, and
 * IconTextButtonContent draws the row inside it.
 */
package app.mainmenu.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun IconTextButton(
    text: String,
    iconUrl: String?,
    onClick: () -> Unit
) {
    MainMenuItemButton(onClick = onClick) {
        IconTextButtonContent(text, iconUrl)
    }
}

@Composable
private fun IconTextButtonContent(text: String, iconUrl: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )
        // When iconUrl is null, only the text is shown. Otherwise Coil loads the image
        // asynchronously into a 20dp square, cropped to fill it. It has no content description, so
        // accessibility services skip it.
        if (iconUrl != null) {
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}
