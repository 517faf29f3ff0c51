// Stand-in for the map SDK's road-event types that the first commit's `road_events/*` value files use and do not hold
// (the SDK's Kotlin API beside its native engine, which is not shipped). Only what those files use.
package ru.alneria.sdk.road_events

import ru.alneria.sdk.NativeObject

enum class AuthorType

enum class CameraPurpose

enum class RoadEventActionState

enum class AddEventError

/** A road event, held by the native engine. */
class RoadEvent internal constructor(nativePtr: Long) : NativeObject(nativePtr)
