package radar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The radar's on/off state for the process: off until the radar is switched on, and off again after a booking. */
class RadarEnabledRepositoryImpl : RadarEnabledRepository {
    private val enabled = MutableStateFlow(false)

    override val radarEnabledFlow: StateFlow<Boolean?> = enabled

    override fun isEnabled(): Boolean = enabled.value

    override fun setEnabled(isEnabled: Boolean) {
        enabled.value = isEnabled
    }
}
