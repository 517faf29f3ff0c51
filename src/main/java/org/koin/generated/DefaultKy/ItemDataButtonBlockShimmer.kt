/*
 * Composable loading placeholder for a data button block: a column stacks a gap, one shimmering
 * rounded bar, a second gap and a padded divider, top to bottom and start-aligned. The caller's
 * modifier styles only the outer column, while each child uses its own sizes from Dimens, so the
 * placeholder's height is the sum of those child heights.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
fun ItemDataButtonBlockShimmer(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only here; children start from a fresh Modifier and are not
    // affected by it.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(
            modifier = Modifier
                .height(Dimens.blockSpacing)
        )
        // Clip comes before shimmerEffect so the animated fill is cut to the rounded corners, and
        // padding comes before both so the bar ends short of the right edge.
        Spacer(
            modifier = Modifier
                .height(Dimens.shimmerLineHeight)
                .fillMaxWidth()
                .padding(end = Dimens.shimmerLineEndPadding)
                .clip(RoundedCornerShape(Dimens.shimmerCornerRadius))
                .shimmerEffect()
        )
        Spacer(
            modifier = Modifier
                .height(Dimens.blockSpacing)
        )
        // Divider inset on both sides so it lines up with the shimmer bar rather than the full
        // column width.
        ElementDivider1(
            modifier = Modifier
                .padding(start = Dimens.dividerStartPadding, end = Dimens.dividerEndPadding),
        )
    }
}
