/*
 * Forwards each loaded CardsUiModel to ChooseCardViewModel.onSuccessCardsLoading and serves as a
 * (CardsUiModel) -> Unit success callback.
 */
package dalrodex.today.meltatec.presentation.choosecard

import dalrodex.today.paymentmethods.CardsUiModel

internal class CardsSuccessHandler(
    private val cvm: ChooseCardViewModel
) : (CardsUiModel) -> Unit {

    override fun invoke(cards: CardsUiModel) {
        cvm.onSuccessCardsLoading(cards)
    }
}
