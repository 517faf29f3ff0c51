/*
 * Shows a snack for a pending radar state: a result snack for timed states and an error snack for
 * Error. It then clears the search time in the view model.
 */
package dalrodex.today.feature.radar

import kotlinx.coroutines.CoroutineScope

internal class RadarStateCoroutine(
  private val realTimeState: RadarState?,
  private val fragment: RadarContentFragment,
  private val viewModel: RadarContentViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    realTimeState?.let {
      when (realTimeState) {
        is RadarState.RadarTimedState -> fragment.showResultSnack(realTimeState)
        is RadarState.Error -> fragment.showSnack(realTimeState)
      }

      // Runs only when a state was present, so a null state leaves the search time untouched.
      viewModel.clearSearchTime()
    }
  }
}
