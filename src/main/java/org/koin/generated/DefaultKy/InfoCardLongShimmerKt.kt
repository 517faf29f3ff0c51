package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType4 (InfoCardLongShimmerType4.kt:39)":
 * the card ([ButtonComposable]) in [color], filling the width, around [InfoCardLongShimmerContent]. The first
 * commit does not hold [color]'s default value: the card's own is used.
 */
@Composable
fun InfoCardLongShimmerType4(modifier: Modifier = Modifier, color: Color = Color.bubbleBackground) {
    ButtonComposable(modifier.fillMaxWidth(), color, ColorTokens.cornerRadius) { InfoCardLongShimmerContent.INSTANCE(this) }
}
