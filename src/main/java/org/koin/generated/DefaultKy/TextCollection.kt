package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/*
 * The ID SDK's text pieces ("TextCollectionKt" to its Java callers) that its screens and their restart
 * lambdas call; the first commit has only the calls. Each draws its text with the arguments the calls
 * hand it (colour, alignment, overflow) and the theme's text style.
 */

/** The error screen's title (`ErrorScreenKt`, `ErrorScreenContent`, `ComposeTextLambda3`). */
@Composable
fun errorTitleText(
    title: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = Color.Unspecified,
) = Text(title, modifier, color = color, textAlign = textAlign, overflow = overflow)

/** The second error screen's button label (`WidgetContentLambda`, `ErrorScreenContentLambda`). */
@Composable
fun errorScreenButtonTextType2(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Text(text, modifier, color = color)

/** The web page's "repeat" button label (`WebViewRepeatButtonTextContent`). */
@Composable
fun webViewRepeatButtonText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Text(text, modifier, color = color)

/** An item's button block label (`ComposableContentLambda6`). */
@Composable
fun itemDataButtonBlockText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Text(text, modifier, color = color)

/** A hot key's label (`ComposeTextLambda`). */
@Composable
fun hotKeyText(text: String, modifier: Modifier = Modifier) = Text(text, modifier)

/** The browser header's title, in the row's leftover width (`BrowserHeaderContent`, `HeaderTextLambda`). */
@Composable
fun browserHeaderText(text: String, modifier: Modifier = Modifier) = Text(text, modifier, maxLines = 1, overflow = TextOverflow.Ellipsis)

/** The second user-info block's text (`UserInfoBlockTextContent`). */
@Composable
fun userInfoDataType2BlockText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = Text(text, modifier, color = color, textAlign = textAlign)

/** The initials an avatar shows when it has no picture: [color] on [background] (`ProfileAvatarImage`). */
@Composable
fun profileImageEcomText(text: String, modifier: Modifier = Modifier, color: Color, background: Color) =
    Text(text, modifier.background(background), color = color)

/** The user-info block's text (`TextContentLambda2`). */
object textContent {
    @Composable
    fun userInfoDataBlockText(text: String, modifier: Modifier = Modifier) = Text(text, modifier)
}

/** The space between ELK widgets (`ComposableContentLambda`). */
@Composable
fun ElkSpacerComposable(modifier: Modifier = Modifier) = Spacer(modifier)

/** The mini user info's placeholder while it loads: one plain shape (`UserInfoMiniKt`, `ComposableRecomposeLambda`). */
@Composable
fun UserInfoMiniShimmer(modifier: Modifier = Modifier) = Box(modifier.background(Color.LightGray))

/** The first error screen's button label: [color] and [fontSize] as given, else the theme's (`ErrorButtonContent`, `ForwardingLambda`). */
@Composable
fun errorScreenButtonTextType1(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
) = Text(text.orEmpty(), modifier, color = color, fontSize = fontSize)

/** The second user info's text: [color], [textAlign] and [fontSize] as given (`ComposeRenderLambda`). */
@Composable
fun userInfoType2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
) = Text(text, modifier, color = color, fontSize = fontSize, textAlign = textAlign)

/** The third long info card's title: one line cut with an ellipsis when [singleLine] (`ContentWrapperLambda`). */
@Composable
fun infoCardTitleTextType3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = Text(
    text, modifier, color = color, textAlign = textAlign,
    maxLines = if (singleLine) 1 else Int.MAX_VALUE,
    overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
    onTextLayout = onTextLayout,
)

/** A text info's title (`ItemTextInfo`). */
@Composable
fun itemTextInfoText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Text(text, modifier, color = color)

/** The initials an avatar shows in [color] when it has no picture (`renderProfileImage`). */
@Composable
fun profileImageText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Text(text, modifier, color = color)

/** A row's one-line text: [color], [overflow] and [fontSize] as given (`UserInfoTextPhoneType2`). */
@Composable
fun InfoText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    fontSize: TextUnit = TextUnit.Unspecified,
) = Text(text, modifier, color = color, fontSize = fontSize, overflow = overflow, maxLines = 1)
