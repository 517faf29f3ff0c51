/*
 * Lists the three states of the zones screen: loading, loaded zones, or the failure that stopped
 * loading.
 */
package zones

import app.map.models.ZoneDescription

sealed class ZonesState {
    data object Loading: ZonesState()
    data class Content(val zonesModels: List<ZoneDescription>): ZonesState()
    data class Error(val throwable: Throwable): ZonesState()
}
