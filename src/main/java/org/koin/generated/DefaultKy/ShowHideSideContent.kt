/*
 * Draws a full-width panel with a title row that holds a close icon, and a lower row that pairs
 * description text with a cached image. The close area dismisses nothing by itself: a tap hands
 * the state and onClose to onClick, which decides whether to call onClose. The parameters map by
 * position, not by name: text becomes the title text, title becomes the description, and subtitle
 * is the first argument of AsyncImageWithCache.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import sid.sdk.auth.R

@Composable
fun ColumnScope.ShowHideSideContent(
    backgroundColor: Color,
    text: String,
    onClick: (ELKOfferMedium, () -> Unit) -> Unit,
    state: ELKOfferMedium,
    onClose: () -> Unit,
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(
                start = ColorTokens.containerPaddingStart,
                top = ColorTokens.containerPaddingVertical,
                end = ColorTokens.containerPaddingEnd,
                bottom = ColorTokens.containerPaddingVertical
            )
    ) {
        Row {
            // Weight 1 with fill true makes the text take all the row width left after the
            // fixed-width close box, which keeps the cross at the end.
            offerMediumTitleText(text, Modifier.weight(1.0F, true))
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(ColorTokens.closeButtonWidth)
                    .composed {
                        // Close area without a ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onClick(state, onClose)
                        }
                    }
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_sid_cross_without_curve),
                    contentDescription = "",
                    modifier = Modifier
                        .size(Dimens.closeIconSize)
                        .align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(Color.secondaryColor)
                )
            }
        }
        Spacer(Modifier.size(Dimens.rowSpacing))
        // This weight lets the lower row fill the height left in the panel's Column after the
        // title row and the spacer.
        Row(modifier = Modifier.weight(1.0F)) {
            offerMediumDescriptionText(
                title,
                Modifier
                    .weight(1.0F)
                    .padding(top = ColorTokens.contentSpacing)
            )
            // The image is bounded by imageMaxWidth and imageMaxHeight rather than given a fixed
            // size, so it may be smaller but never exceeds those limits.
            ImageCacheHelper.AsyncImageWithCache(
                subtitle,
                "",
                Modifier
                    .sizeIn(maxWidth = ColorTokens.imageMaxWidth, maxHeight = ColorTokens.imageMaxHeight)
                    .padding(bottom = ColorTokens.contentSpacing)
            )
        }
    }
}
