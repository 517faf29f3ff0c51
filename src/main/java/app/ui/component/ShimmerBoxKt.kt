package app.ui.component

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun ShimmerBox(
    height: Dp?,
    modifier: Modifier = Modifier,
    width: Dp? = null,
    cornerRadius: Dp = 12.dp,
    top: Dp = 0.dp,
    bottom: Dp = 0.dp,
    start: Dp = 0.dp,
    end: Dp = 0.dp,
    shape: RoundedCornerShape = RoundedCornerShape(cornerRadius),
    colors: List<Color> = listOf(
            AppTheme.colors.background.secondary,
            AppTheme.colors.background.tertiary,
            AppTheme.colors.background.secondary
        ),
    background: Boolean = true
) {
    // Padding comes before clip and background, so the padded margin stays unfilled and outside
    // the rounded shape.
    val _modifier = modifier
        .padding(top = top, bottom = bottom, start = start, end = end)
        .then(height?.let { Modifier.height(it) } ?: Modifier)
        .clip(shape)
        .then(width?.let { Modifier.width(it) } ?: Modifier)
        .then(if (background) Modifier.shimmerEffect(colors) else Modifier.background(AppTheme.colors.background.secondary))
    // Draws nothing but the modifier chain; the box has no content of its own.
    Box(modifier = _modifier)
}

@Composable
fun Modifier.shimmerEffect(
    colors: List<Color> = listOf(
        AppTheme.colors.background.secondary,
        AppTheme.colors.background.tertiary,
        AppTheme.colors.background.secondary
    )
): Modifier = composed {
    // Starts at zero, so until the first layout pass the gradient has no width and the animation
    // range is zero.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition()
    // The sweep runs from minus two to plus two widths over 1000ms and restarts, so the band
    // enters from off the left edge and leaves past the right.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(1000)
        )
    )

    // The gradient's end is one width to the right of its start and at full height, giving a
    // diagonal band that moves with startOffsetX.
    background(
        brush = Brush.linearGradient(
            colors,
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    ).onSizeChanged {
        // Storing the measured size recomposes with the real width, which changes the animation
        // bounds.
        size = it
    }
}
