/*
 * Draws loading placeholders whose background is a gradient band sweeping across them. ShimmerBox
 * stores its own measured size in state. That width sets both the gradient's span and the distance
 * the animation travels. UserInfoShimmer stacks three such boxes of fixed sizes.
 */
package app.mainmenu.components

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ShimmerBox(
    modifier: Modifier = Modifier,
    padding: Dp = 12.dp,
) {
    // The size starts at zero, so on the first frame the animation range and the gradient are
    // degenerate. onSizeChanged then stores the real size, which triggers recomposition with the
    // proper values.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    val width = boxSize.width
    val infiniteTransition = rememberInfiniteTransition()
    // The offset moves from -2w to 2w every second and then restarts. For w = 200 it sweeps from
    // -400 to 400, so the band starts and ends outside the box.
    val shimmerOffset = infiniteTransition.animateFloat(
        initialValue = -2f * width,
        targetValue = 2f * width,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000)
        )
    )
    val colors = listOf(
        AppTheme.colors.background.primary,
        AppTheme.colors.background.secondary,
        AppTheme.colors.background.primary
    )
    // The gradient runs diagonally from the offset at the top edge to offset plus width at the
    // bottom edge, with the secondary colour in the middle.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(shimmerOffset.value, 0f),
        end = Offset(shimmerOffset.value + width, boxSize.height.toFloat())
    )

    // The padding value is used as the corner radius of the clipped box
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(padding))
            .background(brush)
            .onSizeChanged { boxSize = it }
    )
}

@Composable
fun UserInfoShimmer() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerBox(
            modifier = Modifier
                .size(width = 211.dp, height = 30.dp)
        )
        // Padding comes before size, so the 8dp top gap and 4dp bottom gap sit outside the 122 by
        // 18dp box.
        ShimmerBox(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 4.dp)
                .size(width = 122.dp, height = 18.dp)
        )
        ShimmerBox(
            modifier = Modifier
                .size(width = 151.dp, height = 18.dp)
        )
    }
}
