package dalrodex.today.tariffs.mellevio.presentation.card

import dalrodex.today.api.response.apiResult
import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoViewModel.ViewAction

internal class OnTariffsError(private val viewModel: MelleVioCardInfoViewModel) :
    (Exception) -> Unit {
    override fun invoke(throwable: Exception) {
        // Shows only the server message taken from the exception's API result.
        viewModel.sendViewAction(ViewAction.ShowServerMessageAction(throwable.apiResult().serverMessage))
    }
}
