package dalrodex.today.activities.map.viewmodel

import cities.City
import kotlinx.coroutines.flow.FlowCollector

/**
 * Baseline collector for pair emitter. Updates the city
 * from the second value of the pair.
 */
internal class PairCollector(private val model: MapViewModel) : FlowCollector<Pair<String, City?>> {

    override suspend fun emit(value: Pair<String, City?>) {
        // The string half of the pair is ignored, and a null city is passed on as is.
        model.updateCity(value.second)
    }
}
