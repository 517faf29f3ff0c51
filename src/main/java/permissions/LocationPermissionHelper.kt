package permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The camera permission of the document screens (the additional documents list and their camera):
 * whether it is held, and asking for it; the answer comes back to the activity under [requestCode].
 */
class LocationPermissionHelper(private val activity: Activity) {
    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), requestCode)
    }
}
