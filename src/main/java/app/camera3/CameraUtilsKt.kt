/*
 * Checks that the first camera facing the requested way reaches at least the hardware level from
 * Limit.getLimit(), comparing levels by capability rank rather than by raw constant.
 */
package app.camera3

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import app.limits.Limit

fun CameraManager.hasCameraWithLensFacing(lensFacing: Int?): Boolean {
    return cameraIdList.firstOrNull {
        getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == lensFacing
    }?.let {
        // A missing key falls back to 0, the LIMITED constant, so such a camera ranks 2.
        val hardwareLevel = getCameraCharacteristics(it)[CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL] ?: 0
        // This return exits the whole function from inside the inline let, so the trailing ?:
        // false applies only when no camera matches lensFacing.
        return hardwareLevelRank(hardwareLevel) >= hardwareLevelRank(Limit.getLimit())
    } ?: false
}

// Hardware level constants are not numerically ordered by capability; map them to an ordered rank.
private fun hardwareLevelRank(level: Int): Int = when (level) {
    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> 0
    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> 1
    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> 2
    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> 3
    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> 4
    else -> level + 1
}
