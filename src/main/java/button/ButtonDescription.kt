/*
 * Renders a button's single-line, centered secondary text, with bottom padding chosen by button
 * size and color chosen by selection state and style.
 */
package button

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
@Composable
@Suppress("FunctionName")
fun ButtonDescription(
    text: String,
    selected: Boolean,
    style: ButtonStyle,
    size: ButtonSize,
    modifier: Modifier = Modifier,
) {
    // LARGE gets 9.dp and MEDIUM 3.dp, the same values ButtonTitle uses as top padding when a
    // description is shown without an icon; MINI gets none.
    val paddingBottom = when (size) {
        ButtonSize.LARGE -> 9.dp
        ButtonSize.MEDIUM -> 3.dp
        else -> 0.dp
    }
    // Order matters: a selected PRIMARY button must match the opposite-color case before the plain
    // selected case, and anything unselected takes the disabled color.
    val textColor = when {
        selected && style == ButtonStyle.PRIMARY -> {
            AppTheme.colors.text.primaryOpposite
        }
        selected -> {
            AppTheme.colors.text.primary
        }
        else -> {
            AppTheme.colors.text.disabled
        }
    }
    TextString(
        text = text,
        modifier = modifier.padding(bottom = paddingBottom),
        color = textColor,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = AppTheme.typography.body,
    )
}
