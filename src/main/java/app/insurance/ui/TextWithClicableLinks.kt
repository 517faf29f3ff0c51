/*
 * Renders description segments as one text block in which `LINK` segments are coloured as links
 * and tagged with their URL. A tap is mapped back to the character offset and then to any URL
 * annotation covering it, which is passed to `onLinkClick`. Taps on plain text do nothing.
 */
package app.insurance.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun TextWithClicableLinks(
    descriptions: List<DescriptionUiModel>,
    style: TextStyle = AppTheme.typography.body,
    textColor: Color = AppTheme.colors.text.primary,
    onLinkClick: (String) -> Unit
) {
    val annotatedString = buildAnnotatedString {
        descriptions.forEach {
            // Only `LINK` segments produce a URL; every other style is drawn as plain text.
            val url = if (it.style == DescriptionUiModel.DescriptionStyle.LINK) {
                it.url
            } else null
            // Link segments carry their URL as an annotation so a click can resolve it
            url?.let { link -> pushStringAnnotation(tag = "URL", link) }

            withStyle(
                style = SpanStyle(
                    color = if (url != null) {
                        AppTheme.colors.text.link
                    } else {
                        textColor
                    }
                )
            ) {
                append(it.text)
            }

            // Pops only when a push happened, so each annotation spans exactly its segment's text;
            // e.g. "Read " plus link "terms" gives a URL annotation over 5..10.
            url?.let { pop() }
        }
    }

    ClickableText(
        text = annotatedString,
        style = style,
        onClick = { offset ->
            annotatedString
                .getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()
                ?.let {
                    onLinkClick(it.item)
                }
        }
    )
}
