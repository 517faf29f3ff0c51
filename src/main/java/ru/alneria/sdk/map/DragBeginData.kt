/*
 * Immutable value pairing a screen point with a rendered object.
 */
package ru.alneria.sdk.map

data class DragBeginData(
    val point: ScreenPoint,
    val item: RenderedObject,
) {
    companion object
}
