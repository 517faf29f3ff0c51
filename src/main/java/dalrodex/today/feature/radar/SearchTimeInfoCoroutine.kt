/*
 * Sits between the other two sheet coroutines: the fragment may hide, but the sheet is not
 * hideable.
 */
package dalrodex.today.feature.radar

import kotlinx.coroutines.CoroutineScope

internal class SearchTimeInfoCoroutine(
  private val fragment: RadarContentFragment,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    fragment.setCanHide(canHide = true)
    fragment.setHideable(isHideable = false)
  }
}
