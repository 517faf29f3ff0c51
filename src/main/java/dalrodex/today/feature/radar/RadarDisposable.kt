package dalrodex.today.feature.radar

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

class RadarDisposable(
  private val route: NavHostController,
  private val fragment: RadarContentFragment,
) : DisposableEffectResult {

  /**
   * Dismisses the fragment only when the sheets' navigator has no current entry left (the radar
   * sheet itself was popped); any other value keeps it open.
   */
  override fun dispose() = when (route.currentBackStackEntry) {
    null -> fragment.dismiss()
    else -> Unit
  }
}
