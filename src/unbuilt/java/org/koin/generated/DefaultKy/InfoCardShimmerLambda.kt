package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import sid.sdk.ui.utils.extensions.shimmerEffect

object InfoCardShimmerLambda : (i2.r_2, Composer, Int) -> Unit {
    override fun invoke(
        scope: i2.r_2,
        composer: Composer,
        flags: Int,
    ) {
        // When the low three bits carry no state for scope, ask the composer: 4 marks it changed,
        // 2 marks it unchanged.
        val changedFlags =
            if ((flags and 14) == 0) {
                flags or if (composer.changed(scope)) 4 else 2
            } else {
                flags
            }
        // Only when scope is known unchanged (masked value 18) and the composer is skipping can
        // the whole body be skipped.
        if ((changedFlags and 91) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1420883400,
                    flags,
                    -1,
                    "sid.sdk.ui.base_components.shimmers.subshimmers.ComposableSingletons\$InfoCardLongShimmerType3Kt.lambda-1.<anonymous> (InfoCardLongShimmerType3.kt:40)",
                )
            }
            val sizedModifier =
                androidx.compose.foundation.layout.e0_2.h(
                    androidx.compose.foundation.layout.e0_2.k(Modifier, rowMinSize, 0f, 2, null),
                    0f,
                    1,
                    null,
                )
            val alignment = a4.e_2.a
            val alignedModifier = scope.b(sizedModifier, alignment.g())
            val rowModifier =
                androidx.compose.foundation.layout.z_2.q(
                    alignedModifier,
                    cardPadding,
                    cardPadding,
                    cardEndPadding,
                    cardPadding,
                )
            val measurePolicy = i2.d1_2.b(i2.g_2.a_2.a.c(), alignment.l(), composer, 6)
            val compositeKeyHash = m3.h_2.a(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c_2.f(composer, rowModifier)
            val node = androidx.compose.ui.node.c_2.E0
            val factory = node.a()
            // Emits the row node inline: measure policy, locals, key hash and modifier
            if (composer.applier == null) {
                m3.h_2.d()
            }
            composer.startReusableNode()
            // A fresh node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = m3.n5_2.a(composer)
            m3.n5_2.b(updater, measurePolicy, node.e())
            m3.n5_2.b(updater, localMap, node.g())
            val setCompositeKeyHash = node.b()
            // The key hash is written only when inserting or when it differs from the remembered
            // value, so unchanged recompositions skip the update.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
            }
            // The modifier is set after the measure policy, locals and key hash, in the same order
            // as the other updates.
            m3.n5_2.b(updater, materializedModifier, node.f())
            val rowScope = i2.h1_2.a
            i2.i1_2.a(
                e4.g_2
                    .a(
                        androidx.compose.foundation.layout.e0_2.v(
                            androidx.compose.foundation.layout.e0_2.i(Modifier, placeholderHeight),
                            placeholderWidth,
                        ),
                        p2.g_2.c(placeholderCornerRadius),
                    ).shimmerEffect(),
                composer,
                0,
            )
            // Draws the shimmer line after the placeholder, so it sits to its right in the row.
            ShimmerLine(rowScope, true, null, 0L, 0f, composer, 54, 14)
            // Closes the node opened by startReusableNode; every path that starts the node has to
            // reach this.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
