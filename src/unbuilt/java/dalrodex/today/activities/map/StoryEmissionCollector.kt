/*
 * Flow collector that passes each UpdateMapInfo to fragment.updateMapInfo, one at a time in
 * emission order.
 */
package dalrodex.today.activities.map

import kotlinx.coroutines.flow.FlowCollector
import app.map.viewmodel.UpdateMapInfo

internal class StoryEmissionCollector(private val fragment: MapFragment) : FlowCollector<UpdateMapInfo> {
    override suspend fun emit(value: UpdateMapInfo) {
        this.emitStory(value)
    }

    suspend fun emitStory(update: UpdateMapInfo) {
        fragment.updateMapInfo(update)
    }
}
