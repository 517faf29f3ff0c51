/*
 * Shows a Description model's title as body-styled text inside a Column that is aligned to the top
 * and start.
 */
package app.velrario.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import kit.Text as AppText
import promocode.ui.VelraRioUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun Description(description: VelraRioUiModel.Description) {
    val title = description.title
    // Turns the optional raw color into a Compose Color. When textColor is null, this stays null
    // and the text uses the theme's primary text color.
    val descriptionColor = description.textColor?.let { Color(it) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AppText(
            text = title,
            style = AppTheme.typography.body,
            color = descriptionColor ?: AppTheme.colors.text.primary
        )
    }
}
