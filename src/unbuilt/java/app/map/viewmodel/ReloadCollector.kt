/*
 * Reloads cars on every radar items emission; the emitted data itself is ignored and only
 * fetchCars is called.
 */
package app.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import radar.RadarItemsData

/**
 * Triggers a reload of the cars.
 */
internal class ReloadCollector(private val viewModel: RalveDexViewModel) : FlowCollector<RadarItemsData> {

    override suspend fun emit(value: RadarItemsData) {
        collectReload(value)
    }

    suspend fun collectReload(radarItems: RadarItemsData) {
        viewModel.fetchCars()
    }
}
