package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import ui.theme.CitydriveTheme as AppTheme

/**
 * One piece of plain text in the app's type and colours: body style and primary text colour
 * unless the caller gives others.
 */
@Composable
fun TextString(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.primary,
    style: TextStyle = AppTheme.typography.body,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
    )
}

/**
 * The same text, written as `"…".TextString(…)`.
 */
@Composable
@JvmName("StringTextString")
fun String.TextString(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.primary,
    style: TextStyle = AppTheme.typography.body,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TextString(this, modifier, color, style, textAlign, maxLines, overflow)
