/*
 * Maps a reputation onto a horizontal track of a given pixel width and picks a color for that
 * spot. positionOf turns the value into an x coordinate inside the padded track, colorAtPosition
 * turns an x back into a ratio and blends between five color stops, and colorFor chains the two.
 * Padding is loaded from resources on first use and then reused.
 */
package reputation.ui2

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.designsystem.ColorRes
import app.designsystem.DimenIds
import kotlin.math.roundToInt

class ReputationGauge(
    context: Context,
) {
    private val paddingLazy = lazy { loadPadding(context) }
    val padding get() = paddingLazy.value

    private val edgeRatio = .02f
    private val colors = intArrayOf(
        ContextCompat.getColor(context, ColorRes.reputation_lowest),
        ContextCompat.getColor(context, ColorRes.reputation_low),
        ContextCompat.getColor(context, ColorRes.reputation_middle),
        ContextCompat.getColor(context, ColorRes.reputation_high),
        ContextCompat.getColor(context, ColorRes.reputation_highest),
    )

    fun positionOf(reputation: Reputation?, width: Int): Float {
        // A null reputation gives 0, which lies at or left of the track start and so maps to the
        // first color.
        reputation ?: return .0f
        return normalize(
            max = reputation.max,
            current = reputation.current,
            min = reputation.min,
        ) * (width - padding * 2) + padding
    }

    fun colorAtPosition(thumbX: Float, width: Int): Int {
        // With width 1000 and padding 50 the track is 900 px, so thumbX 500 gives ratio 0.5;
        // ratios outside 0..1 take the end colors.
        val positionRatio = (thumbX - padding) / (width - padding * 2)
        return when {
            positionRatio <= .0f -> colors[0]
            positionRatio >= 1.0f -> colors[colors.size - 1]
            else -> interpolateColor(positionRatio)
        }
    }

    fun colorFor(reputation: Reputation?, width: Int): Int = colorAtPosition(
        thumbX = positionOf(reputation, width),
        width = width,
    )

    // Blends the two neighbouring color stops around the given ratio.
    private fun interpolateColor(ratio: Float): Int {
        // With five stops, ratio 0.6 scales to 2.4, blending stops 2 and 3 at 0.4. A ratio of 1
        // never reaches here, so lowerIndex + 1 stays in range.
        val scaled = ratio * (colors.size - 1)
        val lowerIndex = scaled.toInt()
        val localRatio = scaled - lowerIndex
        val start = colors[lowerIndex]
        val end = colors[lowerIndex + 1]
        val r = lerpChannel(Color.red(start), Color.red(end), localRatio)
        val g = lerpChannel(Color.green(start), Color.green(end), localRatio)
        val b = lerpChannel(Color.blue(start), Color.blue(end), localRatio)
        return Color.rgb(r, g, b)
    }

    private fun lerpChannel(start: Int, end: Int, ratio: Float): Int {
        return start + (ratio * (end - start)).roundToInt()
    }

    private fun normalize(max: Float, current: Float, min: Float): Float {
        // Values outside min..max give 0. A current equal to max becomes max minus 0.02, so min 0
        // and max 1 give 0.98.
        if (current in min..max) {
            // The maximum is moved slightly inward so it does not sit exactly on the end.
            val currentValue = when (current) {
                max -> max - edgeRatio
                else -> current
            }
            return (currentValue - min) / (max - min)
        }

        return .0f
    }

    private fun loadPadding(context: Context): Float =
        context.resources.getDimension(DimenIds.reputation_gauge_padding)
}
