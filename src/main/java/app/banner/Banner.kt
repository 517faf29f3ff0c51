/*
 * Draws a banner card from a BannerUiModel. Banner hands the model's fields to
 * ClosableBackgroundBox, which sets the outer height, paints a rounded, clickable inner box with a
 * solid color or a linear gradient, and overlays a close button when the banner is closable.
 * Inside that box, a background image sits behind a row holding the title column, an optional
 * foreground image and an optional action button. Colors arrive as Int values and are wrapped in
 * Color(Int) where they are used.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import ui.theme.CitydriveTheme as AppTheme
import kit.Text as AppText

/**
 * A 32dp-high rounded pill that shows either its text or a small progress spinner, using one Int
 * color for both.
 */
@Composable
private fun ActionButton(
    text: String,
    color: Int,
    isLoading: Boolean,
    background: Int,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Keeps the last measured width so the button does not shrink while the progress indicator is shown
    var buttonWidth by remember { mutableStateOf(0.dp) }
    // onSizeChanged comes before padding, so it records the full padded width, which feeds the
    // same widthIn minimum. For example, text measuring 80dp sets the minimum to 80dp, and a later
    // spinner, about 40dp with padding, is held at 80dp.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .height(32.dp)
            .widthIn(min = buttonWidth)
            .background(Color(background))
            .onSizeChanged { size -> buttonWidth = with(density) { size.width.toDp() } }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Loading swaps the label for the spinner, while the remembered minimum keeps the width.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color(color),
                strokeWidth = 1.dp,
            )
        } else {
            AppText(
                text = text,
                color = Color(color),
                minFontSize = 8.sp,
                maxLines = 1,
                style = AppTheme.typography.subtitle1,
            )
        }
    }
}

/**
 * Public entry point: tapping the inner box calls onClick, and the close button calls onClose.
 */
@Composable
fun Banner(
    banner: BannerUiModel,
    onClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ClosableBackgroundBox(
        closable = banner.closable,
        hasSubtitle = banner.subtitle != null,
        color = banner.background.color,
        gradient = banner.background.gradient,
        onClose = onClose,
        onClick = onClick,
        modifier = modifier,
    ) {
        // Drawn first, so the row below paints over it. FillHeight scales the image to the box
        // height, and TopEnd anchors it to the end edge.
        AsyncImage(
            model = banner.background.image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().align(Alignment.BottomEnd),
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.FillHeight,
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // RowScope is passed in because Modifier.weight exists only in that scope, and
            // weight(1f) gives the text whatever width the spacer and the trailing box leave.
            TextColumn(this, banner.title, banner.subtitle)
            Spacer(Modifier.width(8.dp))
            // Children of this box stack, so the action button is drawn over the foreground image,
            // both pinned to the bottom end.
            Box(modifier = Modifier.align(Alignment.Bottom)) {
                if (banner.image != null) {
                    AsyncImage(
                        model = banner.image.url,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .fillMaxHeight()
                            .fillMaxWidth(banner.image.relativeWidth ?: 1f),
                        alignment = Alignment.BottomEnd,
                        contentScale = ContentScale.FillWidth,
                    )
                }
                if (banner.actionButton != null) {
                    ActionButton(
                        text = banner.actionButton.text,
                        color = banner.actionButton.textColor,
                        isLoading = banner.loading,
                        background = banner.actionButton.backgroundColor,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 16.dp, bottom = 16.dp),
                    )
                }
            }
        }
    }
}

/**
 * Hosts the banner content inside a sized, painted, clickable box and adds the optional close
 * button on top.
 */
@Composable
private fun ClosableBackgroundBox(
    closable: Boolean,
    hasSubtitle: Boolean,
    color: Int?,
    gradient: BannerUiModel.Background.Gradient?,
    onClose: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.height(
            if (closable && hasSubtitle) 118.dp else if (hasSubtitle) 114.dp else if (closable) 92.dp else 88.dp
        ),
    ) {
        // Leaves room for the close button in the top end corner
        val closePadding = if (closable) Modifier.padding(top = 8.dp, end = 6.dp) else Modifier
        // A solid color takes priority over a gradient when both are set, and with neither the box
        // gets no background.
        val backgroundModifier = if (color != null) {
            Modifier.background(Color(color))
        } else if (gradient != null) {
            Modifier.background(
                Brush.linearGradient(
                    *gradient.stops.map { it.location to Color(it.color) }.toTypedArray(),
                    start = Offset(gradient.start.x, gradient.start.y),
                    end = Offset(gradient.end.x, gradient.end.y),
                )
            )
        } else {
            Modifier
        }
        // The padding comes before clip and clickable, so the corner gap stays outside the
        // rounded, tappable area. The background follows clip, so it is painted inside the rounded
        // corners.
        Box(
            modifier = Modifier
                .height(114.dp)
                .then(closePadding)
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = onClick)
                .then(backgroundModifier),
        ) {
            content()
        }
        // Declared after the inner box, so it draws on top, in the corner the padding leaves free.
        if (closable) {
            CloseButton(
                onClose = onClose,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.TopEnd)
                    .testTag("MapTestTags.CloseBanner"),
            )
        }
    }
}

@Composable
private fun CloseButton(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // No content description is given, so accessibility services get no label for the icon.
    IconButton(onClick = onClose, modifier = modifier) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

@Composable
private fun TextColumn(rowScope: RowScope, title: BannerUiModel.Title, subtitle: BannerUiModel.Title?) {
    // There is no end padding because the Row places a spacer right after this column.
    Column(
        modifier = with(rowScope) { Modifier.weight(1f) }
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
    ) {
        // The title allows up to two lines with a 10sp floor, while the subtitle uses the body
        // style with an 8sp floor.
        AppText(
            text = title.text,
            color = Color(title.color),
            minFontSize = 10.sp,
            maxLines = 2,
            style = AppTheme.typography.subtitle1,
        )
        // The 4dp gap appears only with a subtitle, which matches the taller outer heights chosen
        // for that case.
        if (subtitle != null) {
            Spacer(Modifier.height(4.dp))
            AppText(
                text = subtitle.text,
                color = Color(subtitle.color),
                minFontSize = 8.sp,
                maxLines = 2,
                style = AppTheme.typography.body,
            )
        }
    }
}
