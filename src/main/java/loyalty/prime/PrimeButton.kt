/*
 * Draws the Prime loyalty block: a full-width primary button above a centered row that can hold a
 * caption, an icon, both or neither. The caption is a list of TextPart that styledText turns into
 * an AnnotatedString. In it, link parts become clickable spans that hand their link to linkClick,
 * bold parts are drawn bold and all other parts are plain. Taps on the button go only to onClick,
 * and link taps go only to linkClick.
 */
package loyalty.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import button.ButtonSize
import button.ButtonStyle

import coil3.compose.AsyncImage

import app.syrovel.ui.PrimeUiModel
import app.syrovel.ui.TextPart
import app.syrovel.ui.TextPartStyle

import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.ui.text.style.TextOverflow

import app.compose.Button
import kit.Text

@Composable
fun PrimeButton(
    model: PrimeUiModel.Button,
    linkClick: (String) -> Unit,
    onClick: () -> Unit,
) {
    // The 20dp horizontal padding on the Column insets the button and the caption row by the same
    // amount.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
    ) {
        // A null title is shown as an empty label, not hidden.
        Button(
            onClick = onClick,
            text = model.title ?: "",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("LoyaltyTestTags.PrimeButton"),
            style = ButtonStyle.PRIMARY,
            size = ButtonSize.MEDIUM,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The spacer lives inside this branch, so an icon without a caption has no leading gap.
            if (model.caption != null) {
                // weight(1f, false) lets the caption take no more than the space left over without
                // forcing it to fill the row. With ellipsis overflow, a long caption is cut short
                // instead of pushing the icon out of the row.
                Text(
                    text = model.caption.styledText(linkClick),
                    modifier = Modifier.weight(1f, false),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.body,
                )

                Spacer(modifier = Modifier.width(2.dp))
            }

            // The icon is drawn independently of the caption, so either one can appear on its own.
            if (model.icon != null) {
                // The icon's height is capped at 16dp. Its contentDescription is null, so it has
                // no accessibility label.
                AsyncImage(
                    modifier = Modifier.heightIn(max = 16.dp),
                    model = model.icon,
                    contentDescription = null,
                )
            }
        }
    }
}

@Composable
private fun List<TextPart>.styledText(onLinkClick: (String) -> Unit): AnnotatedString {
    return buildAnnotatedString {
        this@styledText.forEach { part ->
            when {
                // The first matching branch wins, so a LINK part with a null link fails here and,
                // not being BOLD, ends up as plain text in the else branch.
                part.style == TextPartStyle.LINK && part.link != null -> {
                    val linkStyle =
                        SpanStyle(
                            color = AppTheme.colors.text.link,
                        )
                    // The tag is the part's visible text, and the click listener captures
                    // part.link, so each span reports its own link even when the texts repeat.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = part.text,
                            styles =
                                TextLinkStyles(
                                    style = linkStyle,
                                ),
                            linkInteractionListener = {
                                onLinkClick(part.link)
                            },
                        ),
                    ) {
                        append(part.text)
                    }
                }

                // A BOLD part gets only a bold font weight and keeps the surrounding text colour.
                part.style == TextPartStyle.BOLD -> {
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append(part.text)
                    }
                }

                else -> {
                    append(part.text)
                }
            }
        }
    }
}
