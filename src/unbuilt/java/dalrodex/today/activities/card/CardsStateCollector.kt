/*
 * Maps each emitted card state onto the activity. Loading changes nothing, while content and error
 * both reset the state first, then settle the loader and update the display.
 */
package dalrodex.today.activities.card

import kotlinx.coroutines.flow.FlowCollector
import kr.showError

/**
 * Reacts to card state changes and delegates UI updates back to the activity.
 */
internal class CardsStateCollector(
    private val activity: CardsActivity
) : FlowCollector<CardsState> {
    override suspend fun emit(value: CardsState) {
        when (value) {
            CardsState.Loading -> Unit
            is CardsState.Content -> {
                activity.resetState()
                activity.loader.finishLoading()
                activity.showCards(value.cards)
            }

            is CardsState.Error -> {
                activity.resetState()
                // Errors hide the loader instead of finishing it.
                activity.loader.hideLoader()
                value.error.showError(activity)
            }
        }
    }
}
