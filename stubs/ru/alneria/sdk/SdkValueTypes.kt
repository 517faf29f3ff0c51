// Stand-in for the map SDK's value types and handles that the tree uses but does not hold (the SDK's
// own Kotlin API beside its native engine). Only the members that the tree's callers use.
package ru.alneria.sdk

/** The SDK context made by DGis.initialize (a native handle). */
open class Context(nativePtr: Long) : NativeObject(nativePtr)

data class ScreenSize(val width: Int = 0, val height: Int = 0)

data class LevelId(val value: Long)

data class BuildingId(val value: Long)

data class DgisObjectId(val objectId: Long)

data class DayTime(val hours: Int, val minutes: Int)

enum class PersonalDataCollectionConsent { GRANTED }

/** Memory manager of a context; the stand-in engine keeps nothing to free. */
class SystemMemoryManager(nativePtr: Long) : NativeObject(nativePtr)

/** Handler interface for the SDK's log sink. */
interface LogSink {
    fun write(message: LogMessage)
}

typealias Meter = ru.alneria.sdk.map.Meter

/** First letter of the level in log lines: V, I, W, E, F, O. */
internal fun toChar(level: ru.alneria.sdk.platform.LogLevel): Char = level.name[0]

/** The android.util.Log priority of a level. */
internal fun toAndroid(level: ru.alneria.sdk.platform.LogLevel): Int = when (level) {
    ru.alneria.sdk.platform.LogLevel.VERBOSE -> android.util.Log.VERBOSE
    ru.alneria.sdk.platform.LogLevel.INFO -> android.util.Log.INFO
    ru.alneria.sdk.platform.LogLevel.WARNING -> android.util.Log.WARN
    ru.alneria.sdk.platform.LogLevel.ERROR -> android.util.Log.ERROR
    else -> android.util.Log.ASSERT
}

enum class WeekDay

/** What Cleaner.register hands back: runs the registered cleanup once. */
interface Cleanable {
    fun clean()
}
