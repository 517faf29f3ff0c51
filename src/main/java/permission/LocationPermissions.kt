package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Location is usable when the app may read it (precise or approximate) and location is switched on
 * on the device.
 */
object LocationPermissions {
    fun isGranted(context: Context): Boolean {
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return permitted && LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
