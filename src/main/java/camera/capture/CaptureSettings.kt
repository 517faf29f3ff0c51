/*
 * Adds the zoom control-settings override to a Camera2 request config, with the caller's option
 * priority.
 */
package camera.capture

import android.hardware.camera2.CaptureRequest
import android.os.Build
import androidx.camera.core.impl.Config
import androidx.camera.camera2.impl.Camera2ImplConfig

object CaptureSettings {

    @JvmStatic
    fun applyControlSettingsOverride(options: Camera2ImplConfig.Builder, priority: Config.OptionPriority) {
        // CONTROL_SETTINGS_OVERRIDE exists only from API 34, so older devices get no option set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            options.setCaptureRequestOptionWithPriority(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, CaptureRequest.CONTROL_SETTINGS_OVERRIDE_ZOOM, priority)
        }
    }
}
