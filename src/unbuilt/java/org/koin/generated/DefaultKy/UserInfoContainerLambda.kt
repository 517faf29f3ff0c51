/*
 * Draws a fixed preview of the user info container: profile image, spacer, user info block,
 * spacer, then one layout node holding four widgets from collapseItems. When the composer can
 * skip, the whole body is skipped; otherwise the children are emitted in this order inside an
 * optional trace section.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UserInfoContainerLambda : Function3<i2.r_2, Composer, Int, Unit> {
  override fun invoke(
    p1: i2.r_2,
    p2: Composer,
    p3: Int
  ) {
    var m: Composer = p2
    var i: Int = p3
    // 81 is 1 + 16 + 64, so only those three bits are tested; for example i = 16 with a skipping
    // composer jumps to the group end, while i = 17 or 80 draws.
    if ((i and 81) == 16 && m.skipping) {
      m.skipToGroupEnd()
    } else {
      // Start and end of the trace are both guarded, so tracing work happens only while a trace is
      // running.
      if (androidx.compose.runtime.isTraceInProgress())
        traceEventStart(-987827055, i, -1, "sid.sdk.ui.base_components.container.ComposableSingletons${'$'}UserInfoContainerKt.lambda-3.<anonymous> (UserInfoContainer.kt:128)")
      renderProfileImage(
        url = "https://vk.com/sticker/1-6157-512",
        composer = m
      )

      Spacer(modifier = androidx.compose.foundation.layout.e0_2.i(Modifier, 16.dp), composer = m)

      // This one colors object feeds both the user info block and the widget colours below.
      val colors = h4.r1_2.b
      renderUserInfo(
        name = "Клиент В.",
        phone = "+7 (999) 999-99-99",
        colors = colors.b(),
        onEditClick = { },
        composer = m
      )

      Spacer(modifier = androidx.compose.foundation.layout.e0_2.i(Modifier, 24.dp), composer = m)

      val modifier: Modifier = androidx.compose.foundation.layout.e0_2.h(Modifier, 0.0F, 1, null)

      // Layout node holding the four widgets
      val measurePolicy = i2.d1_2.b(i2.g_2.a.h(), a4.e_2.a.l(), m, 6)
      val compositeKeyHash = m3.h_2.a(m, 0)
      val localMap = m.currentCompositionLocalMap
      val materializedModifier = androidx.compose.ui.c_2.f(m, modifier)
      val nodeCompanion = androidx.compose.ui.node.c_2.E0
      val nodeFactory = nodeCompanion.a()
      if (m.applier == null) {
        m3.h_2.d()
      }
      // A new node is created while inserting and the existing one is reused on recomposition;
      // endNode below closes it.
      m.startReusableNode()
      if (m.inserting) {
        m.createNode(nodeFactory)
      } else {
        m.useNode()
      }
      val updater = m3.n5_2.a(m)
      m3.n5_2.b(updater, measurePolicy, nodeCompanion.e())
      m3.n5_2.b(updater, localMap, nodeCompanion.g())
      val setCompositeKeyHash = nodeCompanion.b()
      // The key hash is written only on insertion or when the remembered value differs.
      if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
        updateCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
      }
      m3.n5_2.b(updater, materializedModifier, nodeCompanion.f())

      // collapseItems needs at least four entries, and each cast throws unless the entry is an
      // ElkWidgetNode.
      val getItem0 = collapseItems[0] as ElkWidgetNode
      val getItem1 = collapseItems[1] as ElkWidgetNode
      val getItem2 = collapseItems[2] as ElkWidgetNode
      val getItem3 = collapseItems[3] as ElkWidgetNode

      val g2 = colors.g()
      val tint = androidx.compose.ui.graphics.d_2.b

      // The first three widgets get a background built by d_2.a_2.b from tint and a palette
      // colour; the second sets no foreground colour and the fourth passes neither.
      renderElkWidget(
        component = getItem0,
        color = g2,
        backgroundColor = androidx.compose.ui.graphics.d_2.a_2.b(tint, colors.a(), 0, 2, null),
        composer = m
      )

      renderElkWidget(
        component = getItem1,
        backgroundColor = androidx.compose.ui.graphics.d_2.a_2.b(tint, colors.l(), 0, 2, null),
        composer = m
      )

      renderElkWidget(
        component = getItem2,
        color = colors.l(),
        backgroundColor = androidx.compose.ui.graphics.d_2.a_2.b(tint, colors.g(), 0, 2, null),
        composer = m
      )

      renderElkWidget(
        component = getItem3,
        composer = m
      )

      // Closes the node opened by startReusableNode, ending the four widgets emitted inside it.
      m.endNode()

      if (androidx.compose.runtime.isTraceInProgress())
        traceEventEnd()
    }
  }
}
