package positioning

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.location.LocationRequest
import android.os.Build
import android.os.Looper
import android.location.LocationListener

class LocationReader(private val context: Context) {

  private val locationManager =
    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager


  @SuppressLint("MissingPermission")
  fun requestLocation(onLocationFind: (Location) -> Unit) {
    try {
      when {
        // Below R, requestSingleUpdate delivers one GPS fix on the main looper.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
          locationManager.requestSingleUpdate(
            LocationManager.GPS_PROVIDER,
            object : LocationListener {
              override fun onLocationChanged(location: Location) {
                onLocationFind.invoke(location)
              }
            },
            Looper.getMainLooper()
          )
        }

        // On R getCurrentLocation takes no LocationRequest; that overload is used only from S on.
        Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
          locationManager.getCurrentLocation(
            LocationManager.GPS_PROVIDER,
            null,
            context.mainExecutor
          ) { oneLocation ->
            onLocationFind.invoke(oneLocation)
          }
        }

        else -> {
          // A zero interval with high accuracy asks for one precise fix now.
          locationManager.getCurrentLocation(
            LocationManager.GPS_PROVIDER,
            LocationRequest.Builder(0L).setQuality(LocationRequest.QUALITY_HIGH_ACCURACY).build(),
            null,
            context.mainExecutor
          ) { oneLocation ->
            onLocationFind.invoke(oneLocation)
          }
        }
      }
    } catch (exc: Throwable) {
      // Failures are swallowed, so onLocationFind may never be called; callers must not wait on
      // it.
      null
    }
  }

}
