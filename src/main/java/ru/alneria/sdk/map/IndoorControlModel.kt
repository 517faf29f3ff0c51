/*
 * Wraps a native indoor-level control object created for a given Map. It exposes the list of level
 * names, the selected level index and a set of marked levels. Every getter and setter hands
 * straight to an external native function, so each read returns the native side's current state.
 * The matching channels let callers observe level names and the active index.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class IndoorControlModel(nativePtr: Long) : NativeObject(nativePtr) {
    public val levelNames: List<String>
        get() = _levelNames()
    private external fun _levelNames(): List<String>

    public val levelNamesChannel: StatefulChannel<List<String>>
        get() = _levelNamesChannel()
    private external fun _levelNamesChannel(): StatefulChannel<List<String>>

    /**
     * The setter forwards the value, including null, to the native side unchanged; reading it back
     * returns whatever the native side now holds.
     */
    public var activeLevelIndex: Long?
        get() = _activeLevelIndex()
        set(value) {
            _setActiveLevelIndex(value)
        }
    private external fun _activeLevelIndex(): Long?
    private external fun _setActiveLevelIndex(activeIndex: Long?)

    public val activeLevelIndexChannel: StatefulChannel<Long?>
        get() = _activeLevelIndexChannel()
    private external fun _activeLevelIndexChannel(): StatefulChannel<Long?>

    public var markedLevels: Set<LevelId>
        get() = _markedLevels()
        set(value) {
            _setMarkedLevels(value)
        }
    private external fun _markedLevels(): Set<LevelId>
    private external fun _setMarkedLevels(markedLevels: Set<LevelId>)
    /**
     * Takes a numeric level index, while markedLevels holds LevelId values, so callers pass a
     * position in levelNames here rather than an id.
     */
    public external fun isLevelMarked(index: Long): Boolean

    public companion object {
        @JvmStatic
        private external fun _constructor(map: ru.alneria.sdk.map.Map): Long
    }

    /**
     * The static native _constructor returns a pointer for the given map, and the primary
     * constructor passes it to NativeObject.
     */
    public constructor(map: ru.alneria.sdk.map.Map) : this(_constructor(map))
}
