/*
 * Draws a loading placeholder for a list section while real content is unavailable. A header row
 * holds two shimmering bars, a leading and a trailing one, sized by the ColorTokens values. Below
 * a gap sit three item shimmer blocks in a column.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
fun ListSectionShimmer(modifier : Modifier = Modifier) {
    Column(modifier) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Absolute.Left) {
            // End padding comes after width, so it falls inside the fixed width. Clip and shimmer
            // then cover only the narrower inner area, which leaves the visible gap before the
            // trailing bar.
            Spacer(
                Modifier.height(ColorTokens.leadingShimmerHeight)
                    .width(ColorTokens.leadingShimmerWidth)
                    .padding(end = ColorTokens.sectionSpacing)
                    .clip(RoundedCornerShape(ColorTokens.shimmerCornerRadius))
                    .shimmerEffect()
            );
            Spacer(
                Modifier.height(ColorTokens.trailingShimmerHeight)
                    .width(ColorTokens.trailingShimmerWidth)
                    .clip(RoundedCornerShape(ColorTokens.shimmerCornerRadius))
                    .shimmerEffect()
            );
        };
        // The vertical gap reuses the spacing token that separates the two header bars.
        Spacer(Modifier.height(ColorTokens.sectionSpacing));
        Column {
            // The placeholder always shows exactly three item rows, whatever the real list size.
            ItemDataButtonBlockShimmer();
            ItemDataButtonBlockShimmer();
            ItemDataButtonBlockShimmer();
        };
    };
}
