package dalrodex.today.feature.radar

import app.ids.p1_2
import m3.v0_2

class RadarDisposable(
  private val route: p1_2,
  private val fragment: RadarContentFragment,
) : v0_2 {

  /**
   * Dismisses the fragment only when route.u() yields null; any other value keeps it open.
   */
  override fun dispose() = when (route.u()) {
    null -> fragment.dismiss()
    else -> Unit
  }
}
