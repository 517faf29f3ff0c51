package org.koin.generated.DefaultKy

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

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

    /** The phone row's icon, the space after it, its text size and its arrow (`UserInfoTextPhoneType2`). */
    val phoneIconWidth = 24.dp
    val phoneIconHeight = 24.dp
    val phoneIconSpacing = 8.dp
    val phoneTextSize = 16.sp
    val arrowIconSize = 16.dp
}
