package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.z_2
import kotlin.jvm.internal.Lambda

// Content of OfferMediumShimmer: a box with a row of two text-line shimmers and an image shimmer.
class OfferMediumShimmerLambda(
    @JvmField val modifier: androidx.compose.ui.e_2,
    @JvmField val color: Long,
    @JvmField val flags: Int,
) : Lambda<Unit>(3), ml.n_2<i2.r_2, m3.l_2, Int, Unit> {

    override fun invoke(scope: i2.r_2, composer: m3.l_2, changed: Int) {
        // Skip when the changed bits under mask 0x51 equal 16 and the composer reports it can
        // skip. Nothing is emitted and the previous output is kept.
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            // Trace markers are written only when tracing is on. The Y call here pairs with the X
            // call at the end.
            if (m3.v_2.P()) {
                m3.v_2.Y(
                    -807204240, changed, -1,
                    "sid.sdk.ui.base_components.shimmers.OfferMediumShimmer.<anonymous> (OfferMediumShimmer.kt:52)"
                )
            }
            // Plain modifiers use the companion. The caller's modifier is applied only to the
            // text-line shimmers.
            val companion = androidx.compose.ui.e_2.a_7
            val boxModifier = e0_2.f(companion, 0.0f, 1, null)
            val alignment = a4.e_2.a

            // Outer box
            val boxPolicy = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
            // Each layout node below follows the same steps: take the hash, read the locals and
            // materialize the modifier, then start the node. A new node is created when the
            // composer is inserting, otherwise the existing one is reused. Next the policy and
            // locals are set, the hash is updated only if new or changed, and the modifier is
            // applied last.
            val boxHash = m3.h_2.a(composer, 0)
            val boxLocals = composer.r()
            val boxMaterialized = androidx.compose.ui.c_2.f(composer, boxModifier)
            val node = androidx.compose.ui.node.c_2.E0
            val boxFactory = node.a()
            // Throws unless the composer is attached to an applier. The check comes before the
            // node is started.
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(boxFactory)
            } else {
                composer.s()
            }
            val boxUpdater = m3.n5_2.a(composer)
            m3.n5_2.b(boxUpdater, boxPolicy, node.e())
            m3.n5_2.b(boxUpdater, boxLocals, node.g())
            val setBoxHash = node.b()
            // A fresh node, or one whose stored hash differs, gets the hash written. Otherwise the
            // write is skipped.
            if (boxUpdater.e() || boxUpdater.D() != boxHash) {
                NodeHashUpdater.update(boxHash, boxUpdater, boxHash, setBoxHash)
            }
            m3.n5_2.b(boxUpdater, boxMaterialized, node.f())

            // Row
            val rowModifier = e0_2.f(companion, 0.0f, 1, null)
            val arrangement = i2.g_2.a
            val rowPolicy = i2.d1_2.b(arrangement.i(), alignment.l(), composer, 0)
            val rowHash = m3.h_2.a(composer, 0)
            val rowLocals = composer.r()
            val rowMaterialized = androidx.compose.ui.c_2.f(composer, rowModifier)
            val rowFactory = node.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(rowFactory)
            } else {
                composer.s()
            }
            val rowUpdater = m3.n5_2.a(composer)
            m3.n5_2.b(rowUpdater, rowPolicy, node.e())
            m3.n5_2.b(rowUpdater, rowLocals, node.g())
            val setRowHash = node.b()
            if (rowUpdater.e() || rowUpdater.D() != rowHash) {
                NodeHashUpdater.update(rowHash, rowUpdater, rowHash, setRowHash)
            }
            m3.n5_2.b(rowUpdater, rowMaterialized, node.f())

            // Left column with padding
            val rowScope = i2.h1_2.a
            // Weight 1.53 against the image's 1.0 gives the text column about 60% of the row width
            // (1.53 / 2.53).
            val textColumnWeight = i2.g1_2.b(rowScope, companion, 1.53f, false, 2, null)
            val paddingStart = Dimens.contentPaddingStart
            val paddingEnd = Dimens.contentPaddingEnd
            val verticalPadding = Dimens.verticalPadding
            val textColumnModifier = z_2.q(textColumnWeight, paddingStart, verticalPadding, paddingEnd, verticalPadding)
            val textColumnPolicy = i2.o_2.a(arrangement.j(), alignment.k(), composer, 0)
            val textColumnHash = m3.h_2.a(composer, 0)
            val textColumnLocals = composer.r()
            val textColumnMaterialized = androidx.compose.ui.c_2.f(composer, textColumnModifier)
            val textColumnFactory = node.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(textColumnFactory)
            } else {
                composer.s()
            }
            val textColumnUpdater = m3.n5_2.a(composer)
            m3.n5_2.b(textColumnUpdater, textColumnPolicy, node.e())
            m3.n5_2.b(textColumnUpdater, textColumnLocals, node.g())
            val setTextColumnHash = node.b()
            if (textColumnUpdater.e() || textColumnUpdater.D() != textColumnHash) {
                NodeHashUpdater.update(textColumnHash, textColumnUpdater, textColumnHash, setTextColumnHash)
            }
            m3.n5_2.b(textColumnUpdater, textColumnMaterialized, node.f())

            // Inner column holding the text-line shimmers
            val linesModifier = z_2.r(i2.s_2.a.a(companion, 1.0f, true), 0.0f, 0.0f, x5.h_2.n(44), 0.0f, 11, null)
            val linesPolicy = i2.o_2.a(arrangement.j(), alignment.k(), composer, 0)
            val linesHash = m3.h_2.a(composer, 0)
            val linesLocals = composer.r()
            val linesMaterialized = androidx.compose.ui.c_2.f(composer, linesModifier)
            val linesFactory = node.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(linesFactory)
            } else {
                composer.s()
            }
            val linesUpdater = m3.n5_2.a(composer)
            m3.n5_2.b(linesUpdater, linesPolicy, node.e())
            m3.n5_2.b(linesUpdater, linesLocals, node.g())
            val setLinesHash = node.b()
            if (linesUpdater.e() || linesUpdater.D() != linesHash) {
                NodeHashUpdater.update(linesHash, linesUpdater, linesHash, setLinesHash)
            }
            m3.n5_2.b(linesUpdater, linesMaterialized, node.f())
            // Spacers use the default flags value 6 for a constant modifier.
            i2.i1_2.a(e0_2.i(companion, Dimens.titleTopSpacing), composer, 6)
            val titleCornerRadius = Dimens.titleCornerRadius
            val titleModifier = e0_2.h(e0_2.i(modifier, x5.h_2.n(20)), 0.0f, 1, null)
            val titleContent = ShimmerContent.title
            // Keeps only bits 0x70 of the caller's flags, then adds fixed bits. Both text shimmers
            // reuse this value.
            val shimmerChanged = flags and 0x70 or 0x6000180
            ShimmerBox.draw(
                titleModifier, color, titleCornerRadius, 0.0f, null, null, null, null, titleContent, composer,
                shimmerChanged, 248
            )
            val lineSpacing = Dimens.lineSpacing
            i2.i1_2.a(e0_2.i(companion, lineSpacing), composer, 6)
            val subtitleCornerRadius = Dimens.subtitleCornerRadius
            // The subtitle line is 32 units tall, against 20 for the title. Both fill the
            // available width.
            ShimmerBox.draw(
                e0_2.h(e0_2.i(modifier, x5.h_2.n(32)), 0.0f, 1, null), color, subtitleCornerRadius, 0.0f, null,
                null, null, null, ShimmerContent.subtitle, composer, shimmerChanged, 248
            )
            i2.i1_2.a(e0_2.i(companion, lineSpacing), composer, 6)
            // These close the inner lines column and then the text column. Nodes must be closed in
            // reverse order of opening.
            composer.v()
            composer.v()

            // Image shimmer on the right
            val imageCornerRadius = Dimens.imageCornerRadius
            // The image shimmer takes weight 1.0 of the row and fills the row height.
            val imageModifier = e0_2.d(i2.g1_2.b(rowScope, companion, 1.0f, false, 2, null), 0.0f, 1, null)
            val imageMinHeight = Dimens.imageMinHeight
            val imageWidth = Dimens.imageWidth
            // Color 0L and fixed flags are passed here, so the caller's color and flag bits are
            // not forwarded to the image shimmer.
            ShimmerBox.draw(
                z_2.n(e0_2.u(imageModifier, imageWidth, imageMinHeight, imageWidth, 0.0f, 8, null), verticalPadding),
                0L, imageCornerRadius, 0.0f, null, null, null, null, ShimmerContent.image, composer, 100663680, 250
            )
            // These close the row and then the outer box, balancing the four nodes opened above.
            composer.v()
            composer.v()
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
    }
}
