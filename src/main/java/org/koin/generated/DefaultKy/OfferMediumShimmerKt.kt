package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Draws a shimmer placeholder inside a BubbleContainer (the SDK's card, [ButtonComposable]); the
 * colour defaults to the skin's shimmer background
 * ("sid.sdk.ui.base_components.shimmers.OfferMediumShimmer (OfferMediumShimmer.kt:42)").
 */
@Composable
fun OfferMediumShimmer(modifier: Modifier = Modifier, color: Color = Color.shimmerBackground) {
    val cornerRadius = Dimens.cornerRadius
    ButtonComposable(
        modifier.fillMaxWidth().heightIn(min = Dimens.horizontalPadding).fillMaxHeight(),
        color,
        cornerRadius,
    ) {
        OfferMediumShimmerLambda(modifier, color, 0)(this)
    }
}
