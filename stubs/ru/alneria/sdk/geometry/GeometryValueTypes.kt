// Stand-in for the map SDK's geometry base types (not in the tree; no registry serves the SDK).
package ru.alneria.sdk.geometry

import ru.alneria.sdk.NativeObject

data class Elevation(val value: Float)

/** Base of the SDK's geometries (point, polyline, polygon, complex); a native handle. */
open class Geometry(nativePtr: Long) : NativeObject(nativePtr) {
    /** Whether the two geometries share a point (a point inside a polygon, crossing lines ...). */
    fun intersects(other: Geometry): Boolean = ru.alneria.sdk.NativeEngine.intersects(this, other)
}
