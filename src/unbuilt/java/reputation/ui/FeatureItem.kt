package reputation.ui

import a4.e_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.ui.Modifier
import app.compose.TextString
import c2.o0_2
import e5.d_2
import e5.f_2
import i2.d1_2
import i2.o_2
import l4.b_2
import m3.g3_2
import m3.l_2
import m3.n5_2
import m3.v_2
import model.ReputationResponse
import ui.theme.CitydriveTheme as AppTheme
import x5.h_2
import dalrodex.today.feature.reputation.ReputationIcons
import dalrodex.today.feature.reputation.ReputationStrings

/**
 * Draws one reputation feature as a rounded card: a status row with icon and label, then the title
 * and the description, stacked in a 16dp-padded column.
 */
internal fun drawFeatureItem(
    item: ReputationResponse.ReputationFeature,
    modifier: Modifier?,
    parentComposer: l_2,
    changed: Int,
    changed1: Int
) {
    val composer: l_2
    var changed1Var: Int
    var modifier1: Modifier?
    val composer1 = parentComposer.g(-1764385746)
    changed1Var = changed
    // Bits 0-2 of changed hold the item's change state; when they are zero the composer is asked,
    // and 4 marks a change while 2 marks none.
    if ((changed and 6) == 0) {
        changed1Var = changed or if (composer1.F(item)) 4 else 2
    }
    // Bit 1 of changed1 means the caller left modifier at its default, so the slot is recorded as
    // static (48) and no comparison is made.
    if ((changed1 and 2) != 0) {
        changed1Var = changed1Var or 48
        modifier1 = modifier
    } else if ((changed and 48) == 0) {
        modifier1 = modifier
        changed1Var = changed1Var or if (composer1.V(modifier)) 32 else 16
    } else {
        modifier1 = modifier
    }
    // Body work is skipped only when both parameters are known unchanged (19 masked down to 18)
    // and no forced recomposition is flagged in bit 0.
    if (composer1.p((changed1Var and 19) != 18, changed1Var and 1)) {
        // A defaulted modifier is replaced by the empty Modifier, so the chain below never starts
        // from null.
        val modifier2: Modifier? = if ((changed1 and 2) != 0) Modifier else modifier1
        if (v_2.P()) {
            v_2.Y(-1764385746, changed1Var, -1, "dalrodex.today.feature.reputation.ui.FeatureItem (FeatureItem.kt:26)")
        }
        val spec: b_2
        // The four item.right branches each open their own group keyed by a distinct constant; the
        // keys must stay unique so slot positions line up when the flag flips between
        // recompositions.
        if (item.right) {
            composer1.W(-1005850454)
            spec = d_2.c(ReputationIcons.featureAvailableIcon, composer1, 0)
            composer1.Q()
        } else {
            composer1.W(-1005771063)
            spec = d_2.c(ReputationIcons.featureUnavailableIcon, composer1, 0)
            composer1.Q()
        }
        val string: String
        if (item.right) {
            composer1.W(-1005648489)
            string = f_2.b(ReputationStrings.featureAvailableLabel, composer1, 0)
            composer1.Q()
        } else {
            composer1.W(-1005581901)
            string = f_2.b(ReputationStrings.featureUnavailableLabel, composer1, 0)
            composer1.Q()
        }
        val color: Long
        if (item.right) {
            composer1.W(-1005457994)
            color = AppTheme.getColors(composer1, AppTheme.DEFAULT_VALUE).accent.container
            composer1.Q()
        } else {
            composer1.W(-1005390755)
            color = AppTheme.getColors(composer1, AppTheme.DEFAULT_VALUE).neutral.container
            composer1.Q()
        }
        val textColor: Long
        if (item.right) {
            composer1.W(-1005217341)
            textColor = AppTheme.getColors(composer1, AppTheme.DEFAULT_VALUE).text.onAccent
            composer1.Q()
        } else {
            composer1.W(-1005273823)
            textColor = AppTheme.getColors(composer1, AppTheme.DEFAULT_VALUE).text.onNeutral
            composer1.Q()
        }
        // Rounded card clipped to 12dp corners and filled with the state color
        val backgroundModifier = androidx.compose.foundation.b_2.d(e4.g_2.a(modifier2, p2.g_2.c(h_2.n(12f))), color, null, 2, null)
        val alignment = e_2.a
        val policy = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
        // The composite key hash is written to the node only when the node is new or its stored
        // hash differs, which avoids rewriting an unchanged key.
        val keyHash = m3.h_2.b(composer1, 0).hashCode()
        val localMap = composer1.r()
        val materialized = androidx.compose.ui.c_2.f(composer1, backgroundModifier)
        val node = androidx.compose.ui.node.c_2.E0
        val factory = node.a()
        // A layout node can only be emitted inside an applier; with none present the call on the
        // next line aborts.
        if (composer1.i() == null) {
            m3.h_2.d()
        }
        composer1.I()
        // While inserting, a fresh node is created from the factory; otherwise the existing node
        // is reused for its update.
        if (composer1.e()) {
            composer1.L(factory)
        } else {
            composer1.s()
        }
        val updater = n5_2.a(composer1)
        n5_2.b(updater, policy, node.e())
        n5_2.b(updater, localMap, node.g())
        val keyHashSetter = node.b()
        if (updater.e() || updater.D() != keyHash) {
            updater.t(keyHash)
            updater.l(keyHash, keyHashSetter)
        }
        n5_2.b(updater, materialized, node.f())
        // Column with 16dp padding on every side, inside the card's background box.
        val columnModifier = z_2.n(Modifier, h_2.n(16f))
        val arrangement = i2.g_2.a
        val policy1 = o_2.a(arrangement.j(), alignment.k(), composer1, 0)
        val keyHash1 = m3.h_2.b(composer1, 0).hashCode()
        val localMap1 = composer1.r()
        val materialized1 = androidx.compose.ui.c_2.f(composer1, columnModifier)
        val factory1 = node.a()
        if (composer1.i() == null) {
            m3.h_2.d()
        }
        composer1.I()
        if (composer1.e()) {
            composer1.L(factory1)
        } else {
            composer1.s()
        }
        val updater1 = n5_2.a(composer1)
        n5_2.b(updater1, policy1, node.e())
        n5_2.b(updater1, localMap1, node.g())
        val keyHashSetter1 = node.b()
        if (updater1.e() || updater1.D() != keyHash1) {
            updater1.t(keyHash1)
            updater1.l(keyHash1, keyHashSetter1)
        }
        n5_2.b(updater1, materialized1, node.f())
        // Horizontal row holding the 16dp icon and the status label, the first child of the
        // column.
        val policy2 = d1_2.b(arrangement.i(), alignment.l(), composer1, 0)
        val keyHash2 = m3.h_2.b(composer1, 0).hashCode()
        val localMap2 = composer1.r()
        val materialized2 = androidx.compose.ui.c_2.f(composer1, Modifier)
        val factory2 = node.a()
        if (composer1.i() == null) {
            m3.h_2.d()
        }
        composer1.I()
        if (composer1.e()) {
            composer1.L(factory2)
        } else {
            composer1.s()
        }
        val updater2 = n5_2.a(composer1)
        n5_2.b(updater2, policy2, node.e())
        n5_2.b(updater2, localMap2, node.g())
        val keyHashSetter2 = node.b()
        if (updater2.e() || updater2.D() != keyHash2) {
            updater2.t(keyHash2)
            updater2.l(keyHash2, keyHashSetter2)
        }
        n5_2.b(updater2, materialized2, node.f())
        composer = composer1
        // 432 marks the null description, the modifier and the 16x16 size as static arguments.
        o0_2.c(spec, null, e0_2.s(Modifier, h_2.n(16f), h_2.n(16f)), null, null, 0.0f, null, composer, 432, 120)
        // The label has 4dp of start padding only; mask 14 keeps the other three paddings at their
        // zero defaults.
        TextString(string, z_2.r(Modifier, h_2.n(4f), 0.0f, 0.0f, 0.0f, 14, null), textColor, null, null, null, 0, false, 0, 0, null, AppTheme.getTypography(composer, AppTheme.DEFAULT_VALUE).label, composer, 48, 0, 2040)
        // Closes the row node; the two v() calls after the texts close the column and then the
        // box, so the number of closes must match the three openings.
        composer.v()
        // 8dp of top padding only; mask 13 leaves start, end and bottom at their defaults. Passing
        // 0L keeps the typography's default color for the title.
        TextString(item.title, z_2.r(Modifier, 0.0f, h_2.n(8f), 0.0f, 0.0f, 13, null), 0L, null, null, null, 0, false, 0, 0, null, AppTheme.getTypography(composer, AppTheme.DEFAULT_VALUE).body, composer, 48, 0, 2044)
        TextString(item.description, z_2.r(Modifier, 0.0f, h_2.n(8f), 0.0f, 0.0f, 13, null), AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE).text.secondary, null, null, null, 0, false, 0, 0, null, AppTheme.getTypography(composer, AppTheme.DEFAULT_VALUE).body, composer, 48, 0, 2040)
        composer.v()
        composer.v()
        if (v_2.P()) {
            v_2.X()
        }
        modifier1 = modifier2
    } else {
        composer = composer1
        composer.M()
    }
    // The scope is null when nothing here was read as state, and then no restart lambda is
    // registered.
    val scopeUpdate = composer.j()
    if (scopeUpdate != null) {
        // Re-runs this composable with the same arguments when the scope is invalidated
        scopeUpdate.a { restartComposer: l_2, restartChanged: Int ->
            recomposeFeatureItem(item, modifier1, changed, changed1, restartComposer, restartChanged)
        }
    }
}

private fun recomposeFeatureItem(
    item: ReputationResponse.ReputationFeature,
    modifier: Modifier?,
    changed: Int,
    changed1: Int,
    composer: l_2,
    changed2: Int
) {
    // OR-ing in bit 0 forces the restarted call to execute its body rather than skip; changed1 is
    // passed unchanged so defaulted parameters keep their defaults.
    drawFeatureItem(item, modifier, composer, g3_2.a(changed or 1), changed1)
}
