package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Group item.
 */
data class GroupItem(
    /**
     * ID of group item.
     */
    val id: DgisObjectId,

    /**
     * Type of group item.
     */
    val type: ObjectType,
) {
    /**
     * Pairs an object id with its object type; both are non-null.
     */
    companion object
}
