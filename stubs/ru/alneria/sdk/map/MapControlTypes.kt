// Stand-in for the map SDK's follow-controller, my-location, raster and road-event types that the first commit's
// `map/*` files use and do not hold (the SDK's Kotlin API beside its native engine, which is not shipped). Only what
// those files use.
package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/** What the my-location control's camera follows. */
enum class CameraFollowState { OFF, FOLLOW_POSITION, FOLLOW_DIRECTION }

/** A camera value that a follow controller can supply. */
enum class FollowValue

/** Told by a custom follow controller that it has new values. */
interface NewValuesNotifier

/** A follow controller written on the host side. */
interface CustomFollowController {
    fun requestValues(values: EnumSet<FollowValue>)
    fun setNewValuesNotifier(notifier: NewValuesNotifier?)
    fun availableValues(): EnumSet<FollowValue>
    fun coordinates(): GeoPoint?
    fun bearing(): Bearing?
    fun styleZoom(): StyleZoom?
    fun tilt(): Tilt?
}

enum class MyLocationMapObjectMarkerType { MODEL }

/** The my-location marker of a my-location source. */
class MyLocationMapObject internal constructor(nativePtr: Long) : NativeObject(nativePtr)

/** The map service's own raster tiles (the template is the service's, which is not contacted). */
class DefaultRasterUrlTemplate

/** A kind of road event shown by a road-event source. */
enum class RoadEventDisplayCategory
