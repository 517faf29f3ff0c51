/*
 * Passes each throwable to ChooseCardViewModel.onCardsLoadingError, the same method that
 * CardsErrorHandler calls.
 */
package dalrodex.today.meltatec.presentation.choosecard

internal class CardsLoadingErrorHandler(
    private val cvm: ChooseCardViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        cvm.onCardsLoadingError(throwable)
    }
}
