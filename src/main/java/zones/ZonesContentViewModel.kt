/*
 * Loads zone descriptions for display and exposes the outcome as a state flow that starts at
 * Loading. Construction starts the load and records an analytics event right away, and the load
 * then ends in either Content or Error.
 */
package zones

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zones.repository.ZonesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zones2.PayingZonesTracker

class ZonesContentViewModel(
    private val zonesRepository: ZonesRepository,
    private val analyticsTracker: PayingZonesTracker
) : ViewModel() {

    private val mutableState = MutableStateFlow<ZonesState>(ZonesState.Loading)
    val zonesState: StateFlow<ZonesState> = mutableState.asStateFlow()

    init {
        getZonesInfo()
        analyticsTracker.trackFinishedZones()
    }

    @SuppressLint("MissingPermission")
    private fun getZonesInfo() {
        viewModelScope.launch {
            try {

                // getOrThrow turns a failed repository result into an exception, and an empty list
                // is also raised as an error, so both reach the catch and produce Error. Only a
                // non-empty list becomes Content.
                val zones = zonesRepository.getZonesInfo().getOrThrow()
                if (zones.isEmpty()) error("Zones is empty")

                mutableState.update { ZonesState.Content(zones) }

            } catch (e: Throwable) {

                mutableState.update { ZonesState.Error(e) }

            }
        }
    }
}
