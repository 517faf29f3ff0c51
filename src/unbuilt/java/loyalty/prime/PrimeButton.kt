package loyalty.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v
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
import primemodel.TextPartStyle

import ui.theme.CitydriveTheme as AppTheme
import u5.j_2

import app.compose.Button
import app.compose.Text

@Composable
fun PrimeButton(
    model: PrimeUiModel.ButtonModel,
    linkClick: (String) -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.h().padding(horizontal = 20.dp),
    ) {
        // A null caption is shown as an empty label, not hidden.
        Button(
            onClick = onClick,
            text = model.caption ?: "",
            modifier =
                Modifier
                    .h()
                    .testTag("LoyaltyTestTags.PrimeButton"),
            style = ButtonStyle.PRIMARY,
            size = ButtonSize.MEDIUM,
        )

        Spacer(modifier = Modifier.i(8.dp))

        Row(
            modifier = Modifier.h(),
            verticalAlignment = Alignment.i(),
            horizontalArrangement = Arrangement.e(),
        ) {
            // The spacer lives inside this branch, so an icon without a title has no leading gap.
            if (model.title != null) {
                Text(
                    text = model.title.styledText(linkClick),
                    modifier = Modifier.weight(1f, false),
                    color = AppTheme.colors.text.main,
                    overflow = j_2.a(),
                    style = AppTheme.typography.body,
                )

                Spacer(modifier = Modifier.v(2.dp))
            }

            // The icon is drawn independently of the title, so either one can appear on its own.
            if (model.icon != null) {
                AsyncImage(
                    modifier = Modifier.k(max = 16.dp),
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
                // A LINK part with a null link falls through to plain text.
                part.style == TextPartStyle.LINK && part.link != null -> {
                    val linkStyle =
                        SpanStyle(
                            color = AppTheme.colors.text.link,
                        )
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

                // BOLD is only tested after LINK, so a part counts as one style and never both.
                part.style == TextPartStyle.BOLD -> {
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.h(),
                        ),
                    ) {
                        append(part.text)
                    }
                }

                else -> {
                    // Any other style is appended without a span.
                    append(part.text)
                }
            }
        }
    }
}
