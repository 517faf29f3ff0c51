/*
 * Emits an info card's content. An outer Box holds a cached async image and an inner padded Box,
 * and that inner Box holds a Row with the status text and an icon. Each of the three layout nodes
 * follows the same sequence: build the modifier and measure policy, read the composite key hash
 * and composition locals, start a reusable node, create or reuse it, then write the policy,
 * locals, key hash and modifier through the updater. Three endNode calls at the end close the
 * nodes, so nesting depends on keeping starts and ends paired. The status text color changes when
 * the status matches a fixed string.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import m3.n5_2

/**
 * Контент карточки InfoCardLongType3: изображение, статус и иконка.
 */
internal class InfoCardLongContent2(
  private val imageUrl: String,
  private val status: String,
  private val statusWaitingPaymentColor: Long,
  private val titleColor: Long,
  private val titleIcon: Click?,
  private val isBadgeClickable: Boolean,
  private val iconTint: Long,
  private val outerChanged: Int,
) : Function3<i2.r_2, Composer, Int, Unit> {
  override fun invoke(
    scope: i2.r_2,
    composer: Composer,
    changed: Int,
  ) {
    // The body is skipped only when the bits under mask 0x51 equal 16 and the composer allows
    // skipping. For example, changed 0x10 gives 0x10 and 0x51 = 16, so it skips; changed 0x11
    // gives 17, so it recomposes.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Tracing start and end are both gated on isTraceInProgress, so they stay paired.
      if (isTraceInProgress()) {
        traceEventStart(
          366934390,
          changed,
          -1,
          "sid.sdk.ui.base_components.elements.infocardlong.InfoCardLongType3.<anonymous> (InfoCardLongType3.kt:72)",
        )
      }
      // Внешний Box карточки
      val outerModifier = androidx.compose.foundation.layout.q_2.a(
        androidx.compose.foundation.layout.e0_2.k(Modifier, Dimens.minCardSize, 0.0f, 2, null),
        IntrinsicSize.Max,
      )
      // One alignments object supplies the alignments for all three nodes.
      val alignments = a4.e_2.a
      val outerPolicy = androidx.compose.foundation.layout.h_2.i(alignments.o(), false)
      val outerKeyHash = m3.h_2.a(composer, 0)
      val outerLocals = composer.currentCompositionLocalMap
      val outerMaterialized = androidx.compose.ui.c_2.f(composer, outerModifier)
      val nodeCompanion = androidx.compose.ui.node.c_2.E0
      val outerFactory = nodeCompanion.a()
      if (composer.applier == null) {
        m3.h_2.d()
      }
      composer.startReusableNode()
      // On first composition the node is created from the factory; on recomposition the existing
      // node is reused.
      if (composer.inserting) {
        composer.createNode(outerFactory)
      } else {
        composer.useNode()
      }
      val outerUpdater = n5_2.a(composer)
      n5_2.b(outerUpdater, outerPolicy, nodeCompanion.e())
      n5_2.b(outerUpdater, outerLocals, nodeCompanion.g())
      val outerSetKeyHash = nodeCompanion.b()
      // The key hash is written only when inserting or when the remembered value differs, so an
      // unchanged hash is not set again.
      if (outerUpdater.inserting || outerUpdater.rememberedValue() != outerKeyHash) {
        ComposeNodeHelper.setCompositeKeyHash(outerKeyHash, outerUpdater, outerKeyHash, outerSetKeyHash)
      }
      n5_2.b(outerUpdater, outerMaterialized, nodeCompanion.f())
      val boxScope = androidx.compose.foundation.layout.m_2.a
      // The image is the first child of the outer Box, so the inner Box emitted after it is placed
      // over it.
      AsyncImageWithCache(
        imageUrl,
        status,
        boxScope.h(androidx.compose.foundation.layout.e0_2.d(Modifier, 0.0f, 1, null), alignments.c()),
        null,
        null,
        null,
        null,
        null,
        null,
        alignments.f(),
        null,
        0.0f,
        null,
        0,
        composer,
        805306368,
        0,
        15864,
      )
      // Внутренний Box с отступами
      val innerAligned = boxScope.h(
        androidx.compose.foundation.layout.q_2.a(Modifier, IntrinsicSize.Max),
        alignments.e(),
      )
      // The same contentPadding value is passed for three of the padding arguments, and
      // Dimens.contentPaddingEnd for the remaining one.
      val contentPadding = Dimens.contentPadding
      val innerModifier = androidx.compose.foundation.layout.z_2.q(
        innerAligned,
        contentPadding,
        contentPadding,
        Dimens.contentPaddingEnd,
        contentPadding,
      )
      val innerPolicy = androidx.compose.foundation.layout.h_2.i(alignments.o(), false)
      val innerKeyHash = m3.h_2.a(composer, 0)
      val innerLocals = composer.currentCompositionLocalMap
      val innerMaterialized = androidx.compose.ui.c_2.f(composer, innerModifier)
      val innerFactory = nodeCompanion.a()
      if (composer.applier == null) {
        m3.h_2.d()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(innerFactory)
      } else {
        composer.useNode()
      }
      val innerUpdater = n5_2.a(composer)
      n5_2.b(innerUpdater, innerPolicy, nodeCompanion.e())
      n5_2.b(innerUpdater, innerLocals, nodeCompanion.g())
      val innerSetKeyHash = nodeCompanion.b()
      if (innerUpdater.inserting || innerUpdater.rememberedValue() != innerKeyHash) {
        ComposeNodeHelper.setCompositeKeyHash(innerKeyHash, innerUpdater, innerKeyHash, innerSetKeyHash)
      }
      n5_2.b(innerUpdater, innerMaterialized, nodeCompanion.f())
      // Row со статусом и иконкой
      val verticalAlignment = alignments.i()
      val rowPolicy = i2.d1_2.b(i2.g_2.a.i(), verticalAlignment, composer, 48)
      val rowKeyHash = m3.h_2.a(composer, 0)
      val rowLocals = composer.currentCompositionLocalMap
      // The Row node is materialized with a bare Modifier.
      val rowMaterialized = androidx.compose.ui.c_2.f(composer, Modifier)
      val rowFactory = nodeCompanion.a()
      if (composer.applier == null) {
        m3.h_2.d()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(rowFactory)
      } else {
        composer.useNode()
      }
      val rowUpdater = n5_2.a(composer)
      n5_2.b(rowUpdater, rowPolicy, nodeCompanion.e())
      n5_2.b(rowUpdater, rowLocals, nodeCompanion.g())
      val rowSetKeyHash = nodeCompanion.b()
      if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
        ComposeNodeHelper.setCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
      }
      n5_2.b(rowUpdater, rowMaterialized, nodeCompanion.f())
      val rowScope = i2.h1_2.a
      // The status is lowercased before comparing, so differences in case still select
      // statusWaitingPaymentColor; any other status uses titleColor.
      val titleTextColor = if (status.lowercase() == "ожидает оплаты") {
        statusWaitingPaymentColor
      } else {
        titleColor
      }
      // The text is emitted before the icon, so the icon follows it in the Row.
      infoCardTitleTextType3(
        text = status,
        modifier = rowScope.a(Modifier, 1.0f, true),
        textAlign = null,
        color = titleTextColor,
        isSelectable = false,
        onClick = null,
        composer = composer,
        changed = 0,
        mask = 52,
      )
      // The click flag is true only when titleIcon is non-null and isBadgeClickable is set. The
      // changed bits parse as ((outerChanged shr 6) and 0x1c00) or 0x186; e.g. outerChanged
      // 0x70000 gives 0x1C00, then 0x1D86.
      InfoCardIcon(
        rowScope,
        titleIcon != null && isBadgeClickable,
        androidx.compose.foundation.layout.z_2.r(Modifier, Dimens.iconStartPadding, 0.0f, 0.0f, 0.0f, 14, null),
        iconTint,
        0.0f,
        composer,
        outerChanged shr 6 and 0x1c00 or 0x186,
        8,
      )
      // These close, in order, the Row, the inner Box and the outer Box.
      composer.endNode()
      composer.endNode()
      composer.endNode()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
