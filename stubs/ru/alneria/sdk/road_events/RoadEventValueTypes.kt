// Stand-in for the map SDK's road-event types that the first commit's `road_events/*` value files use and do not hold
// (the SDK's Kotlin API beside its native engine, which is not shipped). Only what those files use, and what the
// add-event card and the action buttons (`AddRoadEventCardModel`, `RoadEventActionButtonModelImpl`,
// `RemoveRoadEventActionButtonModel`) and the event card's model (`RoadEventCardModel`) call: the engine keeps the events and votes it is given, no server sees them.
package ru.alneria.sdk.road_events

import android.graphics.Bitmap
import java.util.Date
import java.util.EnumSet
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeEngine
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ReadyFuture
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint

enum class AuthorType

enum class CameraPurpose

/** Whether the user's own vote of an action is set (NOT_SET: the state that `reset()` returns to). */
enum class RoadEventActionState { NOT_SET, SET }

enum class AddEventError

/** A road event, held by the native engine with what it was sent with (the card reads it, `RoadEventCardModel`). */
class RoadEvent internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val type: RoadEventType
        get() = NativeEngine.get(this, "type")
    val description: String
        get() = NativeEngine.get(this, "description")
    val lanes: EnumSet<Lane>
        get() = NativeEngine.get(this, "lanes")
    val creationTime: Date
        get() = NativeEngine.get(this, "creationTime") { Date() }
    val startTime: Date?
        get() = NativeEngine.get(this, "startTime")
    val finishTime: Date?
        get() = NativeEngine.get(this, "finishTime")
    val author: AuthorInfo?
        get() = NativeEngine.get(this, "author")
    val photo: Bitmap?
        get() = NativeEngine.get(this, "photo")
    val actions: List<RoadEventAction>
        get() = NativeEngine.get(this, "actions") { emptyList() }
    /** Set when the user may remove the event (the user's own). */
    val remover: Remover?
        get() = NativeEngine.get(this, "remover")
}

/** The kinds of event a user can add (the add-event card maps each to its icon, marker and name). */
enum class RoadEventType { ACCIDENT, ROAD_WORKS, CAMERA, COMMENT, ROAD_RESTRICTION, OTHER }

/** A lane of the road that an event blocks (the add-event card offers three). */
enum class Lane { LEFT, MIDDLE, RIGHT }

/** The kinds of vote an event offers. */
enum class RoadEventActionType { LIKE, DISLIKE, CONFIRMATION, DISPROOF }

/** The outcome of a vote or of removing an event. */
enum class ActionResult { OK }

/** Sends the user's road events; the engine keeps each as a [RoadEvent] with what was given. */
class RoadEventManager(nativePtr: Long) : NativeObject(nativePtr) {
    fun sendEvent(eventType: RoadEventType, point: GeoPoint, lanes: EnumSet<Lane>, description: String): Future<AddEventResult> =
        ReadyFuture(AddEventResult(RoadEvent(NativeEngine.create(
            "type" to eventType, "point" to point, "lanes" to lanes, "description" to description
        ))))
}

/** One vote of an event: its kind, name and the user's state and count, which [set]/[reset] change. */
class RoadEventAction internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val type: RoadEventActionType
        get() = NativeEngine.get(this, "type")
    val name: String
        get() = NativeEngine.get(this, "name")
    val info: RoadEventActionInfo
        get() = NativeEngine.get(this, "info")
    val infoChannel: StatefulChannel<RoadEventActionInfo>
        get() = NativeEngine.channel(this, "info")

    fun set(): Future<ActionResult> = vote(RoadEventActionState.SET, 1)

    fun reset(): Future<ActionResult> = vote(RoadEventActionState.NOT_SET, -1)

    private fun vote(state: RoadEventActionState, change: Int): Future<ActionResult> {
        NativeEngine.set(this, "info", RoadEventActionInfo(state, (info.count ?: 0) + change))
        return ReadyFuture(ActionResult.OK)
    }
}

/** Removes the user's own event from the engine. */
class Remover internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    fun remove(): Future<ActionResult> {
        NativeEngine.set(this, "removed", true)
        return ReadyFuture(ActionResult.OK)
    }
}
