/*
 * Publishes a flag result to the view model as CarInfoResult, pairing its value with false.
 */
package dalrodex.today.activities.map.viewmodel

import flags.FlagResult

internal class FlagResultHandler(
    private val viewModel: MapViewModel
) : (FlagResult) -> Unit {

    override fun invoke(result: FlagResult) {
        viewModel.state(MapViewModel.MapState.CarInfoResult(result.value() to false))
    }
}
