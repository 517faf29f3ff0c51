/*
 * Blends along evenly spaced colours: fraction 0..1 scales to the index range, so with three
 * colours 0.75 becomes 1.5, half way between entries 1 and 2.
 */
package app.ui.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import kotlin.math.ceil

fun interpolateColor(colors: List<Color>, fraction: Float): Color {
    val scaledFraction = fraction * (colors.size - 1)
    val startIndex = scaledFraction.toInt()
    // At fraction 1 both indices land on the last colour.
    val endIndex = ceil(scaledFraction).toInt()

    val startColor = colors[startIndex]
    val endColor = colors[endIndex]

    // Position between the two neighbouring colors
    return lerp(startColor, endColor, scaledFraction - startIndex)
}
