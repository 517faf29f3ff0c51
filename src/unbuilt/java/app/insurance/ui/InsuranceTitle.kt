/*
 * Lays out a title row: it emits a layout node whose policy and modifier are applied through
 * n5_2.b, then the title text in the theme's title style and a button tagged "InsuranceTitle" that
 * runs onClick. A bit mask, dirty, records per-parameter change state from changed and changed1
 * and is forwarded to the children. A restart lambda is then registered so the runtime can call
 * Title again.
 */
package app.insurance.ui

import a4.e_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import i2.d1_2
import i2.g_2
import i2.h1_2
import j3.j0_2
import m3.g3_2
import m3.h_2
import m3.l_2
import m3.n5_2
import m3.v_2
import app.compose.TextKt
import ui.theme.CitydriveTheme as AppTheme
fun Title(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    composer: l_2,
    changed: Int,
    changed1: Int,
) {
    // Each parameter owns a bit pair: title 2/4 (mask 6), onClick 16/32 (mask 48), modifier
    // 128/256 (mask 384).
    var dirty = changed
    val composerBuilder2 = composer.g(895361647)
    // The composer is consulted only when the caller left that parameter's bits clear; otherwise
    // the caller's bits are kept.
    if ((changed and 6) == 0) {
        dirty = (if (composerBuilder2.V(title)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerBuilder2.F(onClick)) 32 else 16)
    }
    // Bit 4 of changed1 marks modifier as defaulted: 384 is set without a check, and inside the
    // composing branch the value becomes the Modifier companion.
    val modifierDefault = changed1 and 4
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 384
        currentModifier = modifier
    } else if ((changed and 384) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composerBuilder2.V(modifier)) 256 else 128)
    } else {
        currentModifier = modifier
    }
    // 147 is 128+16+2+1. The masked value equals 146 only when bits 2, 16 and 128 are set and bit
    // 1 is clear. For example, dirty 146 passes false here, while 147 or 148 passes true.
    if (composerBuilder2.p((dirty and 147) != 146, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (v_2.P()) {
            v_2.Y(
                895361647,
                dirty,
                -1,
                "yourdive.today.core.ui.insurance.InsuranceTitle (InsuranceTitle.kt:21)",
            )
        }
        val columnModifier = e0_2.h(currentModifier, 0f, 1, null)
        val alignment = e_2.a.i()
        val policy2 = d1_2.b(g_2.a.g(), alignment, composerBuilder2, 54)
        val compositionId2 = h_2.b(composerBuilder2, 0).hashCode()
        val ducProvider2 = composerBuilder2.r()
        val rowCompositeToRestore2 = androidx.compose.ui.c_2.f(composerBuilder2, columnModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val contentFactory = nodeCompanion.a()
        if (composerBuilder2.i() == null) {
            h_2.d()
        }
        composerBuilder2.I()
        if (composerBuilder2.e()) {
            composerBuilder2.L(contentFactory)
        } else {
            composerBuilder2.s()
        }
        val dp4 = n5_2.a(composerBuilder2)
        n5_2.b(dp4, policy2, nodeCompanion.e())
        n5_2.b(dp4, ducProvider2, nodeCompanion.g())
        val expr = nodeCompanion.b()
        // The stored id is rewritten when e() is true or D() differs from this composition's hash.
        if (dp4.e() || dp4.D() != compositionId2) {
            dp4.t(compositionId2)
            dp4.l(compositionId2, expr)
        }
        n5_2.b(dp4, rowCompositeToRestore2, nodeCompanion.f())
        val rowScope = h1_2.a
        TextKt.Text(
            title,
            null,
            0L,
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            AppTheme.INSTANCE.getTypography(composerBuilder2, AppTheme.STABILITY).getTitleStyle(),
            composerBuilder2,
            dirty and 14,
            0,
            2046,
        )
        // dirty shr 3 and 14 moves onClick's bits into the first slot: 32 shr 3 is 4, 16 shr 3 is
        // 2.
        j0_2.a(
            onClick,
            Modifier.testTag("InsuranceTitle"),
            false,
            null,
            null,
            InsuranceTitleContent.INSTANCE.getButtonContent(),
            composerBuilder2,
            0x30030 or (dirty shr 3 and 14),
            28,
        )
        composerBuilder2.v()
        if (v_2.P()) {
            v_2.X()
        }
    } else {
        composerBuilder2.M()
    }
    val scope2 = composerBuilder2.j()
    if (scope2 != null) {
        val restartModifier = currentModifier
        // Re-invoked by the runtime when this scope has to be recomposed.
        scope2.a { recomposer, flags ->
            restartTitle(title, onClick, restartModifier, changed, changed1, recomposer, flags)
        }
    }
}

private fun restartTitle(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    changed: Int,
    changed1: Int,
    composer: l_2,
    flags: Int,
): Unit {
    // changed or 1 sets bit 1 before it is passed through g3_2.a; changed1 is passed through as
    // received.
    Title(title, onClick, modifier, composer, g3_2.a(changed or 1), changed1)
    return Unit
}
