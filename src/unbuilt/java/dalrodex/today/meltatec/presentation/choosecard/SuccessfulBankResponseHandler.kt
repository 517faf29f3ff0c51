/*
 * Serves as a (BankCardModel) -> Unit success callback and hands each received bank card to
 * ChooseCardViewModel.onSuccessfullyGetBankResponse.
 */
package dalrodex.today.meltatec.presentation.choosecard

import dalrodex.today.paymentmethods.domain.BankCardModel

internal class SuccessfulBankResponseHandler(
    private val cvm: ChooseCardViewModel
) : (BankCardModel) -> Unit {

    override fun invoke(bankCard: BankCardModel) {
        cvm.onSuccessfullyGetBankResponse(bankCard)
    }
}
