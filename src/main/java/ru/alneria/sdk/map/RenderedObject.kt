package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId

/**
 * Map object from the tile.
 */
data class RenderedObject(
    /** Reference to a loaded map object */
    val `item`: MapObject,
    /** Source of a loaded map object */
    val `source`: Source,
    /** Optional LevelId. */
    val levelId: LevelId? = null,
) {
    /**
     * The empty companion object exists so extensions can be declared on RenderedObject.Companion.
     */
    companion object
}
