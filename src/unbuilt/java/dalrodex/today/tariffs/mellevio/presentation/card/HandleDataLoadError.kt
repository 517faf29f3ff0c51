/*
 * Adapts the view model's onDataLoadError into a plain function taking any Throwable.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

internal class HandleDataLoadError(private val viewModel: MelleVioCardInfoViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.onDataLoadError(error)
    }
}
