/*
 * Immutable set of image size, pixel density and camera position that is passed to the static map
 * generator.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize

internal data class StaticMapOptionsInternal(
        val size: ScreenSize,
        val ppi: DevicePpi,
        val cameraPosition: CameraPosition
    ) {
    internal companion object
}
