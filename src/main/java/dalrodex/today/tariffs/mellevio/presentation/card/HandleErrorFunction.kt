/*
 * Adapts the view model's onError into a plain function taking any Throwable.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

internal class HandleErrorFunction(private val viewModel: MelleVioCardInfoViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.onError(error)
    }
}
