/*
 * Lays out a skeleton for a long info card: a padded full-width row holds the first shimmer block
 * beside an InfoCardLongSpacer, then the second shimmer block, and ElementDivider1 sits below the
 * row. Every size and inset comes from ColorTokens, and nothing here holds state or data.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import org.koin.generated.DefaultKy.ColorTokens.endPadding
import org.koin.generated.DefaultKy.ColorTokens.firstShimmerHeight
import org.koin.generated.DefaultKy.ColorTokens.firstShimmerWidth
import org.koin.generated.DefaultKy.ColorTokens.padding
import org.koin.generated.DefaultKy.ColorTokens.secondShimmerHeight
import org.koin.generated.DefaultKy.ColorTokens.secondShimmerWidth
import org.koin.generated.DefaultKy.ColorTokens.shimmerPadding
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * The caller's modifier reaches only the outer Column; the inner rows and blocks build their own
 * from a fresh Modifier.
 */
@Composable
fun InfoCardLongShimmerType1(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The end side uses endPadding while the other three sides share padding, so the right
        // inset can differ from the rest.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = padding,
                    top = padding,
                    end = endPadding,
                    bottom = padding
                ),
            horizontalArrangement = Arrangement.Absolute.Left,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Clip comes before shimmerEffect, so the effect is drawn inside the rounded shape
                // of radius shimmerPadding rather than the square bounds.
                Spacer(modifier = Modifier
                    .height(firstShimmerHeight)
                    .width(firstShimmerWidth)
                    .clip(RoundedCornerShape(shimmerPadding))
                    .shimmerEffect()
                )
                InfoCardLongSpacer(true)
            }
            // Clipped the same way as the first block, sized by its own height and width tokens.
            Spacer(modifier = Modifier
                .height(secondShimmerHeight)
                .width(secondShimmerWidth)
                .clip(RoundedCornerShape(shimmerPadding))
                .shimmerEffect()
            )
        }
        ElementDivider1()
    }
}
