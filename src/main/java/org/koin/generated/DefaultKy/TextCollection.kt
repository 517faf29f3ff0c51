/*
 * Each of these composables turns a caller's string into Compose text with a fixed font size and
 * line height taken from ColorTokens, one of SettingsFactory's two base styles, and a default
 * colour. Most go through baseText, which turns singleLine into a line limit and an overflow mode
 * and lays the line height over the chosen style. Several functions are plain aliases that forward
 * every argument to another text function, so a change to the target also changes them. Others
 * call Text or ClickableText directly and set the size either as an argument or inside a copied
 * style. Defaults that depend on the theme call ThemeChecker.isDarkTheme() each time the default
 * is evaluated during composition.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/*
 * The ID SDK's text pieces (`sid.sdk.ui.base_components.texts.base`, "TextCollectionKt" to its Java callers):
 * the first commit's `TextCollectionKt.java` in the source form it was compiled from. Each takes the
 * caller's text and draws it with one of the two base styles, its own line height and font size, and the
 * theme's colour where the caller gives none.
 */

private fun TextStyle.withLineHeight(lineHeight: TextUnit) = copy(lineHeight = lineHeight)

/**
 * This works in a pair with maxLinesOf on the same flag. True gives one line that ends in an
 * ellipsis. False gives Clip together with an unlimited line count, so wrapped text is cut only
 * where the layout bounds its height.
 */
private fun overflowOf(singleLine: Boolean) = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip

/**
 * Int.MAX_VALUE serves as "no line limit". Because both helpers read the same singleLine flag, the
 * line count and the overflow mode cannot disagree.
 */
private fun maxLinesOf(singleLine: Boolean) = if (singleLine) 1 else Int.MAX_VALUE

/** The texts below in one shape: [fontSize] on [lineHeight], in the primary base style or else the secondary one. */
@Composable
private fun baseText(
    text: String,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    textAlign: TextAlign? = null,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    primary: Boolean = false,
) = Text(
    text, modifier, color, fontSize = fontSize, textAlign = textAlign, overflow = overflowOf(singleLine),
    maxLines = maxLinesOf(singleLine), onTextLayout = onTextLayout,
    style = (if (primary) SettingsFactory::createPrimarySettings else SettingsFactory::createSecondarySettings)(TextStyle.Default)
        .withLineHeight(lineHeight),
)

/**
 * This uses the primary base style (primary = true) with the title font size and primary line
 * height. infoCardTitleText uses the same two tokens with the secondary style, so the two differ
 * only in style and default colour.
 */
@Composable
fun offerMediumTitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.offerTitleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.titleFontSize, ColorTokens.primaryLineHeight, textAlign, singleLine, onTextLayout, primary = true)

/** The web page's "repeat" button label (`WebViewRepeatButtonTextContent`). */
@Composable
fun webViewRepeatButtonText(text: String, modifier: Modifier = Modifier, color: Color = Color.primaryColor) =
    baseText(text, modifier.wrapContentSize(), color, ColorTokens.titleFontSize, ColorTokens.chipLineHeight, TextAlign.Center)

/**
 * The secondary style, title font size and primary line height are the shared shape for card
 * titles. infoCardTitleType2Text and infoCardTitleTextType3 forward here with every argument, so
 * editing this changes all three.
 */
@Composable
fun infoCardTitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.titleFontSize, ColorTokens.primaryLineHeight, textAlign, singleLine, onTextLayout)

/**
 * wrapContentSize is added to the caller's modifier before it is handed on, so the text takes its
 * own measured size. The centred alignment then applies to lines of differing length. The font
 * size matches the titles, but the line height is descriptionLineHeight.
 */
@Composable
fun webViewRepeatDescriptionText(text: String, modifier: Modifier = Modifier, color: Color = Color.secondaryColor) =
    baseText(text, modifier.wrapContentSize(), color, ColorTokens.titleFontSize, ColorTokens.descriptionLineHeight, TextAlign.Center)

/**
 * This forwards unchanged to infoCardTitleText and has the same defaults, so for equal arguments
 * it draws the same text.
 */
@Composable
fun infoCardTitleType2Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = infoCardTitleText(text, modifier, textAlign, color, singleLine, onTextLayout)

/**
 * This uses the chip font size and line height in the secondary style. With singleLine true a long
 * chip label becomes one ellipsized line.
 */
@Composable
fun offerMediumChipText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.chipFontSize, ColorTokens.chipLineHeight, textAlign, singleLine, onTextLayout)

/**
 * This forwards to infoCardLongDescriptionText. Like its target it has no singleLine parameter, so
 * the text always wraps with no line limit.
 */
@Composable
fun infoCardLongDescriptionType2Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.longDescriptionColor,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = infoCardLongDescriptionText(text, modifier, textAlign, color, onTextLayout)

/**
 * This matches infoCardTitleText except for its font size (infoTitleFontSize); the line height
 * stays primaryLineHeight.
 */
@Composable
fun infoCardType4TitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.infoTitleFontSize, ColorTokens.primaryLineHeight, textAlign, singleLine, onTextLayout)

/**
 * This uses the description font size and line height in the secondary style. Its default colour
 * is titleColor, not the longDescriptionColor of the long-description texts.
 */
@Composable
fun offerMediumDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.descriptionFontSize, ColorTokens.descriptionLineHeight, textAlign, singleLine, onTextLayout)

/** The initials an avatar shows when it has no picture, one line, centred. */
@Composable
fun profileImageText(text: String, modifier: Modifier = Modifier, color: Color = Color.Black) = Text(
    text, modifier.wrapContentWidth().wrapContentHeight(), color, textAlign = TextAlign.Center, maxLines = 1,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default)
        .copy(fontSize = ColorTokens.profileImageFontSize, lineHeight = ColorTokens.profileImageLineHeight),
)

/**
 * This is another pass-through to infoCardTitleText with identical defaults.
 */
@Composable
fun infoCardTitleTextType3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = infoCardTitleText(text, modifier, textAlign, color, singleLine, onTextLayout)

/**
 * This combines the title font size with the description line height in the secondary style, the
 * same pair phoneBlockPhoneText uses.
 */
@Composable
fun itemTextInfoText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.titleFontSize, ColorTokens.descriptionLineHeight, textAlign, singleLine, onTextLayout)

/**
 * The ad label has its own font size and line-height tokens; everything else follows baseText's
 * defaults for the secondary style.
 */
@Composable
fun offerMediumAdLabelText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.adLabelFontSize, ColorTokens.adLabelLineHeight, textAlign, singleLine, onTextLayout)

/**
 * There is no singleLine argument, so baseText's default of false applies and the text always
 * wraps with Clip overflow. onTextLayout is passed by name because the positional singleLine slot
 * is skipped.
 */
@Composable
fun infoCardLongDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.longDescriptionColor,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.titleFontSize, ColorTokens.primaryLineHeight, textAlign, onTextLayout = onTextLayout)

/**
 * This uses the ad-description font size and line height in the secondary style, with titleColor
 * as the default colour.
 */
@Composable
fun offerMediumAdTextDescription(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.adDescriptionFontSize, ColorTokens.adDescriptionLineHeight, textAlign, singleLine, onTextLayout)

/**
 * This is the same as infoCardLongDescriptionText except that it uses the description font size
 * and line height instead of the title size on the primary line height.
 */
@Composable
fun infoCardLongType4DescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.longDescriptionColor,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(text, modifier, color, ColorTokens.descriptionFontSize, ColorTokens.descriptionLineHeight, textAlign, onTextLayout = onTextLayout)

/**
 * No alignment, layout callback or line option is exposed. baseText's defaults therefore give null
 * alignment and unlimited wrapping lines, inside a wrap-content size.
 */
@Composable
fun phoneBlockPhoneText(text: String, modifier: Modifier = Modifier, color: Color = Color.primaryColor) =
    baseText(text, modifier.wrapContentSize(), color, ColorTokens.titleFontSize, ColorTokens.descriptionLineHeight)

/**
 * The colour is fixed at valueColor with no parameter to override it. It uses the primary style
 * with the value font size and line height. textAlign is skipped, so it stays null.
 */
@Composable
fun infoCardValueText(
    text: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(
    text, modifier.wrapContentSize(), Color.valueColor, ColorTokens.valueFontSize, ColorTokens.valueLineHeight,
    singleLine = singleLine, onTextLayout = onTextLayout, primary = true,
)

/** A list section's title: black, or white in the dark theme, unless the caller gives a colour. */
@Composable
fun listSectionTitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(if (ThemeChecker.isDarkTheme()) 0xFFFFFFFF else 0xFF000000),
) = baseText(text, modifier, color, ColorTokens.sectionFontSize, ColorTokens.sectionLineHeight, primary = true)

/** An item's button block label (`ComposableContentLambda6`). */
@Composable
fun itemDataButtonBlockText(text: String, modifier: Modifier = Modifier, color: Color = Color.primaryColor) =
    baseText(text, modifier, color, ColorTokens.infoTitleFontSize, ColorTokens.primaryLineHeight)

/**
 * A null textAlign falls back to Center, so passing null draws the same as the default. The caller
 * can change fontSize, but the line height stays descriptionLineHeight.
 */
@Composable
fun userInfoType2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    textAlign: TextAlign? = TextAlign.Center,
    fontSize: TextUnit = ColorTokens.descriptionFontSize,
) = baseText(
    text, modifier.wrapContentWidth().wrapContentHeight(), color, fontSize, ColorTokens.descriptionLineHeight,
    textAlign ?: TextAlign.Center, primary = true,
)

/** The error screen's title (`ErrorScreenKt`, `ErrorScreenContent`, `ComposeTextLambda3`). */
@Composable
fun errorTitleText(
    title: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = Color.valueColor,
) = Text(
    title, modifier.wrapContentSize(), color, fontSize = ColorTokens.valueFontSize, textAlign = textAlign, overflow = overflow,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default).withLineHeight(ColorTokens.valueLineHeight),
)

/** The user-info block's text (`TextContentLambda2`). */
@Composable
fun userInfoDataBlockText(text: String, modifier: Modifier = Modifier) = Text(
    text, modifier.wrapContentWidth().wrapContentHeight(), Color.valueColor, fontSize = ColorTokens.dataFontSize,
    textAlign = TextAlign.Center, style = SettingsFactory.createPrimarySettings(TextStyle.Default),
)

/** The error screen's description: grey, lighter in the dark theme, unless the caller gives a colour. */
@Composable
fun errorDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = Color(if (ThemeChecker.isDarkTheme()) 0xFF8F8F8F else 0xFF838383),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = Text(
    text, modifier.wrapContentSize(), color, fontSize = ColorTokens.descriptionFontSize, textAlign = textAlign,
    overflow = overflow, onTextLayout = onTextLayout,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default).withLineHeight(ColorTokens.descriptionLineHeight),
)

/** The second user-info block's text (`UserInfoBlockTextContent`). */
@Composable
fun userInfoDataType2BlockText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.valueColor,
    textAlign: TextAlign? = null,
) = baseText(text, modifier, color, ColorTokens.valueFontSize, ColorTokens.valueLineHeight, textAlign, primary = true)

/** A hot key's label (`ComposeTextLambda`). */
@Composable
fun hotKeyText(text: String, modifier: Modifier = Modifier) = Text(
    text, modifier.wrapContentWidth().wrapContentHeight(), Color.valueColor, textAlign = TextAlign.Center,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default),
)

/**
 * The padding puts horizontalPadding at the start and end and verticalPadding at the top and
 * bottom. It comes after the wrap-content modifiers, so it adds space around the measured text.
 * The colour is fixed, not a parameter, and alignment defaults to Left.
 */
@Composable
fun dsDescriptionText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Left) = Text(
    text,
    modifier.wrapContentWidth().wrapContentHeight().padding(
        ColorTokens.horizontalPadding, ColorTokens.verticalPadding, ColorTokens.horizontalPadding, ColorTokens.verticalPadding,
    ),
    Color(0x88070708), fontSize = ColorTokens.smallFontSize, textAlign = textAlign,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default),
)

/** The initials of the e-commerce avatar: [color] in [fontSize], one line, centred (`ProfileImageEcomContent`). */
@Composable
fun profileImageEcomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = ColorTokens.smallFontSize,
) = Text(
    text, modifier.wrapContentWidth().wrapContentHeight(), color, textAlign = TextAlign.Center, maxLines = 1,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default)
        .copy(fontSize = fontSize, lineHeight = ColorTokens.primaryLineHeight),
)

/**
 * The font size goes to Text as smallFontSize, and the secondary style keeps its own line height
 * because none is overridden here.
 */
@Composable
fun userInfoPhoneText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    textAlign: TextAlign = TextAlign.Center,
) = Text(
    text, modifier.wrapContentWidth().wrapContentHeight(), color, fontSize = ColorTokens.smallFontSize, textAlign = textAlign,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default),
)

/**
 * This matches userInfoType2Text in style and line height, but textAlign is non-null and is passed
 * straight through without a fallback.
 */
@Composable
fun userInfoPhoneEcomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = ColorTokens.descriptionFontSize,
) = baseText(
    text, modifier.wrapContentWidth().wrapContentHeight(), color, fontSize, ColorTokens.descriptionLineHeight, textAlign,
    primary = true,
)

/**
 * This forwards every argument to userInfoDataType2BlockText, so it shares that function's value
 * font size, line height and primary style.
 */
@Composable
fun userInfoDataEcomBlockText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.valueColor,
    textAlign: TextAlign? = null,
) = userInfoDataType2BlockText(text, modifier, color, textAlign)

/**
 * There is no textAlign parameter, so baseText's null alignment applies. The text uses the
 * secondary style at description size, with valueColor as the default colour.
 */
@Composable
fun infoCardDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.valueColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = baseText(
    text, modifier, color, ColorTokens.descriptionFontSize, ColorTokens.descriptionLineHeight,
    singleLine = singleLine, onTextLayout = onTextLayout,
)

/** The browser header's title (`BrowserHeaderContent`, `HeaderTextLambda`). */
@Composable
fun browserHeaderText(text: String, modifier: Modifier = Modifier) = Text(
    text, modifier, Color.secondaryColor, textAlign = TextAlign.Center,
    style = SettingsFactory.createPrimarySettings(TextStyle.Default),
)

/** The first error screen's button label: white unless given (`ErrorButtonContent`, `ForwardingLambda`). */
@Composable
fun errorScreenButtonTextType1(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    fontSize: TextUnit = ColorTokens.titleFontSize,
) = Text(
    text.orEmpty(), modifier, color, textAlign = TextAlign.Center,
    style = SettingsFactory.createSecondarySettings(TextStyle.Default)
        .copy(fontSize = fontSize, lineHeight = ColorTokens.primaryLineHeight),
)

/** The second error screen's button label (`WidgetContentLambda`, `ErrorScreenContentLambda`). */
@Composable
fun errorScreenButtonTextType2(text: String, modifier: Modifier = Modifier, color: Color = Color.White) = Text(
    text, modifier, color, textAlign = TextAlign.Center, style = SettingsFactory.createPrimarySettings(TextStyle.Default),
)

/** A text whose tagged spans are links: [onClick] gets the offset of the tap. */
@Composable
fun itemTextInfoClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.titleColor,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit = {},
) = ClickableText(
    text, modifier,
    SettingsFactory.createSecondarySettings(TextStyle.Default)
        .copy(color = color, fontSize = ColorTokens.descriptionFontSize, lineHeight = ColorTokens.descriptionLineHeight),
    overflow = overflowOf(singleLine), maxLines = maxLinesOf(singleLine), onTextLayout = onTextLayout, onClick = onClick,
)

/** The space between ELK widgets (`ComposableContentLambda`). */
@Composable
fun ElkSpacerComposable(modifier: Modifier = Modifier) = Spacer(modifier)

/** The mini user info's placeholder while it loads: one plain shape (`UserInfoMiniKt`, `ComposableRecomposeLambda`). */
@Composable
fun UserInfoMiniShimmer(modifier: Modifier = Modifier) = Box(modifier.background(Color.LightGray))

/** A row's one-line text: [color], [overflow] and [fontSize] as given (`UserInfoTextPhoneType2`). */
@Composable
fun InfoText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    fontSize: TextUnit = TextUnit.Unspecified,
) = Text(text, modifier, color = color, fontSize = fontSize, overflow = overflow, maxLines = 1)
