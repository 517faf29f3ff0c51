/*
 * Draws a pager indicator as a row of rounded horizontal bars, where the current page's bar is
 * long and shrinks while the next bar grows as the pager scrolls. Indicator sizes the Canvas and
 * passes its dp constants as plain numbers; drawBars derives each bar's length from the pager
 * position and lays the bars out left to right; drawRoundedBar paints one bar.
 */
package app.loyalty.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Indicator(source: PagerState, barsCount: Int, modifier: Modifier = Modifier) {
    val indicatorColor = AppTheme.colors.controls.accent

    val gap = 4.dp
    val barWidth = 6.dp
    val maxHeight = 35.dp
    // The width covers one full-length bar plus one bar width and one gap per page, which is more
    // than the drawn bars take up.
    val modifier = modifier
        .width(maxHeight + (barWidth + gap) * barsCount)
        .height(10.dp)

    Canvas(
        modifier = modifier,
        onDraw = {
            drawBars(
                gap.value,
                barWidth.value,
                maxHeight.value,
                barsCount,
                source,
                indicatorColor
            )
        }
    )
}

private fun DrawScope.drawBars(
    gap: Float,
    barWidth: Float,
    maxHeight: Float,
    barsCount: Int,
    source: PagerState,
    indicatorColor: Color
) {
    val radius = 12.dp.toPx()
    var offsetX = 0f
    // The values arrive as raw dp numbers, so they are turned back into dp before being converted
    // to pixels.
    val gapPx = gap.dp.toPx()
    val barWidthPx = barWidth.dp.toPx()
    val maxHeightPx = maxHeight.dp.toPx()
    val centerY = center.y

    for (barNumber in 0 until barsCount) {
        val normalizedOffset = source.currentPage + source.currentPageOffsetFraction
        val filledBars = normalizedOffset.toInt()
        // Example: page 1 with fraction 0.25 gives 1.25, so filledBars is 1 and the length moved
        // between bars is 0.25 × (35 − 6) = 7.25 dp; bar 1 is then 27.75 dp long, bar 2 is 13.25
        // dp and the other bars are 6 dp.
        val filledBarsSize = normalizedOffset % 1 * (maxHeightPx - barWidthPx)

        // The current bar shrinks while the next one (or the first, when scrolling past the last) grows
        val currentHeight = when {
            barNumber == filledBars -> maxHeightPx - filledBarsSize
            barNumber - 1 == filledBars || (barNumber == 0 && normalizedOffset > barsCount - 1) ->
                filledBarsSize + barWidthPx
            else -> barWidthPx
        }

        // The bar length is passed as the rectangle's width and barWidthPx as its height, so bars
        // lie horizontally and each one shifts the next bar's x.
        drawRoundedBar(offsetX, centerY, currentHeight, barWidthPx, radius, indicatorColor)
        offsetX += currentHeight + gapPx
    }
}

private fun DrawScope.drawRoundedBar(
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    radius: Float,
    indicatorColor: Color
) {
    // Half the thickness goes above y and half below, so the bar is centred on y.
    val h = height / 2

    val path = RoundRect(
        left = x,
        top = y - h,
        right = x + width,
        bottom = y + h,
        cornerRadius = CornerRadius(radius)
    ).let { Path().apply { addRoundRect(it) } }
    drawPath(path, indicatorColor)
}
