/*
 * Draws a dismissible map promo banner in Compose: a rounded card with a title, an optional remote
 * image and a radial gradient glow, plus a small close button that overlaps the card's top-right
 * corner. MapBanner is the public entry point, and it places the private CloseButton inside the
 * same Box. Colors arrive as packed ARGB ints and are wrapped in Color when used. The only
 * remembered state is the gradient brush, keyed on gradientColor.
 */
package app.banner

import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kit.Text as TextString
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
/**
 * Shows the standard close icon with a null content description; its size comes entirely from the
 * caller's modifier.
 */
@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

/**
 * The modifier parameter goes to the inner clickable Row, not to the outer Box, so callers style
 * the card itself while the Box keeps its fixed 92.dp height.
 */
@Composable
fun MapBanner(
    title: String,
    imageUrl: String?,
    @ColorInt textColor: Int,
    @ColorInt backgroundColor: Int,
    @ColorInt gradientColor: Int,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val roundedShape = RoundedCornerShape(12.dp)
    // Keying remember on gradientColor keeps the same brush across recompositions until that color
    // changes; the shader is rebuilt from the size of the area being painted.
    val gradient = remember(gradientColor) {
        object : ShaderBrush() {
            override fun createShader(size: Size): Shader {
                // The circle is centred on the right edge, four heights below the top, with a
                // radius of four heights. With height h, the solid color reaches 0.75 × 4h = 3h,
                // which is exactly the bottom-right corner, and fades out by 3.6h, which is 0.4h
                // below the top at the right edge: a soft arc glow in the lower right.
                return RadialGradientShader(
                    center = Offset(size.width, size.height * 4),
                    radius = size.height * 4,
                    colors = listOf(Color(gradientColor), Color.Transparent),
                    colorStops = listOf(0.75f, 0.9f),
                )
            }
        }
    }

    Box(
        modifier = Modifier
            .height(92.dp)
            .testTag("MapTestTags.Banner"),
    ) {
        // Padding comes before clickable, clip and background, so the tappable and painted area is
        // the 80.dp-tall region inside the padding, and the gradient is drawn over the solid color
        // within the rounded clip.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(88.dp)
                .padding(top = 8.dp, end = 6.dp)
                .align(Alignment.BottomCenter)
                .clickable(onClick = onClick)
                .clip(roundedShape)
                .background(Color(backgroundColor))
                .background(gradient),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all the width left after the fixed-size image; text beyond
            // two lines is ellipsized.
            TextString(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                color = Color(textColor),
                minFontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.body,
            )

            // With a null imageUrl no image slot is laid out, so the title spans the full card
            // width.
            if (imageUrl != null) {
                // Crop fills the 120×80.dp box, and the TopStart anchor makes any excess get cut
                // from the bottom and right.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .width(120.dp)
                        .height(80.dp),
                    alignment = Alignment.TopStart,
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // The card's visible top is 12.dp down (4.dp Box slack plus 8.dp padding), and its right
        // edge is 6.dp in, so this 20.dp button overhangs both edges.
        CloseButton(
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.TopEnd)
                .testTag("MapTestTags.CloseBanner"),
            onClick = onCloseClick,
        )
    }
}
