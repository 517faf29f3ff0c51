package radar

import api.LatLngPoint

/** Whether the rider's radar (waiting for a car nearby) is on. */
interface RadarEnabledRepository {
    fun isEnabled(): Boolean

    fun setEnabled(isEnabled: Boolean)

    /** Where the radar's camera stood when it was last on, if the implementation keeps it. */
    fun getCachedCameraPosition(): LatLngPoint? = null
}
