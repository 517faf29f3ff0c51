/*
 * Switches the torch of the first camera listed by CameraManager on or off; any failure, including
 * an empty camera list, is swallowed.
 */
package camera.torch

import android.content.Context
import android.hardware.camera2.CameraManager

fun Context.setTorchEnabled(enable: Boolean) {
    val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
    try {
        val firstCameraId = cameraManager.cameraIdList[0]
        cameraManager.setTorchMode(firstCameraId, enable)
    } catch (e: Throwable) {
        // Failures are ignored.
    }
}
