/*
 * Picks the priority card out of the loaded cards and payment methods and asks the view to show
 * it, together with promocode details when there are any.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import payment.CardsPaymentMethodsResponse
import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoViewModel.ViewAction

internal class OnTariffLoaded(private val viewModel: MelleVioCardInfoViewModel) :
    (CardsPaymentMethodsResponse) -> Unit {
    override fun invoke(cardsAndPaymentMethods: CardsPaymentMethodsResponse) {
        val priorityCard = viewModel.priorityCardMapper.mapPriorityCard(
            cardsAndPaymentMethods.cards,
            cardsAndPaymentMethods.paymentMethods
        ) ?: return
        val cardsState = cardsAndPaymentMethods.cardsState
        // When cardsState is null, promocodeShortInfo stays null and the card is still shown.
        val promocodeShortInfo = cardsState
            ?.let { viewModel.priorityCardMapper.mapPromocodeShortInfo(cardsState) }
        viewModel.sendViewAction(ViewAction.ShowPriorityCardAction(priorityCard, promocodeShortInfo))
    }
}
