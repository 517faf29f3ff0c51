/*
 * Exposes a native road-event source. Every member forwards to an external function, so the
 * highlighted ids and the visible categories are held on the native side, and each property access
 * makes a new native call.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.StatefulChannel

/**
 * Object that manages the display of road events.
 */
public class RoadEventSource(nativePtr: Long) : Source(nativePtr) {
    /**
     * Creates the native object first, then passes the pointer returned by _constructor to the
     * primary constructor.
     */
    public constructor(context: Context) : this(_constructor(context))

    /**
     * Applies the flag to every id in the given list in one call, turning highlighting on or off.
     */
    public external fun setHighlighted(directoryObjectIds: List<DgisObjectId>, highlighted: Boolean)

    public val highlightedObjects: List<DgisObjectId>
        get() = _highlightedObjects()

    public val highlightedObjectsChannel: StatefulChannel<List<DgisObjectId>>
        get() = _highlightedObjectsChannel()

    public var visibleEvents: EnumSet<RoadEventDisplayCategory>
        get() = _getVisibleEvents()
        set(types) = _setVisibleEvents(types)

    private
    external fun _highlightedObjects(): List<DgisObjectId>

    private
    external fun _highlightedObjectsChannel(): StatefulChannel<List<DgisObjectId>>

    private
    external fun _setVisibleEvents(types: EnumSet<RoadEventDisplayCategory>)

    private
    external fun _getVisibleEvents(): EnumSet<RoadEventDisplayCategory>

    public companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
