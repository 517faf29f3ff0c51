package camera.capture

import android.hardware.camera2.CaptureRequest
import android.os.Build
import androidx.camera.core.impl.Config
import u.a_2

object CaptureSettings {

    @JvmStatic
    fun applyControlSettingsOverride(options: a_2.a_3, priority: Config.OptionPriority) {
        // CONTROL_SETTINGS_OVERRIDE exists only from API 34, so older devices get no override.
        if (Build.VERSION.SDK_INT >= 34) {
            // Requests the zoom override at the caller's priority.
            options.g(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, CaptureRequest.CONTROL_SETTINGS_OVERRIDE_ZOOM, priority)
        }
    }
}
