/*
 * Adapts ChooseCardViewModel.onErrorGetBankResponse into a (Throwable) -> Unit callback and passes
 * each error on unchanged.
 */
package dalrodex.today.meltatec.presentation.choosecard

internal class BankErrorHandler(
    private val cvm: ChooseCardViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        cvm.onErrorGetBankResponse(throwable)
    }
}
