/*
 * Draws a rounded, shimmering placeholder bar inside a full-width box. Its height comes from
 * Dimens.startPadding and its width from Dimens.topPadding.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
fun PhoneBlockShimmer(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The clip comes before shimmerEffect, so the shimmer is drawn inside the rounded shape.
        // The align call centres this bar, overriding the box's TopStart alignment.
        Spacer(
            modifier = Modifier
                .height(Dimens.startPadding)
                .width(Dimens.topPadding)
                .clip(RoundedCornerShape(Dimens.allPadding))
                .align(Alignment.Center)
                .shimmerEffect()
        )
    }
}
