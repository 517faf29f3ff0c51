package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater

/**
 * Shimmer placeholder: two shimmer blocks of equal weight separated by a fixed-size spacer.
 */
fun NoScrollSectionShimmer(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val restartComposer = composer.g(1017343059)
    // Bit 0 of defaults means modifier was omitted. Its slot in changed is then set to 6 without
    // comparing the value.
    val modifierDefaulted = defaults and 1
    val dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.V(currentModifier)) 4 else 2) or changed
    } else {
        changed
    }
    // A slot of 2 or 6 gives 2 here, because 6 and 0xb = 2, so both may skip. A slot of 4 never
    // skips.
    if ((dirty and 0xb) == 2 && restartComposer.h()) {
        restartComposer.M()
    } else {
        // The default is substituted after the skip test, so a skipped call keeps the modifier it
        // was given.
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.a_7
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1017343059, dirty, -1, "sid.sdk.ui.base_components.shimmers.NoScrollSectionShimmer (NoScrollSectionShimmer.kt:15)")
        }
        val measurePolicy = i2.d1_2.b(i2.g_2.a.i(), a4.e_2.a.l(), restartComposer, 0)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.r()
        val materializedModifier = androidx.compose.ui.c_2.f(restartComposer, currentModifier)
        val nodeFactory = androidx.compose.ui.node.c_2.E0
        val nodeConstructor = nodeFactory.a()
        if (restartComposer.i() == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.I()
        if (restartComposer.e()) {
            restartComposer.L(nodeConstructor)
        } else {
            restartComposer.s()
        }
        val updater = Updater.a(restartComposer)
        Updater.b(updater, measurePolicy, nodeFactory.e())
        Updater.b(updater, localMap, nodeFactory.g())
        val setCompositeKeyHash = nodeFactory.b()
        // The key hash is written only when updater.e() is true or D() differs from
        // compositeKeyHash.
        if (updater.e() || updater.D() != compositeKeyHash) {
            LayoutHelpers.setCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(updater, materializedModifier, nodeFactory.f())
        val scopeInstance = i2.h1_2.a
        val emptyModifier = Modifier.a_7
        InfoCardShimmer(0, 2, 0L, restartComposer, i2.g1_2.b(scopeInstance, emptyModifier, 0.5f, false, 2, null))
        i2.i1_2.a(androidx.compose.foundation.layout.e0_2.v(emptyModifier, ColorTokens.sectionGap), restartComposer, 6)
        InfoCardShimmer(0, 2, 0L, restartComposer, i2.g1_2.b(scopeInstance, emptyModifier, 0.5f, false, 2, null))
        restartComposer.v()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // If j() returns null, no restart is registered. Otherwise the restart keeps the resolved
    // modifier along with the original changed and defaults.
    val scopeUpdate = restartComposer.j() ?: return
    scopeUpdate.a(NoScrollSectionShimmerRestart(currentModifier, changed, defaults))
}
