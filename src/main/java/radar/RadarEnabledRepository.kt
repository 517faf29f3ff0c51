package radar

import api.LatLngPoint
import kotlinx.coroutines.flow.StateFlow

/** Whether the rider's radar (waiting for a car nearby) is on. */
interface RadarEnabledRepository {
    /** The on/off state as it changes, for the radar's map. */
    val radarEnabledFlow: StateFlow<Boolean?>

    fun isEnabled(): Boolean

    fun setEnabled(isEnabled: Boolean)

    /** Where the radar's camera stood when it was last on, if the implementation keeps it. */
    fun getCachedCameraPosition(): LatLngPoint? = null
}
