/*
 * Shows a title and a body as two stacked texts. The title uses the primary colour with a 16dp top
 * gap, and the body uses the secondary colour with an 8dp gap. There is no container, so the
 * caller's layout arranges them.
 */
package insurance.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun TitleAndBulletTexts(title: String, body: String) {
    TextString(
        text = title,
        modifier = Modifier.padding(top = 16.dp),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.title3
    )
    TextString(
        text = body,
        modifier = Modifier.padding(top = 8.dp),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body
    )
}
