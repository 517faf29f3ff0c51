/*
 * Wraps a ChooseCardViewModel as a (Throwable) -> Unit callback that hands errors to
 * onCardsLoadingError.
 */
package dalrodex.today.meltatec.presentation.choosecard

internal class CardsErrorHandler(
    private val cvm: ChooseCardViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        cvm.onCardsLoadingError(throwable)
    }
}
