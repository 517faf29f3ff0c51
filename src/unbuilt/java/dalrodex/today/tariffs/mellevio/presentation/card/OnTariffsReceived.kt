/*
 * Maps a tariffs response into display data, stores its promocode on the view model, and then
 * sends it to the view as ShowDataAction.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import tariffs.TariffsResponse
import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoViewModel.ViewAction

internal class OnTariffsReceived(private val viewModel: MelleVioCardInfoViewModel) :
    (TariffsResponse) -> Unit {
    override fun invoke(tariffsResponse: TariffsResponse) {
        val data = viewModel.melleVioCardInfoMapper.map(tariffsResponse)
        // The promocode is stored before the data action goes out.
        viewModel.setPromocode(data.promocode)
        viewModel.sendViewAction(ViewAction.ShowDataAction(data))
    }
}
