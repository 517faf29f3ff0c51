package dalrodex.today.activities.card

import jo.CardItem

/**
 * Forwards card selection events to the view model.
 */
internal class CardsActivityCardClick(
    private val activity: CardsActivity
) : (CardItem) -> Unit {
    /**
     * Selection handling lives in the view model; this only hands the tapped card over unchanged.
     */
    override fun invoke(card: CardItem) {
        activity.viewModel.onCardClicked(card)
    }
}
