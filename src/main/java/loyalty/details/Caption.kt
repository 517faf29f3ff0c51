/*
 * Renders a list of text parts as a single caption. The parts are joined in list order into one
 * annotated string. Link parts become clickable spans that pass their link to onLinkClick, and
 * bold parts get a bold weight. The whole caption uses the theme's caption typography and
 * secondary text colour.
 */
package loyalty.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import app.syrovel.ui.TextPart
import app.syrovel.ui.TextPartStyle
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Caption(
  textParts: List<TextPart>,
  onLinkClick: (String) -> Unit,
) {
  Text(
    text = textParts.styledText(onLinkClick),
    style = AppTheme.typography.caption2,
    color = AppTheme.colors.text.secondary,
  )
}

/**
 * This is composable because it reads theme colours while it builds the string.
 */
@Composable
private fun List<TextPart>.styledText(onLinkClick: (String) -> Unit) =
  buildAnnotatedString {
    for (part in this@styledText) {
      // A part styled as a link but with a null link falls through both checks, since its style is
      // not bold, and is appended as plain text.
      if (part.style == TextPartStyle.LINK && part.link != null)
        withLink(
          LinkAnnotation.Clickable(
            tag = part.text,
            styles = TextLinkStyles(
              style = SpanStyle(
                color = AppTheme.colors.text.link,
              ),
            ),
            linkInteractionListener = { onLinkClick(part.link) },
          ),
        ) {
          append(part.text)
        }
      else if (part.style == TextPartStyle.BOLD)
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
          append(part.text)
        }
      else append(part.text)
    }
  }
