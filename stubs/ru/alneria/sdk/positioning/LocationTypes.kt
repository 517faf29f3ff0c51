// Stand-in for the map SDK's positioning API that the first commit's `positioning/*` sources implement and call (the
// SDK's Kotlin API beside its native engine, which is not shipped): the accuracy a source is asked for, a location
// service with its last fix, the listener that fixes and availability go to, and the source that the engine activates.
package ru.alneria.sdk.positioning

import android.location.Location

enum class DesiredAccuracy { HIGH, MEDIUM, LOW }

interface LocationService {
    val lastLocation: Location?
}

interface LocationChangeListener {
    fun onAvailabilityChanged(available: Boolean)

    fun onLocationChanged(locations: Array<out Location>)
}

/** A source that the map's engine activates with its listener and asks for an accuracy (`DefaultLocationSource`). */
interface LocationSource {
    fun activate(listener: LocationChangeListener)

    fun deactivate()

    fun setDesiredAccuracy(accuracy: DesiredAccuracy)
}
