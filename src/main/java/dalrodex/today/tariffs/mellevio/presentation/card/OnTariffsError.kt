/*
 * Turns a failed tariffs request into a server-error action on the view model.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import dalrodex.today.api.response.BaseResponse
import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoViewModel.ViewAction

internal class OnTariffsError(private val viewModel: MelleVioCardInfoViewModel) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // BaseResponse.fromThrowable builds a response from the exception, and only its text goes
        // into the action.
        viewModel.sendAction(ViewAction.ServerErrorAction(BaseResponse.fromThrowable(throwable).text))
    }
}
