/*
 * Turns a pair of DebugSettingsRepository and CardsPaymentMethodsResponse into a CardsUiModel. It
 * delegates to the view model's getCardsMapper and adds the annual prepayment flag fixed at
 * construction.
 */
package dalrodex.today.meltatec.presentation.choosecard

import cards.CardsPaymentMethodsResponse
import cards.DebugSettingsRepository
import dalrodex.today.paymentmethods.CardsUiModel

internal class CardsLoadingMapper(
    private val cvm: ChooseCardViewModel,
    private val isAnnualPrepaymentEnabled: Boolean
) : (Pair<DebugSettingsRepository, CardsPaymentMethodsResponse>) -> CardsUiModel {

    override fun invoke(
        debugSettingsRepositoryCardsNetworkResponsePair: Pair<DebugSettingsRepository, CardsPaymentMethodsResponse>
    ): CardsUiModel {
        // The argument order differs from the pair: the flag goes between the repository and the
        // response.
        return cvm.getCardsMapper.map(
            debugSettingsRepositoryCardsNetworkResponsePair.first,
            isAnnualPrepaymentEnabled,
            debugSettingsRepositoryCardsNetworkResponsePair.second
        )
    }
}
