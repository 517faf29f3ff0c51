package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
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

/**
 * The two base text styles of the SDK's texts (`TextCollection.kt`): titles and values take the
 * primary (medium weight), descriptions and labels the secondary (normal weight).
 */
object SettingsFactory {
    fun createPrimarySettings(base: TextStyle): TextStyle = base.copy(fontWeight = FontWeight.Medium)

    fun createSecondarySettings(base: TextStyle): TextStyle = base.copy(fontWeight = FontWeight.Normal)
}

/*
 * The theme colours the SDK's texts default to (the first commit has only the getters' names):
 * near-black on light, white on dark for titles and values, grey for secondary texts, as the
 * first commit's own literal colours for the list title and the error description are.
 */
val Color.Companion.titleColor: Color
    @Composable get() = if (ThemeChecker.isDarkTheme()) Color.White else Color.Black
val Color.Companion.offerTitleColor: Color
    @Composable get() = titleColor
val Color.Companion.valueColor: Color
    @Composable get() = titleColor
val Color.Companion.secondaryColor: Color
    @Composable get() = if (ThemeChecker.isDarkTheme()) Color(0xFF8F8F8F) else Color(0xFF838383)
val Color.Companion.longDescriptionColor: Color
    @Composable get() = secondaryColor
/** The accent of buttons and phone numbers (the same in both themes). */
val Color.Companion.primaryColor: Color get() = Color(0xFF1E6FD9)
