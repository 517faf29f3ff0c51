package ru.alneria.sdk.positioning

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * The platform's location source, used by DefaultLocationSource when GMS is not allowed or not
 * available. Like GMSLocationSource, permission is not checked here, updates start in the
 * constructor and run on the supplied looper until close.
 */
@SuppressLint("MissingPermission")
public class SystemLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    listener: LocationChangeListener,
    looper: Looper,
) : LocationService, AutoCloseable {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    override var lastLocation: Location? = null

    private val callback = LocationListener { location ->
        lastLocation = location
        listener.onLocationChanged(arrayOf(location))
    }

    init {
        // The same intervals as GMSLocationSource; LOW asks the network provider only.
        val interval = when (accuracy) {
            DesiredAccuracy.HIGH -> 100L
            DesiredAccuracy.MEDIUM -> 1000L
            DesiredAccuracy.LOW -> 5000L
        }
        val providers = if (accuracy == DesiredAccuracy.LOW) listOf(LocationManager.NETWORK_PROVIDER)
            else listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        providers.filter { manager.isProviderEnabled(it) }.forEach {
            manager.requestLocationUpdates(it, interval, 0f, callback, looper)
        }
    }

    override fun close() {
        manager.removeUpdates(callback)
    }
}
