/*
 * Draws a fixed-size segmented progress bar: the Canvas paints every segment in the track colour,
 * then repaints segments up to the progress point in the fill colour, so the track pass must come
 * first. Both passes share one routine that splits the width into equal segments separated by
 * gaps.
 */
package stories.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes

@Composable
fun ProgressRow(progress: Float, count: Int, modifier: Modifier = Modifier, color: Color = colorResource(ColorRes.fill), trackColor: Color = colorResource(ColorRes.track)) {
    // progressSemantics exposes the progress value to accessibility services.
    val body = modifier.width(160.dp).height(2.dp).progressSemantics(progress)
    Canvas(body) {
        drawTrack(trackColor, count)
        drawFill(progress, color, count)
    }
}

private fun DrawScope.drawTrack(trackColor: Color, count: Int) {
    drawSegments(1.0f, trackColor, count)
}

private fun DrawScope.drawFill(progress: Float, color: Color, count: Int) {
    drawSegments(progress, color, count)
}

// The filled length covers the progress share of the segments plus the gaps after every fully filled segment.
private fun DrawScope.drawSegments(progress: Float, color: Color, count: Int, strokeWidth: Float = 4.dp.toPx(), segmentGap: Float = 8.dp.toPx(), width: Float = size.width) {
    val n = count.toFloat()
    val w = (width - (count - 1) * segmentGap) / n
    // With width 160, gap 8 and count 3, w is 48; progress 0.5 gives w2 = 72 + 1 × 8 = 80.
    val w2 = w * n * progress + (n * progress).toInt() * segmentGap
    for (index in 0 until count) {
        val x = index * (w + segmentGap)
        // Segments starting at or past w2 are skipped, and the one containing w2 is cut off there:
        // 56 to 80 in the example.
        if (x < w2) {
            drawLine(color, Offset(x, 0.0f), Offset((x + w).coerceAtMost(w2), 0.0f), strokeWidth, StrokeCap.Round)
        }
    }
}
