package dalrodex.today.activities.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Baseline string emitter. Sets message of the model.
 * Calls notify changed.
 */
internal class StringCollector(private val model: MapViewModel) : FlowCollector<String> {

    override suspend fun emit(message: String) {
        // The message is stored first so that the notification below exposes it.
        model.setMessage(message)
        model.notifyChanged()
    }
}
