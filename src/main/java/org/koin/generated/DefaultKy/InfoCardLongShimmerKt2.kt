package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType2 (InfoCardLongShimmerType2.kt:36)":
 * the card ([ButtonComposable]) in [color], filling the width, around [InfoCardLongShimmerContent]; the colour
 * defaults to the skin's shimmer background (`ErrorScreenBubbleStyle.shimmerColor` to it).
 */
@Composable
fun InfoCardLongShimmerType2(modifier: Modifier = Modifier, color: Color = Color.shimmerBackground) {
    val cornerRadius = ColorTokens.cornerRadius
    ButtonComposable(modifier.fillMaxWidth(), color, cornerRadius) { InfoCardLongShimmerContent.INSTANCE(this) }
}
