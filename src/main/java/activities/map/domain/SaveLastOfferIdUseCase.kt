/*
 * Saves an offer id through the repository in a coroutine launched on the supplied scope.
 */
package activities.map.domain

import offer.OfferRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SaveLastOfferIdUseCase(
    private val repository: OfferRepository,
    private val applicationScope: CoroutineScope,
) {
    /**
     * Returns the Job at once without waiting, so callers may join or cancel it.
     */
    operator fun invoke(offerId: String): Job = applicationScope.launch {
        repository.saveLastOfferId(offerId)
    }
}
