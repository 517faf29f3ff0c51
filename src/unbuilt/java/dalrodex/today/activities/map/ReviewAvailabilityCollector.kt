/*
 * Reacts to review availability: on true it waits on rentalRepository.awaitCompletion, then tells
 * the view model that the review flow completed.
 */
package dalrodex.today.activities.map

import kotlinx.coroutines.flow.FlowCollector

internal class ReviewAvailabilityCollector(private val fragment: MapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        this.handleReviewAvailable(value)
    }

    suspend fun handleReviewAvailable(available: Boolean) {
        // A false emission does nothing.
        if (!available) return
        try {
            fragment.rentalRepository.awaitCompletion(fragment.requireActivity())
        } catch (e: Exception) {
            // A failed wait returns early, so onReviewFlowCompleted is not called.
            return
        }
        try {
            fragment.viewModel.onReviewFlowCompleted()
        } catch (e: Exception) {
            // не крашим наш код
        }
    }
}
