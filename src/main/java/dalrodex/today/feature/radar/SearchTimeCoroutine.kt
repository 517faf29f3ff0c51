/*
 * Coroutine body that sets both sheet flags false, so the radar sheet can neither hide nor be
 * hideable.
 */
package dalrodex.today.feature.radar

import kotlinx.coroutines.CoroutineScope

internal class SearchTimeCoroutine(
  private val fragment: RadarContentFragment,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    fragment.setCanHide(canHide = false)
    fragment.setHideable(isHideable = false)
  }
}
