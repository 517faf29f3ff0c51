/*
 * Composable shimmer placeholder for a compact user-info row: a circular shimmering avatar
 * followed by two shimmering text bars. A single Row, padded evenly by ColorTokens.shimmerPadding,
 * centers the avatar and the text block vertically. A spacer separates the two, and the text
 * Column takes the remaining width.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

internal object UserInfoMiniShimmerLambda {
    /**
     * It is declared with a ColumnScope receiver, so it must be invoked inside a Column, though it
     * uses no Column-specific modifiers itself.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(
                start = ColorTokens.shimmerPadding,
                top = ColorTokens.shimmerPadding,
                end = ColorTokens.shimmerPadding,
                bottom = ColorTokens.shimmerPadding,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip comes before shimmerEffect so the effect is confined to the circle.
            Spacer(
                modifier = Modifier
                    .size(ColorTokens.avatarSize)
                    .clip(CircleShape)
                    .shimmerEffect(),
            )
            Spacer(modifier = Modifier.size(ColorTokens.avatarSpacing))
            // weight(1f) lets the text block fill whatever width the avatar and spacer leave.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = Modifier
                        .width(ColorTokens.titleLineWidth)
                        .height(ColorTokens.titleLineHeight)
                        .clip(RoundedCornerShape(ColorTokens.lineCornerRadius))
                        .shimmerEffect(),
                )
                // Top padding comes before width and height, so it adds space above the bar rather
                // than shrinking it, and the clip and shimmer cover only the bar.
                Spacer(
                    modifier = Modifier
                        .padding(top = ColorTokens.subtitleTopPadding)
                        .width(ColorTokens.subtitleLineWidth)
                        .height(ColorTokens.subtitleLineHeight)
                        .clip(RoundedCornerShape(ColorTokens.lineCornerRadius))
                        .shimmerEffect(),
                )
            }
        }
    }
}
