package org.koin.generated.DefaultKy

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.sqrt

/**
 * The ID SDK's design sizes: the numbered sizes (dp) and text sizes (sp) that the first commit
 * holds, then the named sizes its widgets read, whose values it does not hold (placeholders on the
 * 4 dp grid, as [Dimens]' are). No colour values are declared here.
 */
object ColorTokens {

    /**
     * Each value is the literal shown, in dp. Many fields share an argument (8, 24,
     * 56, 102 and others) but are separate fields, so changing one leaves the others unchanged.
     */
    val dimen1 = 0.1.dp

    val dimen60 = 1.dp

    val dimen104 = 16.dp

    val dimen2 = 56.dp

    val dimen3 = 64.dp

    val dimen4 = 56.dp

    val dimen5 = 8.dp

    val dimen6 = 8.dp

    val dimen7 = 24.dp

    val dimen8 = 24.dp

    val dimen9 = 32.dp

    val dimen10 = 40.dp

    val dimen11 = 14.dp

    val dimen12 = 90.dp

    val dimen13 = 40.dp

    val dimen14 = 32.dp

    val dimen15 = 12.dp

    val dimen16 = 24.dp

    val dimen17 = 160.dp

    val dimen18 = 28.dp

    val dimen19 = 138.dp

    val dimen20 = 24.dp

    val dimen21 = 20.dp

    val dimen22 = 20.dp

    val dimen23 = 22.dp

    val dimen24 = 144.dp

    val dimen25 = 20.dp

    val dimen26 = 198.dp

    val dimen27 = 22.dp

    val dimen28 = 145.dp

    val dimen29 = 198.dp

    val dimen30 = 22.dp

    val dimen31 = 16.dp

    val dimen32 = 18.dp

    val dimen33 = 22.dp

    val dimen34 = 22.dp

    val dimen35 = 120.dp

    val dimen36 = 300.dp

    val dimen37 = 24.dp

    val dimen38 = 102.dp

    val dimen39 = 24.dp

    val dimen40 = 102.dp

    val dimen41 = 24.dp

    val dimen42 = 102.dp

    val dimen43 = 24.dp

    val dimen44 = 102.dp

    val dimen45 = 24.dp

    val dimen46 = 150.dp

    val dimen47 = 56.dp

    val dimen48 = 20.dp

    val dimen49 = 18.dp

    val dimen50 = 191.dp

    val dimen51 = 8.dp

    val dimen52 = 2.dp

    val dimen53 = 28.dp

    val dimen54 = 14.dp

    val dimen55 = 18.dp

    val dimen56 = 192.dp

    val dimen57 = 4.dp

    val dimen58 = 44.dp

    val dimen59 = 252.dp

    val dimen61 = 260.dp

    val dimen62 = 60.dp

    val dimen63 = 40.dp

    val dimen64 = 8.dp

    val dimen65 = 8.dp

    val dimen66 = 44.dp

    val dimen67 = 18.dp

    val dimen68 = 56.dp

    val dimen69 = 0.5.dp

    val dimen70 = 36.dp

    val dimen71 = 22.dp

    val dimen72 = 44.dp

    val dimen73 = 22.dp

    val dimen74 = 132.dp

    val dimen75 = 20.dp

    val dimen76 = 196.dp

    val dimen77 = 40.dp

    val dimen78 = 32.dp

    val dimen79 = 0.1.dp

    val dimen80 = 0.1.dp

    val dimen81 = 16.dp

    val dimen82 = 248.dp

    val dimen83 = 18.dp

    val dimen84 = 24.dp

    val dimen85 = 98.dp

    val dimen86 = 6.dp

    val dimen87 = 90.dp

    val dimen88 = 100.dp

    val dimen89 = 48.dp

    val dimen90 = 16.dp

    /**
     * Must stay below dimen90: the object's fields initialise in textual order. The value is 16 dp
     * plus dimen90, which is itself 16 dp.
     */
    val dimen91 = 16.dp + dimen90

    val dimen92 = 116.dp

    val dimen93 = 56.dp

    val dimen94 = 16.dp

    /**
     * A zero argument also appears in dimen111, dimen122 and dimen133.
     */
    val dimen95 = 0.dp

    val dimen96 = 2.dp

    val dimen97 = 4.dp

    val dimen98 = 5.dp

    val dimen99 = 6.dp

    val dimen100 = 8.dp

    val dimen101 = 10.dp

    val dimen102 = 12.dp

    val dimen103 = 14.dp

    val dimen105 = 24.dp

    val dimen106 = 26.dp

    val dimen107 = 32.dp

    val dimen108 = 48.dp

    val dimen109 = 64.dp

    val dimen110 = 78.dp

    val dimen111 = 0.dp

    val dimen112 = 4.dp

    val dimen113 = 6.dp

    val dimen114 = 7.dp

    val dimen115 = 8.dp

    val dimen116 = 12.dp

    val dimen117 = 16.dp

    val dimen118 = 24.dp

    val dimen119 = 32.dp

    val dimen120 = 40.dp

    val dimen121 = 100.dp

    val dimen122 = 0.dp

    val dimen123 = 1.dp

    val dimen124 = 2.dp

    val dimen125 = 4.dp

    val dimen126 = 6.dp

    val dimen127 = 8.dp

    val dimen128 = 12.dp

    val dimen129 = 16.dp

    val dimen130 = 24.dp

    val dimen131 = 36.dp

    val dimen132 = 64.dp

    val dimen133 = 0.dp

    /**
     * Text sizes, in sp. DsTitleText passes textSize10 where a font size is expected.
     */
    val textSize1 = 8.sp

    val textSize2 = 9.sp

    val textSize3 = 12.sp

    val textSize4 = 14.sp

    val textSize5 = 13.sp

    val textSize6 = 15.sp

    val textSize7 = 16.sp

    val textSize8 = 18.sp

    val textSize9 = 20.sp

    val textSize10 = 24.sp

    val textSize11 = 36.sp

    val textSize12 = 8.sp

    val textSize13 = 9.sp

    val textSize14 = 16.sp

    val textSize15 = 18.sp

    val textSize16 = 20.sp

    val textSize17 = 22.sp

    val textSize18 = 26.sp

    val textSize19 = 46.sp

    /**
     * One over the square root of two, about 0.70710677 as a float.
     */
    val invSqrt2 = 1f / sqrt(2f)

    /** The mini user-info shimmer's sizes (`UserInfoMiniShimmerLambda`). */
    val shimmerPadding = 16.dp
    val avatarSize = 40.dp
    val avatarSpacing = 12.dp
    val titleLineWidth = 120.dp
    val titleLineHeight = 16.dp
    val subtitleTopPadding = 8.dp
    val subtitleLineWidth = 80.dp
    val subtitleLineHeight = 12.dp
    val lineCornerRadius = 8.dp

    /** The list section shimmer's header bars (`ListSectionShimmer`). */
    val leadingShimmerHeight = 16.dp
    val leadingShimmerWidth = 120.dp
    val trailingShimmerHeight = 16.dp
    val trailingShimmerWidth = 64.dp
    val sectionSpacing = 12.dp
    val shimmerCornerRadius = 8.dp

    /** The long info card shimmer's row (`ContentComposables.kt`, `InfoCardLongShimmerType1`). */
    val padding = 16.dp
    val endPadding = 12.dp
    val firstShimmerWidth = 40.dp
    val firstShimmerHeight = 40.dp
    val secondShimmerWidth = 160.dp
    val secondShimmerHeight = 16.dp

    /** The long info card shimmers' card and row (`InfoCardLongShimmerType3`/`4`, `InfoCardShimmerLambda`). */
    val cornerRadius = 16.dp
    val rowMinSize = 64.dp
    val cardPadding = 16.dp
    val cardEndPadding = 12.dp
    val placeholderWidth = 40.dp
    val placeholderHeight = 40.dp
    val placeholderCornerRadius = 12.dp

    /** The gap between the two cards of the section shimmer (`NoScrollSectionShimmer`). */
    val sectionGap = 8.dp

    /** The bottom sheet's drag handle (`DragIndicator`). */
    val dragIndicatorWidth = 32.dp
    val dragIndicatorHeight = 4.dp
    val dragIndicatorCorner = 2.dp

    /** The slider's page dots (`PageIndicatorType1`). */
    val indicatorDotSize = 8.dp
    val indicatorDotSpacing = 4.dp

    /** The SDK texts' sizes (`TextCollection.kt`; placeholders: the first commit names them only). */
    val titleFontSize = 16.sp
    val primaryLineHeight = 20.sp
    val descriptionFontSize = 14.sp
    val descriptionLineHeight = 18.sp
    val valueFontSize = 20.sp
    val valueLineHeight = 24.sp
    val smallFontSize = 12.sp
    val infoTitleFontSize = 15.sp
    val chipFontSize = 12.sp
    val chipLineHeight = 16.sp
    val sectionFontSize = 18.sp
    val sectionLineHeight = 24.sp
    val profileImageFontSize = 16.sp
    val profileImageLineHeight = 20.sp
    val dataFontSize = 16.sp
    val adLabelFontSize = 10.sp
    val adLabelLineHeight = 12.sp
    val adDescriptionFontSize = 12.sp
    val adDescriptionLineHeight = 16.sp
    val horizontalPadding = 8.dp
    val verticalPadding = 4.dp

    /** The gap under a text info's title: [spacingBetween] above its description, else [spacingSingle] (`ItemTextInfo`). */
    val spacingBetween = 4.dp
    val spacingSingle = 0.dp

    /** The design system button's label size (`DsBaseButtonContent`). */
    val T0 = 16.sp

    /** The loader's side inset in dp (`BottomSheetLoader`). */
    val loaderHorizontalPadding = 16f

    /** A hidden offer card's insets, close area, gap and picture (`ShowHideSideContent`). */
    val containerPaddingStart = 16.dp
    val containerPaddingEnd = 12.dp
    val containerPaddingVertical = 12.dp
    val closeButtonWidth = 40.dp
    val contentSpacing = 8.dp
    val imageMaxWidth = 96.dp
    val imageMaxHeight = 96.dp

    /** The web view header's icon row: its back and close icons' size (`WebViewHeaderWithBackAndClose`, whose comment gives 48 dp). */
    val HeaderIconSize = 48.dp
}
