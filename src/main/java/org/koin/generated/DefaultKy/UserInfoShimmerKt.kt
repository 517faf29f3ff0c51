/*
 * Draws a loading placeholder for a user info block. It shows two rounded shimmering bars, stacked
 * and centered horizontally with a spacing gap between them, each sized from Token values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
fun UserInfoDataBlockShimmer(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sizing comes first so the clip uses the bar's size, and clip comes before shimmerEffect
        // so whatever that modifier draws is cut to the rounded shape.
        Spacer(
            Modifier.width(Token.shimmerFirstLineWidth).height(Token.shimmerFirstLineHeight)
                .clip(RoundedCornerShape(Token.shimmerCornerRadius))
                .shimmerEffect()
        )
        Spacer(Modifier.height(Token.spacing))
        Spacer(
            Modifier.width(Token.shimmerSecondLineWidth).height(Token.shimmerSecondLineHeight)
                .clip(RoundedCornerShape(Token.shimmerCornerRadius))
                .shimmerEffect()
        )
    }
}
