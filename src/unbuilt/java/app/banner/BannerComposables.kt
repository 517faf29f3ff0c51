/*
 * Exposes one reusable lambda, previewContent, built by i_2.c under the fixed key 1580088622 and
 * cast to Function2<l_2, Int, Unit>; its body passes DrawableIds.bannerIcon, resolved through
 * d_2.c, to k0_2.a.
 */
package app.banner

import app.ui.component.DrawableIds
import e5.d_2
import h4.r1_2
import j3.k0_2
import m3.l_2
import m3.v_2
import u3.i_2

object BannerComposables {
  // Icon content shared by the banner, created once as a composable lambda instance
  val previewContent: Function2<l_2, Int, Unit> = i_2.c(
        1580088622,
        false,
        { _composer: l_2, _changed: Int ->
      if (_composer.p((_changed and 0b0011) != 0b0010, _changed and 0b0001)) {
        if (v_2.P()) {
          v_2.Y(1580088622,_changed,-1,"dalrodex.today.core.ui.component.banner.ComposableSingletons${'$'}BannerKt.lambda${'$'}1580088622.<anonymous> (Banner.kt:186)")
        }
        k0_2.a(d_2.c(
            DrawableIds.bannerIcon, _composer, 0
        ), null, null, r1_2.b.j(),
            _composer, 0b110000110000, 0b0100)
        if (v_2.P()) {
          v_2.X()
        }
      } else {
        // Taken when p returns false; with _changed = 2, (2 and 0b0011) equals 0b0010, so p's
        // first argument is false.
        _composer.M()
      }
    }) as Function2<l_2, Int, Unit>
}
