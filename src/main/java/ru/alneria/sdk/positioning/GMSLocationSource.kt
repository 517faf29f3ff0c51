/*
 * Wraps the fused location client. Construction starts updates on the given looper, with a
 * priority and interval chosen from the desired accuracy. Each result batch is forwarded to the
 * listener and its last fix kept, and close removes the callback.
 */
package ru.alneria.sdk.positioning

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * The permission check is skipped here; DefaultLocationSource builds this class only when
 * isLocationAvailable returned true.
 */
@SuppressLint("MissingPermission")
public class GMSLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    listener: LocationChangeListener,
    looper: Looper,
) : LocationService, AutoCloseable {
    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    override var lastLocation: Location? = null
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // The listener runs before lastLocation is updated, so during the callback
            // lastLocation still holds the previous fix.
            listener.onLocationChanged(result.locations.toTypedArray())
            lastLocation = result.lastLocation
        }
    }

    init {
        // MEDIUM shares HIGH's priority and differs only by interval.
        val priority = when (accuracy) {
            DesiredAccuracy.HIGH -> LocationRequest.PRIORITY_HIGH_ACCURACY
            DesiredAccuracy.MEDIUM -> LocationRequest.PRIORITY_HIGH_ACCURACY
            DesiredAccuracy.LOW -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        // Intervals are in milliseconds: HIGH asks for 100 ms, MEDIUM for 1000 ms and LOW for 5000
        // ms.
        val interval = when (accuracy) {
            DesiredAccuracy.HIGH -> 100L
            DesiredAccuracy.MEDIUM -> 1000L
            DesiredAccuracy.LOW -> 5000L
        }

        client.requestLocationUpdates(
            LocationRequest.Builder(priority, interval).build(),
            callback,
            looper,
        )
    }

    override fun close() {
        // Removing the same callback instance stops further updates to the listener.
        client.removeLocationUpdates(callback)
    }
}
