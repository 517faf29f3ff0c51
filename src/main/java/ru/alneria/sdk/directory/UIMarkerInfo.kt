/*
 * Pairs a directory object id with an optional label for a UI marker.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

data class UIMarkerInfo(
    val objectId: DgisObjectId,
    val label: String?
) {
    companion object
}
