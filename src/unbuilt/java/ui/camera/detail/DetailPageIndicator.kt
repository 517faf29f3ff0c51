/*
 * Emits a page indicator: an outer layout node whose modifier is built from the caller's modifier
 * and passed through HazeStyleKt.applyHaze with hazeState, holding a padded row node with one
 * themed child per page. The changed and defaults bitmasks decide whether the body runs or M() is
 * called instead. When j() returns a scope, a lambda is registered that re-invokes this function
 * with the same arguments.
 */
package ui.camera.detail

import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.ui.c_2
import androidx.compose.ui.e_2
import app.graphics.v1_2
import i2.d1_2
import i2.h1_2
import m3.g3_2
import m3.l_2
import m3.n5_2
import m3.v_2
import app.camera.components.HazeStyleKt
import ui.theme.CitydriveTheme as AppTheme
import x5.h_2

fun DetailPageIndicator(
    pageCount: Int,
    selectedPage: Int,
    hazeState: v1_2,
    modifier: e_2?,
    composer: l_2?,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    // composer!! throws NullPointerException for a null composer; everything below runs on the
    // value returned by g(1972487186).
    val currentCompositionLocalMap = composer!!.g(1972487186)

    // changed1 packs bits per parameter: pageCount under mask 6, selectedPage under 48, hazeState
    // under 384, modifier under 3072. A slot the caller left at zero is filled from a c() or V()
    // check; for example, pageCount adds 4 when c(pageCount) is true and 2 otherwise.
    var changed1 = changed
    if ((changed and 6) == 0) {
        changed1 = (if (currentCompositionLocalMap.c(pageCount)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        changed1 = changed1 or if (currentCompositionLocalMap.c(selectedPage)) 32 else 16
    }
    if ((changed and 384) == 0) {
        changed1 = changed1 or if (currentCompositionLocalMap.V(hazeState)) 256 else 128
    }

    // Bit 8 of defaults fills the modifier slot with 3072 without any check, and the modifier is
    // replaced by e_2.a_7 once the body runs.
    if ((defaults and 8) != 0) {
        changed1 = changed1 or 3072
    } else if ((changed and 3072) == 0) {
        changed1 = changed1 or if (currentCompositionLocalMap.V(currentModifier)) 2048 else 1024
    }

    // 1171 covers bit 0 plus bits 2, 16, 128 and 1024. With changed 0 and every check false,
    // changed1 is 1170, so the first argument to p is false; if c(pageCount) is true instead,
    // changed1 is 1172, which masks to 1168, and the argument is true.
    if (currentCompositionLocalMap.p((changed1 and 1171) != 1170, changed1 and 1)) {
        if ((defaults and 8) != 0) {
            currentModifier = e_2.a_7
        }

        if (v_2.P()) {
            v_2.Y(1972487186, changed1, -1, "dalrodex.today.core.ui.component.camera.detail.DetailPageIndicator (DetailPageIndicator.kt:26)")
        }

        // The !! holds only because of the defaults branch: a null modifier without defaults bit 8
        // throws here.
        val hazedModifier = HazeStyleKt.applyHaze(
            e4.g_2.a(e0_2.i(currentModifier!!, h_2.n(44)), p2.g_2.a(100)),
            hazeState
        )

        val alignment = a4.e_2.a
        val boxMeasurePolicy = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
        val compositeKeyHash = m3.h_2.b(currentCompositionLocalMap, 0).hashCode()
        val localMap = currentCompositionLocalMap.r()
        val materializedModifier = c_2.f(currentCompositionLocalMap, hazedModifier)

        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val nodeFactory = nodeCompanion.a()

        if (currentCompositionLocalMap.i() == null) {
            m3.h_2.d()
        }

        currentCompositionLocalMap.I()

        // The same e() result chooses L(nodeFactory) or s(), and it is one of the two triggers for
        // writing the key hash below. The row node repeats this sequence.
        if (currentCompositionLocalMap.e()) {
            currentCompositionLocalMap.L(nodeFactory)
        } else {
            currentCompositionLocalMap.s()
        }

        val nodeComposer = n5_2.a(currentCompositionLocalMap)
        n5_2.b(nodeComposer, boxMeasurePolicy, nodeCompanion.e())
        n5_2.b(nodeComposer, localMap, nodeCompanion.g())

        val setCompositeKeyHash = nodeCompanion.b()
        if (nodeComposer.e() || nodeComposer.D() != compositeKeyHash) {
            nodeComposer.t(compositeKeyHash)
            nodeComposer.l(compositeKeyHash, setCompositeKeyHash)
        }

        n5_2.b(nodeComposer, materializedModifier, nodeCompanion.f())

        val boxScope = m_2.a

        val verticalPadding = h_2.n(19)
        val paddedModifier = androidx.compose.foundation.layout.z_2.o(
            e_2.a_7,
            h_2.n(18),
            verticalPadding
        )

        val rowMeasurePolicy = d1_2.b(
            i2.g_2.a.q(h_2.n(8)),
            alignment.l(),
            currentCompositionLocalMap,
            6
        )

        val rowKeyHash = m3.h_2.b(currentCompositionLocalMap, 0).hashCode()
        val rowLocalMap = currentCompositionLocalMap.r()
        val rowMaterializedModifier = c_2.f(currentCompositionLocalMap, paddedModifier)

        val rowNodeFactory = nodeCompanion.a()
        if (currentCompositionLocalMap.i() == null) {
            m3.h_2.d()
        }

        currentCompositionLocalMap.I()

        if (currentCompositionLocalMap.e()) {
            currentCompositionLocalMap.L(rowNodeFactory)
        } else {
            currentCompositionLocalMap.s()
        }

        val rowNodeComposer = n5_2.a(currentCompositionLocalMap)
        n5_2.b(rowNodeComposer, rowMeasurePolicy, nodeCompanion.e())
        n5_2.b(rowNodeComposer, rowLocalMap, nodeCompanion.g())

        val rowSetKeyHash = nodeCompanion.b()
        if (rowNodeComposer.e() || rowNodeComposer.D() != rowKeyHash) {
            rowNodeComposer.t(rowKeyHash)
            rowNodeComposer.l(rowKeyHash, rowSetKeyHash)
        }

        n5_2.b(rowNodeComposer, rowMaterializedModifier, nodeCompanion.f())

        val rowScope = h1_2.a

        // One dot per page; the selected page gets the active color.
        currentCompositionLocalMap.W(829676458)

        // A pageCount of 0 or below gives an empty range and no dots. A selectedPage outside the
        // range leaves every dot inactive. For example, pageCount 3 and selectedPage 1 make dots 0
        // and 2 inactive and dot 1 active.
        for (index in 0 until pageCount) {
            val dotColor: Long
            if (selectedPage != index) {
                currentCompositionLocalMap.W(-171206097)
                dotColor = AppTheme.INSTANCE.getColors(currentCompositionLocalMap, AppTheme.DEFAULT_VALUE).pageIndicator.inactive
                currentCompositionLocalMap.Q()
            } else {
                currentCompositionLocalMap.W(-171109904)
                dotColor = AppTheme.INSTANCE.getColors(currentCompositionLocalMap, AppTheme.DEFAULT_VALUE).pageIndicator.active
                currentCompositionLocalMap.Q()
            }

            val dotModifier = b_2.d(
                e4.g_2.a(e_2.a_7, p2.g_2.f()),
                dotColor,
                null,
                2,
                null
            )

            androidx.compose.foundation.layout.h_2.b(
                e0_2.q(dotModifier, h_2.n(6)),
                currentCompositionLocalMap,
                0
            )
        }

        // Q() closes the W(829676458) group opened before the loop. The two v() calls then pair
        // with the row block and the outer block, innermost first, mirroring the order in which
        // they were begun.
        currentCompositionLocalMap.Q()
        currentCompositionLocalMap.v()
        currentCompositionLocalMap.v()

        if (v_2.P()) {
            v_2.X()
        }
    } else {
        currentCompositionLocalMap.M()
    }

    // The restart lambda passes the original changed through g3_2.a(changed or 1), not changed1.
    // It also passes currentModifier, which may already hold the defaulted value.
    val trailingComposer = currentCompositionLocalMap.j()
    if (trailingComposer != null) {
        trailingComposer.a { restartComposer: l_2, _: Int ->
            DetailPageIndicator(
                pageCount,
                selectedPage,
                hazeState,
                currentModifier,
                restartComposer,
                g3_2.a(changed or 1),
                defaults
            )
        }
    }
}
