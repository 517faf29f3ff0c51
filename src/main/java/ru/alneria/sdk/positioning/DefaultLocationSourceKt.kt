/*
 * Reports whether location can be obtained: fine or coarse permission must be granted, and the
 * network or GPS provider must be enabled.
 */
package ru.alneria.sdk.positioning

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

internal fun isLocationAvailable(context: Context): Boolean {
    if (
        !hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
        !hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    ) return false

    // Reached only once at least one permission is granted.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}


private fun hasPermission(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
