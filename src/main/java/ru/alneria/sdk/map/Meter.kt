/*
 * Holds a distance as a Float value, zero when no argument is given.
 */
package ru.alneria.sdk.map

data class Meter(val value: Float = 0F) {
    companion object
}
