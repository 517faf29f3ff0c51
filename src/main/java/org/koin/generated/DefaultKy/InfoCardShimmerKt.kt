package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The user info card's loading placeholder ("sid.sdk.ui.base_components.shimmers.subshimmers.userinfo.InfoCardShimmer"):
 * the SDK's card in [color] around the user info block's shimmer bars.
 */
@Composable
fun InfoCardShimmer(modifier: Modifier = Modifier, color: Color = Color.White) {
    ButtonComposable(modifier, color) {
        UserInfoDataBlockShimmer(Modifier.padding(Dimens.cardPadding))
    }
}
