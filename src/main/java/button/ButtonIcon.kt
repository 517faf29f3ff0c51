/*
 * Draws an optional 24.dp icon for a button, tinted by selection state and style, with padding
 * that depends on which side of the title it sits. Without an icon it reserves a 24.dp spacer
 * instead, except on MINI buttons, so larger buttons keep the icon's slot either way.
 */
package button

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
@Suppress("FunctionName")
fun ButtonIcon(
    icon: Painter?,
    selected: Boolean,
    style: ButtonStyle,
    size: ButtonSize,
    iconEnd: Boolean,
    modifier: Modifier = Modifier,
) {
    // The side facing the title always gets 8.dp and the outer side gets iconSpacing, e.g. a MINI
    // icon at the end has start 8.dp and end 12.dp.
    val paddingStart = if (iconEnd) 8.dp else iconSpacing(size)
    val paddingEnd = if (iconEnd) iconSpacing(size) else 8.dp
    if (icon != null) {
        val iconColor = when {
            selected && style == ButtonStyle.PRIMARY -> {
                AppTheme.colors.icon.primaryOpposite
            }
            selected -> {
                AppTheme.colors.icon.primary
            }
            else -> {
                AppTheme.colors.icon.disabled
            }
        }
        Icon(
            painter = icon,
            contentDescription = null,
            tint = iconColor,
            modifier = modifier
                .padding(start = paddingStart, end = paddingEnd)
                .size(24.dp),
        )
    } else {
        // MINI buttons drop the placeholder, so they are narrower when no icon is given.
        if (size != ButtonSize.MINI) {
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * Only MINI buttons get 12.dp of outer spacing; LARGE and MEDIUM get 0.dp.
 */
private fun iconSpacing(size: ButtonSize): Dp = when (size) {
    ButtonSize.MINI -> 12.dp
    else -> 0.dp
}
