package ru.alneria.sdk.map

/**
 * Object with min/max map zoom restrictions.
 *
 * @param minZoom Min map zoom.
 * @param maxZoom Max map zoom.
 */
public data class CameraZoomRestrictions(
    val minZoom: Zoom = Zoom(0f),
    val maxZoom: Zoom = Zoom(20f)
) {

    /**
     * Kept empty so that companion extension functions can be declared on this type from
     * elsewhere.
     */
    public companion object {
    }
}
