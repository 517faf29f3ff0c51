/*
 * Draws a fixed-height, clickable promotion banner. It is a rounded box filled with a solid colour
 * and an optional radial gradient on top, with a title and subtitle on the left and an image slot
 * on the right. PromotionBanner is the only public entry point: it gets its brush from
 * rememberGradientBrush, lays text out through Title and Subtitle, and picks a local painter or a
 * URL-loaded image. An optional ActionButton sits over the image and swaps its label for a spinner
 * when isEnabled is true.
 */
package banner2

import android.graphics.Shader
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
/**
 * The brush is rebuilt only when gradientColor changes. A null colour gives a gradient that is
 * transparent at both stops, so nothing shows over the base colour.
 */
@Composable
private fun rememberGradientBrush(gradientColor: Color?): ShaderBrush = remember(gradientColor) {
    object : ShaderBrush() {
        /**
         * With centre (w, 4h) and radius 4h, the bottom-right corner is 3h away (0.75 of the
         * radius) and sits in the fade band. Points 3.6h or more away, such as the top edge at 4h,
         * are fully transparent, so the tint only reaches the lower right.
         */
        private val colorStops: List<Float> = listOf(0.7f, 0.9f)

        /**
         * Called with the size of the area being drawn, so the gradient scales with the banner's
         * actual height and width.
         */
        override fun createShader(size: Size): Shader {
            // Radial gradient centred far below the right edge of the banner
            return RadialGradientShader(
                center = Offset(size.width, size.height * 4),
                radius = size.height * 4,
                colors = listOf(gradientColor ?: Color.Transparent, Color.Transparent),
                colorStops = colorStops,
            )
        }
    }
}

@Composable
private fun ActionButton(
    text: String,
    isDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Starts at 0.dp, so the first layout is unconstrained and the width comes from the text.
    var buttonWidth by remember { mutableStateOf(0.dp) }
    // onSizeChanged sits after widthIn and before padding, so the stored width includes the
    // padding and matches the value that widthIn enforces on the next pass.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .height(32.dp)
            // keeps the last measured width while the progress indicator replaces the text
            .widthIn(min = buttonWidth)
            .background(AppTheme.colors.background.accent)
            .onSizeChanged { buttonWidth = with(density) { it.width.toDp() } }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // When true, a 16dp spinner replaces the label, and the remembered minimum width keeps the
        // button from shrinking.
        if (isDivider) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppTheme.colors.text.primary,
                strokeWidth = 1.dp,
            )
        } else {
            TextString(
                text = text,
                modifier = Modifier.testTag("DiscountsTestTag.ReferralBannerButtonText"),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3,
            )
        }
    }
}

@Composable
private fun AsyncImage(url: String) {
    // Fills the slot's height with at least 140dp of width, fitted and anchored bottom-end.
    // Loading and error content come from PromotionBannerComposables.
    SubcomposeAsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.fillMaxHeight().widthIn(min = 140.dp),
        loading = PromotionBannerComposables.loadingLambda,
        error = PromotionBannerComposables.errorLambda,
        alignment = Alignment.BottomEnd,
        contentScale = ContentScale.Fit,
    )
}

@Composable
internal fun AsyncImagePlaceholder() {
    // Reserves the same 140dp width as the image minimum but sets no height.
    Box(modifier = Modifier.width(140.dp))
}

@Composable
private fun Image(painter: Painter) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxHeight().widthIn(min = 140.dp),
        alignment = Alignment.BottomEnd,
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun PromotionBanner(
    title: String,
    subtitle: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    imageUrl: String? = null,
    painter: Painter? = null,
    brushColor: Color? = null,
    placeholderText: String? = null,
) {
    val brush = rememberGradientBrush(brushColor)
    // Clipping comes before clickable so the ripple follows the rounded corners. The second
    // background paints the gradient over the solid colour.
    Box(
        modifier = modifier
            .height(114.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .background(color)
            .background(brush)
            .testTag("DiscountsTestTag.ReferralBanner"),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                Title(title)
                Spacer(modifier = Modifier.height(4.dp))
                Subtitle(subtitle)
            }
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.BottomEnd,
            ) {
                // A painter wins over imageUrl. If both are null the box stays empty apart from
                // the button.
                if (painter != null) {
                    Image(painter)
                } else if (imageUrl != null) {
                    AsyncImage(imageUrl)
                }
                // The button is drawn after the image in the same bottom-end box, so it overlaps
                // the image, inset 16dp from the banner's right and bottom edges.
                if (placeholderText != null) {
                    // isEnabled is passed as isDivider, so true shows the spinner instead of
                    // placeholderText.
                    ActionButton(
                        placeholderText,
                        isEnabled,
                        Modifier.padding(end = 16.dp, bottom = 16.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun Subtitle(text: String) {
    TextString(
        text = text,
        modifier = Modifier.testTag("DiscountsTestTag.ReferralBannerSubtitle"),
        color = AppTheme.colors.text.secondary,
        minFontSize = 8.sp,
        maxLines = 2,
        style = AppTheme.typography.caption1,
    )
}

@Composable
private fun Title(text: String) {
    TextString(
        text = text,
        modifier = Modifier.testTag("DiscountsTestTag.ReferralBannerTitle"),
        color = AppTheme.colors.text.primary,
        minFontSize = 10.sp,
        maxLines = 2,
        style = AppTheme.typography.title3,
    )
}
