package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

object LocationPermissions {

    /**
     * Location is usable: the fine or coarse permission is granted and the device's location
     * service is switched on.
     */
    fun isGranted(context: Context): Boolean {
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return permitted && LocationManagerCompat.isLocationEnabled(manager)
    }
}
