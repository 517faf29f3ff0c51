/*
 * Renders a button's one-line, non-wrapping title, padding each side from the button size and from
 * whether an icon and a description are present. leadingSpacing and trailingSpacing set top and
 * bottom and fall back to spacing for base values, while titleSpacing sets start and end. The text
 * color depends on enabled and style, not on selected.
 */
package button

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
@Composable
@Suppress("FunctionName")
fun ButtonTitle(
    title: String,
    description: String?,
    icon: Painter?,
    selected: Boolean,
    enabled: Boolean,
    style: ButtonStyle,
    size: ButtonSize,
    align: TextStyle,
    modifier: Modifier = Modifier,
) {
    TextString(
        text = title,
        modifier = modifier.padding(
            start = titleSpacing(
                size = size,
                iconPainter = icon,
                iconDirection = !selected,
            ),
            top = leadingSpacing(
                size = size,
                description = description,
                iconPainter = icon,
            ),
            end = titleSpacing(
                size = size,
                iconPainter = icon,
                iconDirection = selected,
            ),
            bottom = trailingSpacing(
                size = size,
                description = description,
                iconPainter = icon,
            ),
        ),
        style = align,
        color = getTitleTextColor(
            enabled = enabled,
            style = style,
        ),
        softWrap = false,
        maxLines = 1,
    )
}

/**
 * With a description and no icon, LARGE and MEDIUM get a reduced top of 9.dp and 3.dp; every other
 * case uses spacing, e.g. LARGE with neither gets 18.dp.
 */
private fun leadingSpacing(
    size: ButtonSize,
    description: String?,
    iconPainter: Painter?,
): Dp = when {
    size == ButtonSize.LARGE && description != null && iconPainter == null -> {
        9.dp
    }
    size == ButtonSize.MEDIUM && description != null && iconPainter == null -> {
        3.dp
    }
    else -> {
        spacing(size, description, iconPainter)
    }
}

/**
 * With a description, LARGE and MEDIUM get no bottom padding, leaving the gap to
 * ButtonDescription's own bottom padding; MINI always uses spacing.
 */
private fun trailingSpacing(
    size: ButtonSize,
    description: String?,
    iconPainter: Painter?,
): Dp = when (size) {
    ButtonSize.LARGE -> {
        when {
            description != null -> 0.dp
            else -> spacing(size, description, iconPainter)
        }
    }
    ButtonSize.MEDIUM -> {
        when {
            description != null -> 0.dp
            else -> spacing(size, description, iconPainter)
        }
    }
    else -> {
        spacing(size, description, iconPainter)
    }
}

/**
 * Only MINI pads horizontally: 12.dp on both sides without an icon, otherwise 0.dp on the
 * iconDirection side and 44.dp on the other; larger sizes get 0.dp.
 */
private fun titleSpacing(
    size: ButtonSize,
    iconPainter: Painter?,
    iconDirection: Boolean,
): Dp = when (size) {
    ButtonSize.MINI -> {
        when {
            iconPainter == null -> {
                12.dp
            }
            iconDirection -> {
                0.dp
            }
            else -> {
                44.dp
            }
        }
    }
    else -> {
        0.dp
    }
}

/**
 * Base vertical padding: LARGE is 18.dp with neither description nor icon and 16.dp otherwise,
 * MEDIUM 12.dp or 10.dp, and MINI 6.dp without an icon or 4.dp with one, ignoring the description.
 */
private fun spacing(
    size: ButtonSize,
    description: String?,
    iconPainter: Painter?,
): Dp = when {
    size == ButtonSize.LARGE -> {
        when {
            description == null && iconPainter == null -> 18.dp
            else -> 16.dp
        }
    }
    size == ButtonSize.MEDIUM -> {
        when {
            description == null && iconPainter == null -> 12.dp
            else -> 10.dp
        }
    }
    size == ButtonSize.MINI -> {
        when {
            iconPainter == null -> 6.dp
            else -> 4.dp
        }
    }
    else -> {
        4.dp
    }
}

/**
 * Enabled PRIMARY takes the opposite text color and is checked before plain enabled; disabled
 * buttons use the disabled color whatever their style.
 */
@Composable
@ReadOnlyComposable
private fun getTitleTextColor(
    enabled: Boolean,
    style: ButtonStyle,
): Color = when {
    enabled && style == ButtonStyle.PRIMARY -> {
        AppTheme.colors.text.primaryOpposite
    }
    enabled -> {
        AppTheme.colors.text.primary
    }
    else -> {
        AppTheme.colors.text.disabled
    }
}
