/*
 * Exposes one reusable lambda, mapPreviewContent, matching BannerComposables except for its key
 * -1575534388 and the string given to v_2.Y. Its body passes DrawableIds.bannerIcon, resolved
 * through d_2.c, to k0_2.a.
 */
package app.banner

import app.ui.component.DrawableIds
import e5.d_2
import h4.r1_2
import j3.k0_2
import m3.l_2
import m3.v_2
import u3.i_2

object MapBannerComposables {
  // Icon content shared by the map banner, created once as a composable lambda instance
  val mapPreviewContent: Function2<l_2, Int, Unit> = i_2.c(
        -1575534388,
        false,
        { _composer: l_2, _changed: Int ->
      if (_composer.p((_changed and 0b0011) != 0b0010, _changed and 0b0001)) {
        if (v_2.P()) {
          // v_2.Y receives the same negative key that i_2.c was given, so the two calls use one
          // identifier.
          v_2.Y(-1575534388,_changed,-1,"dalrodex.today.core.ui.component.banner.ComposableSingletons${'$'}MapBannerKt.lambda${'$'}-1575534388.<anonymous> (MapBanner.kt:117)")
        }
        k0_2.a(d_2.c(
            DrawableIds.bannerIcon, _composer, 0
        ), null, null, r1_2.b.j(),
            _composer, 0b110000110000, 0b0100)
        if (v_2.P()) {
          v_2.X()
        }
      } else {
        _composer.M()
      }
    }) as Function2<l_2, Int, Unit>
}
