package org.koin.generated.DefaultKy

import androidx.compose.ui.unit.dp

/**
 * The ID SDK's theme sizes, as `UserInfoMiniShimmerType1` reads them (the first commit names only
 * the tokens; the sizes are plain placeholder values, like `Token`'s).
 */
object ThemeValues {
    val miniAvatarSize = 40.dp
    val miniAvatarSpacing = 12.dp
    val shimmerTitleWidth = 140.dp
    val shimmerTitleHeight = 20.dp
    val shimmerSubtitleWidth = 100.dp
    val shimmerSubtitleHeight = 16.dp
    val shimmerCornerRadius = 8.dp
    val shimmerLineSpacing = 4.dp
}
