/*
 * Stores min, max and current as required Float values.
 */
package app.tariff4

data class Reputation(val min: Float, val max: Float, val current: Float)
