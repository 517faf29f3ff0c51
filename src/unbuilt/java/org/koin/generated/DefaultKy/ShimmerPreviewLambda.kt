/*
 * Draws a placeholder for a user-info block: a header shimmer, a text-line shimmer, then a
 * full-width row of four hot-key shimmers, separated by gaps from ColorTokens. The body runs only
 * when the change bits or composer.h() do not allow skipping. The row node is emitted through the
 * composer calls. Its measure policy, composition locals, key hash and modifier are then set
 * through the updater. Its four children are composed before NodeGroupCloser closes the node.
 */
package org.koin.generated.DefaultKy

import m3.n5_2

object ShimmerPreviewLambda : ml.n_2<Any?, Any?, Any?, Any?> {
  override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?
  ): Any? {
    val scope = p0 as i2.r_2?
    val composer = p1 as m3.l_2
    val changed: Int = (p2 as Number).toInt()
    // 0x51 keeps bits 0, 4 and 6, and skipping needs bit 4 alone among them: changed 16 or 18 can
    // skip when composer.h() is true, 17 cannot.
    if ((changed and 0x51) == 16 && composer.h()) {
      composer.M()
    } else {
      if (m3.v_2.P()) {
        m3.v_2.Y(-932358122, changed, -1,
            "sid.sdk.ui.base_components.shimmers.ComposableSingletons${'$'}UserInfoShimmerKt.lambda-1.<anonymous> (UserInfoShimmer.kt:32)")
      }
      HotKeyShimmerArchitecture.Shimmer(null, composer, 0, 1)
      val modifierCompanion: androidx.compose.ui.e_2.a_2 = androidx.compose.ui.e_2.a_7
      i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(modifierCompanion, ColorTokens.shimmerTitleGap), composer, 6)
      TextLineShimmer.Shimmer(null, composer, 0, 1)
      i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(modifierCompanion, ColorTokens.shimmerSubtitleGap), composer, 6)
      val arrangement: i2.g_2 = i2.g_2.a
      composer.C(109648452)
      if (m3.v_2.P()) {
        m3.v_2.Y(109648452, 6, -1,
            "sid.sdk.ui.utils.extensions.<get-HorizontalArrangementFromDeviceSetup> (ArrangementExtensions.kt:20)")
      }
      // Large screens take arrangement.h(), others arrangement.r with shimmerItemGap. This value
      // only decides the spacers below, because the row itself is measured with arrangement.h().
      val horizontalArrangement: i2.g_2.e_2 = if (DeviceSetup.isLargeScreen(composer)) arrangement.h()
          else arrangement.r(ColorTokens.shimmerItemGap, a4.e_2.a.g())
      if (m3.v_2.P()) {
        m3.v_2.X()
      }
      composer.U()
      val rowModifier: androidx.compose.ui.e_2 = androidx.compose.foundation.layout.e0_2.h(modifierCompanion, 0.0f, 1, null)
      val measurePolicy: x4.d0_2 = i2.d1_2.b(arrangement.h(), a4.e_2.a.l(), composer, 6)
      val currentCompositeKeyHash: Int = m3.h_2.a(composer, 0)
      val currentCompositionLocalMap: m3.h0_2 = composer.r()
      val materializedModifier: androidx.compose.ui.e_2 = androidx.compose.ui.c_2.f(composer, rowModifier)
      val nodeCompanion: androidx.compose.ui.node.c_2.a_2 = androidx.compose.ui.node.c_2.E0
      val factory: Function0<androidx.compose.ui.node.c_2> = nodeCompanion.a()
      if (composer.i() == null) {
        m3.h_2.d()
      }
      // Emit the row layout node.
      composer.I()
      if (composer.e()) {
        composer.L(factory)
      } else {
        composer.s()
      }
      val updater: m3.l_2 = n5_2.a(composer)
      n5_2.b(updater, measurePolicy, nodeCompanion.e())
      n5_2.b(updater, currentCompositionLocalMap, nodeCompanion.g())
      val setCompositeKeyHash: Function2<androidx.compose.ui.node.c_2, Int, Unit> = nodeCompanion.b()
      // The key-hash setter runs only when updater.e() is true or updater.D() differs from
      // currentCompositeKeyHash, so an equal hash skips the call.
      if (updater.e() || updater.D() != currentCompositeKeyHash) {
        KeyHashUpdater.update(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
      }
      n5_2.b(updater, materializedModifier, nodeCompanion.f())
      val rowScope: i2.h1_2 = i2.h1_2.a
      composer.C(398327129)
      // With four items the check places at most three spacers, after indices 0, 1 and 2.
      for (i in 0 until 4) {
        HotKeyShimmer.Shimmer(null, composer, 0, 1)
        // Spacer between items, not after the last one.
        if (horizontalArrangement == i2.g_2.a.e() && 4 != i + 1) {
          i2.i1_2.a(androidx.compose.foundation.layout.e0_2.v(androidx.compose.ui.e_2.a_7,
              ColorTokens.shimmerItemGap), composer, 6)
        }
      }
      // X() runs only when closeAndIsTracing returns true.
      if (NodeGroupCloser.closeAndIsTracing(composer)) {
        m3.v_2.X()
      }
    }
    // The invoke signature returns Any?, so Unit is returned on both the skip and the draw paths.
    return Unit
  }
}
