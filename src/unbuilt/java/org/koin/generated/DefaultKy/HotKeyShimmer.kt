package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import m3.n5_2
import sid.sdk.ui.utils.extensions.shimmerEffect

fun HotKeyShimmer(
    modifier: Modifier,
    _composer: m3.l_2,
    _changed: Int,
    _default: Int,
) {
    var effectiveModifier = modifier
    val composer = _composer.g(327678188)
    // Bit 0 of the default mask means the caller omitted the modifier, so it falls back to the
    // plain Modifier.
    val defaultModifier = _default and 0b0001
    val changed =
        if (defaultModifier != 0) _changed or 0b0110 else {
            if ((_changed and 0b1110) == 0)
                (if (composer.V(effectiveModifier)) 0b0100 else 0b0010) or _changed else _changed }
    // When parameters are unchanged and the composer allows skipping, the whole body is skipped.
    if ((changed and 0b1011) == 0b0010 && composer.h()) {
        composer.M()
    } else {
        if (defaultModifier != 0) {
            effectiveModifier = Modifier
        }
        if (m3.v_2.P())
            m3.v_2.Y(
                327678188,
                _changed,
                -1,
                "sid.sdk.ui.base_components.shimmers.subshimmers.userinfo.HotKeyShimmer (HotKeyShimmer.kt:25)"
            )
        val horizontalPadding = Dimensions.horizontalPadding

        val rootModifier =
            androidx.compose.foundation.layout.e0_2.v(effectiveModifier, horizontalPadding)

        val columnLayout = a4.e_2.a.g()

        val columnPolicy = i2.o_2.a(
            i2.g_2.a.j(),
            columnLayout,
            composer,
            0x30
        )

        val compositeKeyHash = m3.h_2.a(composer, 0)
        val localMap = composer.r()
        val materializedModifier = androidx.compose.ui.c_2.f(composer, rootModifier)
        val nodeFactory = androidx.compose.ui.node.c_2.E0
        val columnApplier = nodeFactory.a()
        // Building a layout node requires a node applier; absence is reported before inserting.
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        // A new node is created only while inserting; otherwise the existing node is reused.
        if (composer.e()) {
            composer.L(columnApplier)
        } else {
            composer.s()
        }
        val updater = n5_2.a(composer)
        n5_2.b(updater, columnPolicy, nodeFactory.e())
        n5_2.b(updater, localMap, nodeFactory.g())
        val setCompositeKeyHash = nodeFactory.b()
        // The key hash is written on first insertion or when it differs from the stored one.
        if (updater.e() || updater.D() != compositeKeyHash) {
            CompositeKeyHashUpdater.update(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
        }
        n5_2.b(updater, materializedModifier, nodeFactory.f())

        val baseModifier =
            androidx.compose.foundation.layout.e0_2.q(Modifier, horizontalPadding)
        val cornerRadius = Dimensions.cornerRadius
        // Three stacked placeholders: a rounded shimmer bar, a vertical spacer, then a full-width
        // rounded shimmer block.
        i2.i1_2.a(
            e4.g_2.a(
                baseModifier, p2.g_2.c(cornerRadius)
            ).shimmerEffect(), composer, 0)

        i2.i1_2.a(
            androidx.compose.foundation.layout.e0_2.i(
                effectiveModifier,
                Dimensions.verticalPadding
            ), composer, 0)

        i2.i1_2.a(
            androidx.compose.foundation.layout.e0_2.h(
                e4.g_2.a(
                    androidx.compose.foundation.layout.e0_2.i(
                        Modifier,
                        Dimensions.largePadding
                    ), p2.g_2.c(cornerRadius)
                ).shimmerEffect(), 0f, 1, null
            ), composer, 0)
        composer.v()
        if (m3.v_2.P())
            m3.v_2.X()
    }
    // With no restart scope there is nothing to register; otherwise recomposition reruns with the
    // same arguments.
    val scopeUpdate = composer.j() ?: return
    scopeUpdate.a(HotKeyShimmerRestartLambda(effectiveModifier, _changed, _default))
}
