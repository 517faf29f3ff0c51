package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/*
 * The ID SDK's design dimensions, which its widgets, shimmers and sheets (parts 2-4) read as `Dimens.*`
 * (`HotKeyShimmer` as `Dimensions.*`, `ItemDataButtonBlockShimmer`/`PhoneBlockShimmer` as `DimensionConstants.*`);
 * the first commit has only the reads. Placeholder sizes on the SDK's 4 dp grid: paddings and
 * spacings 4-16 dp, corners 8-16 dp, icons 16-24 dp, pictures 40-48 dp.
 */
object Dimens {
    val zeroDp = 0.dp
    val borderWidth = 1.dp
    val dividerHeight = 1.dp
    val lineSpacing = 4.dp
    val itemPadding = 8.dp
    val horizontalPadding = 16.dp
    val verticalPadding = 12.dp
    val largePadding = 24.dp
    val contentPaddingStart = 16.dp
    val contentPaddingEnd = 16.dp
    val cardPadding = 16.dp
    val infoCardSpacing = 8.dp
    val rowSpacing = 8.dp
    val topPadding = 8.dp
    val titleTopSpacing = 8.dp
    val iconTextSpacing = 8.dp
    val headerIconPadding = 8.dp
    val arrowSpacing = 4.dp
    val cornerRadius = 16.dp
    val imageCornerRadius = 12.dp
    val titleCornerRadius = 8.dp
    val subtitleCornerRadius = 8.dp
    val avatarCornerRadius = 12.dp
    val ChipLargeCornerSize = 16.dp
    val ChipMediumPadding = 12.dp
    val ChipSmallPadding = 8.dp
    val iconSize = 24.dp
    val closeIconSize = 24.dp
    val avatarSize = 40.dp
    val hotKeyPictureSize = 48.dp
    val hotKeyPicturePadding = 8.dp
    val hotKeyPictureCornerRadius = 12.dp
    val imageWidth = 96.dp
    val imageMinHeight = 64.dp
    val backPlaceholderWidth = 96.dp
    val minCardSize = 96.dp
    val FirstShimmerWidth = 40.dp
    val FirstShimmerHeight = 40.dp
    val SecondShimmerWidth = 160.dp
    val SecondShimmerHeight = 16.dp
    val blockSpacing = 12.dp
    val shimmerLineHeight = 16.dp
    val shimmerLineEndPadding = 48.dp
    val shimmerCornerRadius = 8.dp
    val dividerStartPadding = 16.dp
    val dividerEndPadding = 16.dp
    val startPadding = 16.dp
    val allPadding = 8.dp
}

/** The hot key picture's backdrop behind a transparent or loading image (`HotKeyPicture`); placeholder light grey. */
val Color.Companion.hotKeyPictureBackground: Color get() = Color(0xFFF2F3F5)

/** The skin's shimmer background (`OfferMediumShimmer`'s default colour, `SkinColors.shimmerBackground` to it); placeholder greys. */
val Color.Companion.shimmerBackground: Color
    @Composable get() = if (ThemeChecker.isDarkTheme()) Color(0xFF2C2C2E) else Color(0xFFF2F2F7)

/** The skin's card background (`BubbleContainer`'s default colour, `SkinColors.bubbleBackground` to it); placeholder white / dark grey. */
val Color.Companion.bubbleBackground: Color
    @Composable get() = if (ThemeChecker.isDarkTheme()) Color(0xFF2C2C2E) else Color.White

/** The avatar's backdrop under its tint (`renderProfileImage`); placeholder light grey. */
val Color.Companion.UserInfoAvatarBackground: Color get() = Color(0xFFF2F3F5)

/** The avatar's default tint (`renderProfileImage`'s `background`); placeholder, the green of `ItemTextInfo`'s links. */
fun Color.Companion.resolve(): Color = Color(0xFF24B23E)

/** A row's text when it cannot be tapped (`UserInfoTextPhoneType2`); placeholder, the SDK's default secondary grey. */
fun Color.Companion.inactiveText(): Color = Color(0xFF7D7D85)
