// Stand-in for the map SDK's coordinate value types (not in the tree; no registry serves the SDK).
package ru.alneria.sdk.coordinates

data class Latitude(val value: Double)

data class Longitude(val value: Double)

/** Bearing in degrees clockwise from north. */
data class Bearing(val value: Double = 0.0) {
    constructor(value: Float) : this(value.toDouble())
}
