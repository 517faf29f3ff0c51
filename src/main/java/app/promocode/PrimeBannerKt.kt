package app.promocode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import resources.Drawables
import ui.theme.CitydriveTheme as AppTheme

// Title and subtitle stacked in a column
@Composable
private fun bannerText(primeTitle: String, primeSubtitle: String) {
    Column(Modifier.padding(16.dp)) {
        AppText(primeTitle, style = AppTheme.typography.title1)
        // Fixed 4 dp gap between the title and the subtitle.
        Spacer(Modifier.height(4.dp))
        AppText(primeSubtitle, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
    }
}

/**
 * The prime subscription's banner: its title and subtitle beside the prime picture, on a radial
 * gradient between the two colours; a tap calls onClick.
 */
@Composable
fun PrimeBanner(
    title: String,
    subtitle: String,
    onClick: Function0<Unit>,
    startColor: Long,
    endColor: Long,
) {
    // Radial gradient between the two colors, centered at (width, width / 2)
    val shader = object : ShaderBrush() {
        // For 300x100, the center is (300, 150) and the radius is max(100, 150) = 150.
        override fun createShader(size: Size): Shader {
            val brush = listOf(Color(startColor), Color(endColor))
            return RadialGradientShader(
                Offset(size.width, size.width / 2f),
                Math.max(size.height, size.width / 2f),
                brush,
            )
        }
    }
    Row(
        Modifier.fillMaxWidth().wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(shader)
            .clickable { onClick.invoke() }
    ) {
        bannerText(title, subtitle)
        Image(painterResource(Drawables.primeBanner), null, contentScale = ContentScale.FillBounds)
    }
}
