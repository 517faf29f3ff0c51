package org.koin.generated.DefaultKy

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import sid.sdk.ui.utils.extensions.shimmerEffect

/*
 * The ID SDK's small composables whose restart lambdas the first commit holds (parts 2-4) but not the
 * functions: each takes the parameters its restart lambda hands it and draws them plainly (a `Text`, a
 * `Box`, one solid shape). A text with a tap callback hands its text on when tapped (enabled). (The
 * texts of `TextCollection.kt` are the first commit's own.)
 */

private fun Modifier.tapText(text: String?, enabled: Boolean, onClick: ((String) -> Unit)?): Modifier =
    if (enabled && onClick != null && text != null) clickable { onClick(text) } else this

/** The info card's round action button (`InfoCardButtonContent`): one solid circle in [color]. */
@Composable
fun infoCardButton(color: Color, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Box(modifier.size(Dimens.iconSize).clip(CircleShape).background(color).clickable(onClick = onClick))

/**
 * The gap between a long info card's pieces in a row (`ComposeArgsInvoker`, `InfoCardLongShimmerType1`; the
 * compiled shimmers call it `ShimmerLine`/`RowShimmer.shimmerBlock`: `InfoCardShimmerLambda`, `InfoCardLongShimmerContent`).
 */
@Composable
fun RowScope.InfoCardLongSpacer(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    size: Dp = Dimens.infoCardSpacing,
) {
    if (enabled) Spacer(modifier.align(Alignment.CenterVertically).width(size).background(color))
}

/** A thin line between elements (`ComposeModifierLambda`; `ElementDivider`/`ShimmerDivider.divider` to the shimmers). */
@Composable
fun ElementDivider1(modifier: Modifier = Modifier, thickness: Dp = Dimens.dividerHeight, color: Color = Color.LightGray) =
    HorizontalDivider(modifier, thickness, color)

/** Shows [content] while [isEnabled], else [secondaryContent] (`ToggleContentLambda`): the two sides of a card. */
@Composable
fun ToggleContent(
    isEnabled: Boolean,
    content: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    value: Int = 0,
    isErrorState: Boolean = false,
) = Box(modifier) { if (isEnabled) content() else secondaryContent() }

/** Covers the page with a spinner while [state] holds `true` (`LoadingWebViewScreenWrapper`). */
@Composable
fun ActiveSessionOverlay(state: State<*>) {
    if (state.value == true) {
        Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

/** The design system's base button (`ButtonComposableLambda`): [text] on a [backgroundColor] pill. */
@Composable
fun DsBaseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    cornerRadius: Dp = Dimens.cornerRadius,
    text: String,
    contentColor: Color = Color.White,
) = Button(
    onClick, modifier, shape = RoundedCornerShape(cornerRadius),
    colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor),
) { DsBaseButtonContent(text, contentColor, 0)(this) }

/** A tap area in [color] that tells taps and long taps apart (`ButtonContentLambda`). */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showAuthErrorScreen(
    color: Color,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = Box(modifier.background(color).combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick))

/** The SDK's text widgets called through their object (`ComposableCallLambda`). */
object TextWidgets {
    /** A styled text that hands its text on when tapped (enabled). */
    @Composable
    fun styledText(
        text: String,
        modifier: Modifier = Modifier,
        textAlign: TextAlign = TextAlign.Start,
        color: Color = Color.Unspecified,
        enabled: Boolean = true,
        onClick: (String) -> Unit = {},
    ) = Text(text, modifier.tapText(text, enabled, onClick), color = color, textAlign = textAlign)
}

/**
 * The SDK's card container as its source-form callers name it (`InfoCardLongType4Kt`, `ComposeContentLambda3`, the
 * shimmers; `ButtonComposable.Button`/`.render` to the compiled ones): [BubbleContainer], the first commit's body.
 */
@Composable
fun ButtonComposable(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.bubbleBackground,
    cornerRadius: Dp = Dimens.cornerRadius,
    elevation: Dp = Dimens.borderWidth,
    topStart: Dp? = null,
    topEnd: Dp? = null,
    bottomStart: Dp? = null,
    bottomEnd: Dp? = null,
    content: @Composable ColumnScope.() -> Unit,
) = BubbleContainer(modifier, backgroundColor, cornerRadius, elevation, topStart, topEnd, bottomStart, bottomEnd, content)

/** The ELK hot key as its first-commit callers name it (`HotKeyComposable`, `UiElementParser` ...): the tree's [ELKHotKey]. */
typealias ElkHotKey = ELKHotKey

/**
 * One hot key (`HotKeyComposable`, `ForwardingComposableLambda`): its picture over its title on [color] in [shape]
 * (a rounded card when none is given), then [content] when there is one.
 */
@Composable
fun HotKeyWidget(
    state: ElkHotKey,
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    shape: Shape? = null,
    content: (@Composable () -> Unit)? = null,
) = Column(
    modifier.clip(shape ?: RoundedCornerShape(Dimens.cornerRadius)).background(color).padding(Dimens.itemPadding),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    HotKeyPicture(state.icon.orEmpty(), contentDescription = state.title)
    hotKeyText(state.title.orEmpty())
    content?.invoke()
}

/** A text in the theme's style (`TextBlockLambda`). */
@Composable
fun ThemedText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) = Text(text, modifier, color = color)

/** The info card's time text (`RetryContentLambda`). */
@Composable
fun infoCardTimeManipulation(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    enabled: Boolean = true,
    onClick: (String) -> Unit = {},
) = TextWidgets.styledText(text, modifier, textAlign, color, enabled, onClick)

/** The widths of the slider shimmer's two line pieces (`SliderSectionSimmer`); placeholder sizes. */
val SliderShimmerFirstPart = Dimens.SecondShimmerWidth
val SliderShimmerSecondPart = Dimens.FirstShimmerWidth

/** The slider shimmer's card-sized bar (`SliderSectionSimmer`): one rounded shimmering block in [color]. */
object ShimmerBarComposables {
    @Composable
    fun ShimmerBar(color: Color, modifier: Modifier = Modifier) = Spacer(
        modifier.fillMaxWidth().height(Dimens.minCardSize).clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(color).shimmerEffect(),
    )
}

/** A shimmer line of two pieces, [first] and [second] wide (`SliderSectionSimmer`). */
object ShimmerLineComposables {
    @Composable
    fun ShimmerLine(first: Dp, second: Dp, modifier: Modifier = Modifier) = Row(modifier, Arrangement.spacedBy(Dimens.lineSpacing)) {
        Spacer(Modifier.width(first).height(Dimens.SecondShimmerHeight).clip(RoundedCornerShape(Dimens.titleCornerRadius)).shimmerEffect())
        Spacer(Modifier.width(second).height(Dimens.SecondShimmerHeight).clip(RoundedCornerShape(Dimens.titleCornerRadius)).shimmerEffect())
    }
}
