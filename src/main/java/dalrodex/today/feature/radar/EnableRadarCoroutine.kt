/*
 * Coroutine body that sets both radar sheet flags true, so the fragment can hide and is hideable.
 */
package dalrodex.today.feature.radar

import kotlinx.coroutines.CoroutineScope

internal class EnableRadarCoroutine(
  private val fragment: RadarContentFragment,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    fragment.setCanHide(canHide = true)
    fragment.setHideable(isHideable = true)
  }
}
