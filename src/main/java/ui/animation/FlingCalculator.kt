/*
 * Turns a normalized fling time into distance and velocity coefficients by linear interpolation
 * over a sampled distance table. Both tables are filled once when the object initializes. A
 * separate helper gives a log-based spline deceleration from a velocity and a friction.
 */
package ui.animation

import kotlin.math.abs
import kotlin.math.ln

internal object FlingCalculator {
    private const val NB_SAMPLES = 100f
    private const val START_TENSION = 0.35f
    /**
     * Each table holds NB_SAMPLES + 1 = 101 entries, so reading index + 1 stays in range when
     * index is 99.
     */
    private val DISTANCE_TABLE = FloatArray(NB_SAMPLES.toInt() + 1)
    private val VELOCITY_TABLE = FloatArray(NB_SAMPLES.toInt() + 1)

    data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)

    /**
     * A velocity of 0 gives ln(0), which is negative infinity; a friction of 0 divides by zero.
     */
    fun splineDeceleration(velocity: Float, friction: Float): Double =
        ln(START_TENSION * abs(velocity) / friction.toDouble())

    // Linearly interpolates the precomputed distance table at the clamped time.
    fun getFlingResult(time: Float): FlingResult {
        // Compute velocity coefficient.
        val coefficient: Float
        var distanceCoefficient: Float
        // Example: time 0.257 gives index 25, tInf 0.25 and tSup 0.26; the slope is (D[26] -
        // D[25]) / 0.01, and the distance is D[25] + 0.007 * slope.
        val t: Float = time.coerceIn(0f, 1f)
        val index = (NB_SAMPLES * t).toInt()
        // A time of 1 gives index 100, which has no following entry, so the else branch returns
        // distance 1 and velocity 0.
        if (index < NB_SAMPLES) {
            val tInf = index / NB_SAMPLES
            val tSup = (index + 1) / NB_SAMPLES
            val dInf = DISTANCE_TABLE[index]
            val dSup = DISTANCE_TABLE[index + 1]
            coefficient = (dSup - dInf) / (tSup - tInf)
            distanceCoefficient = dInf + (t - tInf) * coefficient
        } else {
            coefficient = 0.0f
            distanceCoefficient = 1f
        }
        return FlingResult(velocityCoefficient = coefficient, distanceCoefficient = distanceCoefficient)
    }

    /**
     * The init block runs after the table properties above it, so the arrays already exist when
     * fillTables receives them.
     */
    init {
        fillTables(DISTANCE_TABLE, VELOCITY_TABLE, NB_SAMPLES.toInt())
    }
}
