package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import kit.Text
import ui.theme.CitydriveTheme as AppTheme

/**
 * The app's text (`kit.Text`, which plain `TextString(...)` callers import under that name), written
 * as `"…".TextString(…)`.
 */
@Composable
fun String.TextString(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.primary,
    style: TextStyle = AppTheme.typography.body,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = Text(text = this, modifier = modifier, color = color, style = style, textAlign = textAlign, maxLines = maxLines, overflow = overflow)
