/*
 * Draws a clickable bonus banner that shows a text and an icon over a stack of radial gradients.
 * Every brush builds its shader from the size of the area being drawn, so the glows scale with the
 * banner. The modifier chain fixes the shape, the click target, the painting order of the layers
 * and the test tags.
 */
package dalrodex.today.activities.map

import android.graphics.Shader
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun SyrovelBonusBalance(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Radial glows drawn from the banner corners on top of its background color
    val backgroundBrush = object : ShaderBrush() {
        // createShader receives the drawn size, so the radius follows the banner width; a 200 px
        // wide banner fades this glow out 200 px from the top-left corner.
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(0f, 0f),
                radius = size.width,
                colors = listOf(Color(0xFF15D015), Color.Transparent)
            )
    }
    val glowBrush = object : ShaderBrush() {
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(0f, 0f),
                radius = size.width / 2,
                colors = listOf(Color(0xFFFAED05), Color.Transparent)
            )
    }
    // The stops cut the fade short: at 200 px width the color is gone 0.3 × 200 = 60 px from the
    // top-right corner, and the bottom-right edge brush is gone at 0.4 × 200 = 80 px.
    val shimmerBrush = object : ShaderBrush() {
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(size.width, 0f),
                radius = size.width,
                colors = listOf(Color(0xFF42E3B4), Color.Transparent),
                colorStops = listOf(0f, 0.3f)
            )
    }
    val edgeBrush = object : ShaderBrush() {
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(size.width, size.height),
                radius = size.width,
                colors = listOf(Color(0xFF42E3B4), Color.Transparent),
                colorStops = listOf(0f, 0.4f)
            )
    }
    // Clipping comes first, so the click ripple and every background stay inside the shape, whose
    // bottom-start corner stays square because no radius is given for it. Each background paints
    // over the one before it, from the theme color up to the edge brush. Padding comes after the
    // backgrounds, so the gradients fill the whole banner, padding included.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 12.dp))
            .clickable { onClick() }
            .background(AppTheme.colors.background)
            .background(backgroundBrush)
            .background(glowBrush)
            .background(shimmerBrush)
            .background(edgeBrush)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .testTag("MapTestTags.BannerSyrovel"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = AppTheme.colors.onColor.levelDefault,
            style = AppTheme.typography.bodyM.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(Modifier.width(4.dp))
        // contentDescription is null, so accessibility services skip the icon and announce only
        // the text.
        Icon(
            painter = painterResource(R.drawable.ic_syrovel),
            contentDescription = null,
            tint = AppTheme.colors.onColor.levelDefault,
            modifier = Modifier.testTag("MapTestTags.BonusSber")
        )
    }
}
