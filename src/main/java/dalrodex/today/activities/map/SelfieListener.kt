/*
 * Coroutine step that either shows a selfie status or calls openCarOrWait, chosen from the card
 * state and dorteTroAvailableUseCase.
 */
package dalrodex.today.activities.map

import kotlinx.coroutines.CoroutineScope
import dalrodex.today.fragments.map.cards.CarCardState

internal class SelfieListener(
    private val cardState: CarCardState,
    private val fragment: MapFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both a non-null status and isNeed are required; otherwise it goes straight to
        // openCarOrWait.
        if (cardState.status != null && cardState.isNeed) {
            val appDB = fragment.dorteTroAvailableUseCase
            if (appDB.isDorteTroAvailable()) {
                // status is read a second time; a null on that read throws
                // IllegalArgumentException.
                val status = cardState.status
                        ?: throw IllegalArgumentException("Required value was null.")
                fragment.onSelfieStatus(fragment.buildSelfieStatus(status))
            } else {
                fragment.openCarOrWait()
            }
        } else {
            fragment.openCarOrWait()
        }
    }
}
