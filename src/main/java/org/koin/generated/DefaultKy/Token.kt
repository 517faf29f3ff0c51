package org.koin.generated.DefaultKy

import androidx.compose.ui.unit.dp

/**
 * The sizes of the user info block's loading placeholder, as `UserInfoDataBlockShimmer` reads them
 * (the first commit names only the tokens; the sizes are plain placeholder values).
 */
object Token {
    val shimmerFirstLineWidth = 140.dp
    val shimmerFirstLineHeight = 20.dp
    val shimmerSecondLineWidth = 100.dp
    val shimmerSecondLineHeight = 16.dp
    val shimmerCornerRadius = 8.dp
    val spacing = 8.dp
}
