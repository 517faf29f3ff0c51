/*
 * Builds a header block: a title and a description placed inside Header, which shows the
 * background image and uses onClick as its back action. ContentHeader lays out the text column.
 * Description shortens the description by one character per layout pass until it fits three lines.
 * When an FAQ is given, it keeps an info icon after the last word, and a tap on that icon passes
 * the FAQ link to onFaqClick.
 */
package app.favoritelocations.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kit.Text as AppText
import favorites.FavoriteLocations
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.favoritelocations.FavoriteLocationState

/**
 * When faq is null, Description gets no link, so no info icon is added after the description.
 */
@Composable
public fun ContentHeader(
    header: FavoriteLocationState.Header,
    faq: FavoriteLocations.Faq?,
    onClick: () -> Unit,
    onFaqClick: (String) -> Unit,
) {
    Header(
        imageUrl = header.backgroundImageUrl,
        onBackClick = onClick,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The column takes all the width left after the fixed 110dp spacer, so the title and
            // description wrap within that narrower width.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        bottom = 16.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(12.dp))

                AppText(
                    text = header.title,
                    modifier = Modifier.testTag("FavoriteLocationTestTags.TITLE"),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title2,
                )

                Spacer(modifier = Modifier.height(20.dp))

                Description(
                    description = header.description,
                    link = faq?.link,
                    onLinkClick = onFaqClick,
                )
            }

            // Keeps a 110dp band on the right free of text, and Alignment.Bottom keeps the column
            // at the bottom of the row.
            Spacer(modifier = Modifier.width(110.dp))
        }
    }
}

@Composable
private fun Description(
    description: String,
    link: String?,
    onLinkClick: (String) -> Unit,
) {
    // Both states are keyed on description, so a new description starts again from the full text,
    // hidden, with no characters dropped.
    var isExpanded by remember(description) {
        mutableStateOf(false)
    }
    var droppedChars by remember(description) {
        mutableIntStateOf(0)
    }

    // Rebuilt whenever droppedChars changes. For example, with droppedChars 4, "Parking near the
    // station" becomes "Parking near the sta…".
    val displayText by remember(description, droppedChars) {
        derivedStateOf {
            if (droppedChars == 0) {
                description
            } else {
                description.dropLast(droppedChars) + "…"
            }
        }
    }

    Text(
        text = buildAnnotatedString {
            append(displayText)
            // The non-breaking space joins the icon to the last word, so the two are not split
            // across lines.
            append("\u00a0")
            if (link != null) {
                // The icon is added only when a link exists, and this id must match the key used
                // in inlineContent.
                appendInlineContent(id = "inlineContentId")
            }
        },
        modifier = Modifier
            // Hidden until the shortened text fits without overflow
            .drawWithContent {
                // Measuring and layout still run while drawing is skipped, so the Text keeps its
                // size and onTextLayout keeps firing.
                if (isExpanded) {
                    drawContent()
                }
            }
            .testTag("FavoriteLocationTestTags.DESCRIPTION"),
        color = AppTheme.colors.text.primary,
        maxLines = 3,
        inlineContent = mapOf(
            "inlineContentId" to InlineTextContent(
                Placeholder(
                    width = 16.sp,
                    height = 16.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                )
            ) {
                // Clicks on the icon show no ripple because both interactionSource and indication
                // are null.
                Icon(
                    painter = painterResource(R.drawable.favorite_location_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                        ) {
                            // The icon exists only when link is non-null, so this let only narrows
                            // the type.
                            link?.let { onLinkClick.invoke(it) }
                        },
                    tint = AppTheme.colors.icon.accent,
                )
            }
        ),
        onTextLayout = { textLayoutResult ->
            // Drop one more character per layout pass until the text fits
            if (textLayoutResult.hasVisualOverflow) {
                // Incrementing droppedChars recomposes with a shorter displayText, which starts
                // the next layout pass. This costs one pass per removed character, and it stops at
                // the first layout without overflow.
                droppedChars++
                isExpanded = false
            } else {
                // Only a layout that fits is drawn, so the in-between shortened versions never
                // appear on screen.
                isExpanded = true
            }
        },
        style = AppTheme.typography.body,
    )
}
