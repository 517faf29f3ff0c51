package ui.animation

import kotlin.math.abs

private const val INFLEXION = 0.35f
private const val START_TENSION = 0.5f
private const val END_TENSION = 1.0f
private const val P1 = START_TENSION * INFLEXION
private const val P2 = 1.0f - END_TENSION * (1.0f - INFLEXION)

/**
 * Fills the fling spline's tables that [FlingCalculator] interpolates: for each of [nbSamples]
 * steps the travelled share of the distance ([splinePositions]) and of the time ([splineTimes]),
 * found by bisection on the spline; the last entry of each is 1.
 */
internal fun fillTables(splinePositions: FloatArray, splineTimes: FloatArray, nbSamples: Int) {
    var xMin = 0.0f
    var yMin = 0.0f
    for (i in 0 until nbSamples) {
        val alpha = i.toFloat() / nbSamples
        var xMax = 1.0f
        var x = 0f
        var coef = 0f
        while (true) {
            x = xMin + (xMax - xMin) / 2.0f
            coef = 3.0f * x * (1.0f - x)
            val tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
            if (abs(tx - alpha) < 1E-5) break
            if (tx > alpha) xMax = x else xMin = x
        }
        splinePositions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x
        var yMax = 1.0f
        var y = 0f
        while (true) {
            y = yMin + (yMax - yMin) / 2.0f
            coef = 3.0f * y * (1.0f - y)
            val dy = coef * ((1.0f - y) * START_TENSION + y) + y * y * y
            if (abs(dy - alpha) < 1E-5) break
            if (dy > alpha) yMax = y else yMin = y
        }
        splineTimes[i] = coef * ((1.0f - y) * P1 + y * P2) + y * y * y
    }
    splinePositions[nbSamples] = 1.0f
    splineTimes[nbSamples] = 1.0f
}
