package dalrodex.today.activities.card

import bn.CardSource
import lr.makeGone
import lr.makeInvisible
import lr.makeVisible

/**
 * Shows the no-cards view, hides the loyalty views and asks the view model to refresh.
 */
internal class CardsActivityRetryClick(
    private val activity: CardsActivity
) : () -> Unit {
    override fun invoke() {
        // Tracked as a cards view with the profile source, even though the user tapped retry.
        activity.analyticsTracker.trackCardsShown(CardSource.PROFILE)
        // Switches to the no-cards view and hides the loyalty views before refreshing, so stale
        // loyalty data is not shown while the reload runs.
        activity.noCardsBinding.noCardsView.makeVisible()
        activity.binding.loyaltyContainer.makeGone()
        activity.loyaltyBinding.loyaltyCard.makeInvisible()
        activity.bonusBinding.bonusCard.makeGone()
        activity.viewModel.refresh()
    }
}
