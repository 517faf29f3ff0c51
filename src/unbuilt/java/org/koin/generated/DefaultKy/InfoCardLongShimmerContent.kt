package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * Stateless composable body shared through INSTANCE: a row holding an icon placeholder and an
 * inner row with a second placeholder and a row shimmer, then a divider.
 */
class InfoCardLongShimmerContent : ml.n_2 {
    override fun invoke(rowScope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as m3.l_2
        val changed = (changedArg as Number).toInt()
        // Skips when nothing changed; otherwise emits the card's two nested layout nodes with their shimmer placeholders
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            // Trace begin and end are only emitted when tracing is on, and they must stay paired.
            if (m3.v_2.P()) {
                m3.v_2.Y(
                    -414989238, changed, -1,
                    "sid.sdk.ui.base_components.shimmers.subshimmers.ComposableSingletons\$InfoCardLongShimmerType2Kt.lambda-1.<anonymous> (InfoCardLongShimmerType2.kt:42)"
                )
            }
            val fullModifier = androidx.compose.foundation.layout.e0_2.h(Modifier, 0.0f, 1, null)
            val padding = Dimens.ChipMediumPadding
            val cardModifier = androidx.compose.foundation.layout.z_2.q(fullModifier, padding, padding, Dimens.ChipSmallPadding, padding)
            val arrangement = i2.g_2.a_2.a.c()
            val alignment = a4.e_2.a
            val measurePolicy = i2.d1_2.b(arrangement, alignment.l(), composer, 6)
            val keyHash = m3.h_2.a(composer, 0)
            val localMap = composer.r()
            val materialized = androidx.compose.ui.c_2.f(composer, cardModifier)
            val uiNode = ComposeUiNode.Companion
            val factory = uiNode.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.e()) {
                composer.L(factory)
            } else {
                composer.s()
            }
            val updater = m3.n5_2.a(composer)
            m3.n5_2.b(updater, measurePolicy, uiNode.e())
            m3.n5_2.b(updater, localMap, uiNode.g())
            val setKeyHash = uiNode.b()
            // The key hash is written only on first insertion or when it differs from the stored
            // one.
            if (updater.e() || updater.D() != keyHash) {
                ComposeNodeUpdates.updateCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
            }
            m3.n5_2.b(updater, materialized, uiNode.f())
            val iconModifier = androidx.compose.foundation.layout.e0_2.v(
                androidx.compose.foundation.layout.e0_2.i(Modifier, Dimens.FirstShimmerHeight),
                Dimens.FirstShimmerWidth
            )
            val cornerSize = Dimens.ChipLargeCornerSize
            i2.i1_2.a(e4.g_2.a(iconModifier, p2.g_2.c(cornerSize)).shimmerEffect(), composer, 0)
            val innerMeasurePolicy = i2.d1_2.b(i2.g_2.a.i(), alignment.l(), composer, 0)
            val innerKeyHash = m3.h_2.a(composer, 0)
            val innerLocalMap = composer.r()
            val innerMaterialized = androidx.compose.ui.c_2.f(composer, Modifier)
            val innerFactory = uiNode.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(innerFactory)
            } else {
                composer.s()
            }
            val innerUpdater = m3.n5_2.a(composer)
            m3.n5_2.b(innerUpdater, innerMeasurePolicy, uiNode.e())
            m3.n5_2.b(innerUpdater, innerLocalMap, uiNode.g())
            val innerSetKeyHash = uiNode.b()
            if (innerUpdater.e() || innerUpdater.D() != innerKeyHash) {
                ComposeNodeUpdates.updateCompositeKeyHash(innerKeyHash, innerUpdater, innerKeyHash, innerSetKeyHash)
            }
            m3.n5_2.b(innerUpdater, innerMaterialized, uiNode.f())
            val rowScopeInstance = i2.h1_2.a
            i2.i1_2.a(
                e4.g_2.a(
                    androidx.compose.foundation.layout.e0_2.v(
                        androidx.compose.foundation.layout.e0_2.i(Modifier, Dimens.SecondShimmerHeight),
                        Dimens.SecondShimmerWidth
                    ),
                    p2.g_2.c(cornerSize)
                ).shimmerEffect(),
                composer, 0
            )
            // The flag arguments 54 and 14 are passed through as given and must match the callee's
            // parameter layout.
            RowShimmer.shimmerBlock(rowScopeInstance, true, null, 0L, 0.0f, composer, 54, 14)
            composer.v()
            composer.v()
            // The divider is emitted after both rows are closed, so it sits below the card rather
            // than inside it.
            ShimmerDivider.divider(0.0f, 0, 7, 0L, composer, null)
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = InfoCardLongShimmerContent()
    }
}
