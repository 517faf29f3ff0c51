/*
 * Stacks a button's title and, when present, its description, passing both the same size and style
 * so their paddings line up.
 */
package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

@Composable
@Suppress("FunctionName")
fun ButtonTexts(
    title: String,
    description: String?,
    icon: Painter?,
    selected: Boolean,
    enabled: Boolean,
    style: ButtonStyle,
    size: ButtonSize,
    align: TextStyle,
) {
    ButtonTitle(
        title = title,
        description = description,
        icon = icon,
        selected = selected,
        enabled = enabled,
        style = style,
        size = size,
        align = align,
    )
    // The description's color follows enabled rather than selected, matching the rule the title
    // uses for its color.
    if (description != null) {
        ButtonDescription(
            text = description,
            selected = enabled,
            style = style,
            size = size,
        )
    }
}
