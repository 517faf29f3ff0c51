/*
 * Holds three string-keyed maps for extension characteristics, supported output sizes and
 * supported formats, alongside a private lock object.
 */
package camera.extension

import android.hardware.camera2.CameraExtensionCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size

class CameraExtensionCache(
    private val cameraManager: CameraManager,
) {
    private val lock = Any()
    private val extensionCharacteristics = mutableMapOf<String, CameraExtensionCharacteristics>()
    private val supportedSizes = mutableMapOf<String, List<Size>>()
    private val supportedFormats = mutableMapOf<String, List<Int>>()

    private companion object
}
