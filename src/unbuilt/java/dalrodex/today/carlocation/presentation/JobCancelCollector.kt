package dalrodex.today.carlocation.presentation

import geo.Coordinates

/**
 * Cancels the pending job of the view model whenever new coordinates arrive.
 */
internal class JobCancelCollector(private val model: CarLocationViewModel) : suspend (Coordinates) -> Unit {

    override suspend fun invoke(coordinates: Coordinates) {
        // Nothing happens when no job is pending; a new coordinate drops work started for the
        // previous one.
        model.pendingJob?.cancel()
    }

}
