/*
 * Adds a looping shimmer background to an element. A three-stop gradient (edge colour, centre
 * colour, edge colour) slides across the element, and its extent comes from the element's own
 * measured layout.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

fun Modifier.shimmerEffect(): Modifier = composed {

    // Starts at zero, so the sweep has no extent until the first layout reports a size.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition(label = "transitionOfShimmerEffect")

    // Sweeps from minus two to plus two widths every 2000 ms. For a width of 100 px, the start
    // moves from -200 to 200 and the band is 100 px wide.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(2000)
        ),
        label = "transitionOfShimmerEffect"
    )

    // Both colour pairs switch on ThemeChecker.isDarkTheme(), which is read on each composition.
    val c1 = if (ThemeChecker.isDarkTheme()) Color(4282006074) else Color(4292929518)
    val c2 = Color(if (ThemeChecker.isDarkTheme()) 4280163870 else 4294967295)
    this
        .background(
            Brush.linearGradient(
                colors = listOf(
                    c1,
                    c2,
                    c1,
                ),
                start = Offset(startOffsetX, 0f),
                end = Offset(startOffsetX + size.width, size.height.toFloat())
            ),
        )
        .onGloballyPositioned {
            // Writing the measured size triggers recomposition, so the gradient bounds follow the
            // element's size.
            size = it.size
        }
}
