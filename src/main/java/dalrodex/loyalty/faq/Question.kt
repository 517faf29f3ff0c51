/*
 * Draws one FAQ entry: a tappable header with an arrow and optional title, and below it the answer
 * parts, shown only while question.expanded is true. The row never changes expansion itself; it
 * reports taps through onClick, and animateContentSize animates the height change once the caller
 * flips the flag. ExpandIcon animates from the same flag. styledText turns the answer's TextPart
 * list into an AnnotatedString whose link spans call onLinkClick.
 */
package dalrodex.loyalty.faq

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kit.Text
import app.syrovel.ui.FaqUiModel
import app.syrovel.ui.TextPart
import app.syrovel.ui.TextPartStyle
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.loyalty.R

// Arrow icon that turns by 90 degrees and changes its tint when the question is expanded
@Composable
private fun ExpandIcon(expanded: Boolean) {
    val targetColor = if (expanded) {
        AppTheme.colors.icon.active
    } else {
        AppTheme.colors.icon.tertiary
    }
    // The animated state persists across recompositions and moves toward the new target whenever
    // expanded changes, instead of jumping to it.
    val color by animateColorAsState(targetColor)
    // Collapsed is 0 degrees and expanded is 90.
    val rotation by animateFloatAsState(if (expanded) 90f else 0f)
    Icon(
        painter = painterResource(R.drawable.ic_expand),
        contentDescription = null,
        modifier = Modifier.rotate(rotation),
        tint = color,
    )
}

@Composable
fun Question(
    question: FaqUiModel.Question,
    onClick: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // animateContentSize sits on the outer column so the whole entry grows and shrinks smoothly as
    // the answer appears or disappears.
    Column(
        Modifier.fillMaxWidth()
            .animateContentSize(),
    ) {
        // Passing a null indication removes the ripple, and the click area covers the full row
        // width rather than just the icon or the text.
        Row(
            Modifier.fillMaxWidth()
                .testTag("LoyaltyTestTags.Question")
                .clickable(interactionSource = null, indication = null, onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ExpandIcon(question.expanded)
            question.title?.let {
                Spacer(Modifier.width(20.dp))
                Text(
                    it,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle1,
                )
            }
        }

        // Collapsed questions never build the annotated answer, so styledText runs only for open
        // entries.
        if (question.expanded) {
            question.subtitle?.let {
                Spacer(Modifier.height(8.dp))
                // The material3 Text is called with an AnnotatedString so the link annotations in
                // the answer stay tappable.
                androidx.compose.material3.Text(
                    text = it.styledText(onLinkClick),
                    modifier = Modifier.padding(start = 44.dp),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}

// Links become underlined clickable spans, bold parts get a bold span, the rest is plain text
@Composable
private fun List<TextPart>.styledText(onLinkClick: (String) -> Unit): AnnotatedString =
    buildAnnotatedString {
        for (part in this@styledText) {
            // A LINK part with a null link fails this check and is not BOLD, so it falls through
            // to plain text with no underline or click.
            if (part.style == TextPartStyle.LINK && part.link != null) {
                // When a linkInteractionListener is set, the default URI handler is not used;
                // onLinkClick receives the raw link string instead.
                withLink(
                    LinkAnnotation.Url(
                        url = part.link,
                        styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                        linkInteractionListener = { onLinkClick(part.link) },
                    ),
                ) {
                    append(part.text)
                }
            } else if (part.style == TextPartStyle.BOLD) {
                // The bold span covers only this part's text, so neighbouring parts keep the
                // normal weight.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part.text)
                }
            } else {
                append(part.text)
            }
        }
    }
