/*
 * Draws a loading placeholder as a column whose width is the horizontal padding. The column stacks
 * a square shimmering tile, a vertical gap and then a shimmering bar. Every size comes from
 * Dimens, so changing those values reshapes the whole placeholder.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

/** "sid.sdk.ui.base_components.shimmers.subshimmers.userinfo.HotKeyShimmer (HotKeyShimmer.kt:25)" */
@Composable
fun HotKeyShimmer(
    modifier: Modifier = Modifier,
) {
    // The same value sets both the column width and the tile's side, so the tile is square and
    // spans the column.
    val horizontalPadding = Dimens.horizontalPadding

    Column(
        modifier.width(horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val baseModifier = Modifier.size(horizontalPadding)
        val cornerRadius = Dimens.cornerRadius
        // Clipping is applied before shimmerEffect, so whatever that modifier draws is cut to the
        // rounded corners.
        Spacer(baseModifier.clip(RoundedCornerShape(cornerRadius)).shimmerEffect())

        Spacer(Modifier.height(Dimens.verticalPadding))

        // The bar takes its height from largePadding and stretches to the column's full width.
        Spacer(
            Modifier.height(Dimens.largePadding).clip(RoundedCornerShape(cornerRadius)).shimmerEffect().fillMaxWidth()
        )
    }
}
