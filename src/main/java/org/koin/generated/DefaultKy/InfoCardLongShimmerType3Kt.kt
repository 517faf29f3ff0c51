package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType3 (InfoCardLongShimmerType3.kt:34)":
 * the card ([ButtonComposable], the SDK's bubble container) in [color] around [InfoCardShimmerLambda]'s row. The
 * first commit does not hold [color]'s default value: the card's own is used.
 */
@Composable
fun InfoCardLongShimmerType3(modifier: Modifier = Modifier, color: Color = Color.bubbleBackground) {
    val cornerRadius = ColorTokens.cornerRadius
    ButtonComposable(modifier.fillMaxWidth(), color, cornerRadius) { InfoCardShimmerLambda(this) }
}
