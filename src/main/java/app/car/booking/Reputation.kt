/*
 * Holds nullable min, max and current reputation values as floats.
 */
package app.car.booking

data class Reputation(
    val min: Float?,
    val max: Float?,
    val current: Float?
)
