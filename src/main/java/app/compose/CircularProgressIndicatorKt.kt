/*
 * Shows an indeterminate Material 3 circular spinner, tinted with the theme's accent control
 * color, for any modifier the caller passes.
 */
package app.compose

import androidx.compose.material3.CircularProgressIndicator as MaterialCircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
) {
    MaterialCircularProgressIndicator(
        modifier = modifier,
        color = AppTheme.colors.controls.accent,
    )
}
