/*
 * Draws the selfie camera bottom sheet. An outer column with a clipped, sheet-colored background
 * holds a drag handle and a padded inner column, which holds the title and then one itemRow per
 * entry of SelfieTypeMapping.typePairs. itemRow draws a row with a 40 dp box showing the entry's
 * number, followed by its label. Both functions take a Composer and a changed bitmask as plain
 * parameters, and they set up every layout node with the same sequence of measure policy, local
 * map, composed modifier, factory and updater calls. At the end, each function gives
 * endRestartGroup a lambda that calls the function again with its own arguments.
 */
package feature.selfie.compose

import alignment.Alignment
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.compose.DragHandleKt
import androidx.compose.ui.draw.ClipKt
import inspection.selfie.mapping.SelfieTypeMapping
import material.TextKt
import resources.StringResources_androidKt
import rowcolumn.Arrangement
import rowcolumn.ColumnKt
import rowcolumn.RowKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.ui.text.style.TextAlign
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.ui.unit.Dp
import dalrodex.today.feature.selfie.SelfieStrings

/**
 * Takes no content parameters, so the title and rows come entirely from SelfieStrings and
 * SelfieTypeMapping.
 */
fun cameraBottomSheet(
    parentComposer: Composer,
    changed: Int,
) {
    val composer = parentComposer.g(337170228)
    // The drawing branch runs only when composer.p returns true for changed != 0 and changed's low
    // bit. Otherwise only composer.M() runs before the restart step.
    if (composer.p(changed != 0, changed and 1)) {
        if (ComposerKt.P()) {
            ComposerKt.Y(
                337170228,
                changed,
                -1,
                "dalrodex.today.feature.selfie.compose.SelfieCameraBottomSheet (SelfieCameraBottomSheet.kt:26)",
            )
        }
        // This one value is used for both clip radii, the inner column's padding and the title's
        // padding. Changing it changes all four.
        val spacing = 20f
        val modifier =
            ClipKt.a(
                SizeKt.h(Modifier.Companion, 0.0f, 1, null),
                RoundedCornerShapeKt.e(Dp.n(spacing), Dp.n(spacing), 0.0f, 0.0f, 12, null),
            )
        val theme = AppTheme.INSTANCE
        val modifier2 =
            BackgroundKt.d(
                modifier,
                theme.getColors(composer, AppTheme.DEFAULT_VALUE).background().sheet(),
                null,
                2,
                null,
            )
        val top = Arrangement.INSTANCE.j()
        val start = Alignment.Companion.k()
        // The measure policy is built from a top arrangement and a start alignment. Updater.b
        // stores it into the node further down, together with localMap and composedModifier.
        val measurePolicy = ColumnKt.a(top, start, composer, 0)
        // This hash is compared with updater.D() below. When they differ, or when updater.e() is
        // true, the hash is stored with t and setBlock runs with it. When they match, that step is
        // skipped.
        val hash = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.r()
        val composedModifier = ComposedModifierKt.f(composer, modifier2)
        val uiNode = ComposeUiNode.Companion
        val factory = uiNode.a()
        // If composer.i() returns null, ComposablesKt.d() runs before the node setup continues.
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        // The factory is only passed to composer.L in this branch. The other branch calls
        // composer.s() and never uses the factory.
        if (composer.e()) {
            composer.L(factory)
        } else {
            composer.s()
        }
        val updater = Updater.a(composer)
        Updater.b(updater, measurePolicy, uiNode.e())
        Updater.b(updater, localMap, uiNode.g())
        val setBlock = uiNode.b()
        if (updater.e() || updater.D() != hash) {
            updater.t(hash)
            updater.l(hash, setBlock)
        }
        Updater.b(updater, composedModifier, uiNode.f())
        // The drag handle sits in the outer column and outside the inner one, so the 20 dp padding
        // applied to modifier3 does not reach it.
        DragHandleKt.DragHandle(0L, composer, 0, 1)
        // All the inner content gets the same padding: the title and every itemRow.
        val modifier3 = PaddingKt.n(Modifier.Companion, Dp.n(spacing))
        val top2 = Arrangement.INSTANCE.j()
        val start2 = Alignment.Companion.k()
        val measurePolicy2 = ColumnKt.a(top2, start2, composer, 0)
        val hash2 = ComposablesKt.b(composer, 0).hashCode()
        val localMap2 = composer.r()
        val composedModifier2 = ComposedModifierKt.f(composer, modifier3)
        val uiNode2 = ComposeUiNode.Companion
        val factory2 = uiNode2.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory2)
        } else {
            composer.s()
        }
        val updater2 = Updater.a(composer)
        Updater.b(updater2, measurePolicy2, uiNode2.e())
        Updater.b(updater2, localMap2, uiNode2.g())
        val setBlock2 = uiNode2.b()
        if (updater2.e() || updater2.D() != hash2) {
            updater2.t(hash2)
            updater2.l(hash2, setBlock2)
        }
        Updater.b(updater2, composedModifier2, uiNode2.f())
        // Spacing is the only nonzero value passed to PaddingKt.r here; 7 and null are passed
        // alongside it.
        val modifier4 = PaddingKt.r(Modifier.Companion, 0.0f, 0.0f, 0.0f, Dp.n(spacing), 7, null)
        // The title text is loaded from the SelfieStrings.sheetTitle resource through the
        // composer, and it uses the theme's title typography and text color.
        val title = StringResources_androidKt.b(SelfieStrings.sheetTitle, composer, 0)
        val titleStyle = theme.getTypography(composer, AppTheme.DEFAULT_VALUE).title()
        TextKt.b(
            title,
            modifier4,
            theme.getColors(composer, AppTheme.DEFAULT_VALUE).foreground().text(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            titleStyle,
            composer,
            48,
            0,
            65528,
        )
        // Every row the loop draws falls between composer.W and composer.Q. If typePairs is empty,
        // nothing is drawn between them.
        composer.W(-377803396)
        // Each pair holds the row number and the resource id of its text
        for (pair in SelfieTypeMapping.typePairs) {
            val index = pair.component1()
            val valueId = pair.component2()
            // The row gets a null modifier with defaults 4. Because 4 and 4 is nonzero, itemRow
            // replaces the null with Modifier.Companion before any padding is applied.
            itemRow(
                index,
                StringResources_androidKt.b(valueId, composer, 0),
                null,
                composer,
                0,
                4,
            )
        }
        composer.Q()
        // The two v calls match the two column setups above, the inner column first.
        composer.v()
        composer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        composer.M()
    }
    // A non-null scope gets a lambda that calls cameraBottomSheet again with changed or 1, passed
    // through RecomposeScopeImplKt.a. For example, a changed of 0 becomes 1 before that call.
    val endRestartGroup = composer.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: Composer, _: Int ->
            cameraBottomSheet(restartComposer, RecomposeScopeImplKt.a(changed or 1))
        }
    }
}

/**
 * index appears as text inside the badge, and text is the label. A null modifier together with
 * defaults bit 4 means the row uses Modifier.Companion.
 */
private fun itemRow(
    index: Int,
    text: String,
    modifier: Modifier?,
    parentComposer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composer = parentComposer.g(-466406115)
    var dirty: Int
    // Each parameter gets its own bit field in dirty: mask 6 for index, 48 for text and 384 for
    // modifier. A field is computed only when that field in changed is zero. For example, changed
    // 0 with composer.c(index) false gives dirty 2.
    if ((changed and 6) == 0) {
        dirty = changed or (if (composer.c(index)) 4 else 2)
    } else {
        dirty = changed
    }
    val withIndex = dirty
    if ((changed and 48) == 0) {
        dirty = withIndex or (if (composer.V(text)) 32 else 16)
    } else {
        dirty = withIndex
    }
    val withText = dirty
    val defaultModifier = defaults and 4
    var rowModifier = modifier
    // When defaults has bit 4, the modifier field is set to 384 without asking the composer about
    // the modifier, because the passed value will be replaced anyway.
    if (defaultModifier != 0) {
        dirty = withText or 384
    } else {
        if ((changed and 384) == 0) {
            dirty = withText or (if (composer.V(modifier)) 256 else 128)
        } else {
            dirty = withText
        }
    }
    // Worked values with changed 0 and defaults 4: if c and V both return false, dirty is 2|16|384
    // = 402, and 402 and 147 = 146, so false is passed. If c returns true, dirty is 404, 404 and
    // 147 = 144, and true is passed.
    if (composer.p((dirty and 147) != 146, dirty and 1)) {
        if (defaultModifier != 0) {
            rowModifier = Modifier.Companion
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(
                -466406115,
                dirty,
                -1,
                "dalrodex.today.feature.selfie.compose.ItemRow (SelfieCameraBottomSheet.kt:47)",
            )
        }
        // The 16 dp value is used for both the row's padding and the label's first padding value.
        val spacing = 16f
        val modifier3 =
            PaddingKt.r(
                rowModifier,
                0.0f,
                0.0f,
                0.0f,
                Dp.n(spacing),
                7,
                null,
            )
        val verticalCenter = Alignment.Companion.i()
        val start = Arrangement.INSTANCE.i()
        // The row arranges its children from the start and centers them vertically, so the 40 dp
        // badge and the label line up on a shared middle.
        val measurePolicy = RowKt.b(start, verticalCenter, composer, 48)
        val hash = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.r()
        val composedModifier = ComposedModifierKt.f(composer, modifier3)
        val uiNode = ComposeUiNode.Companion
        val factory = uiNode.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory)
        } else {
            composer.s()
        }
        val updater = Updater.a(composer)
        Updater.b(updater, measurePolicy, uiNode.e())
        Updater.b(updater, localMap, uiNode.g())
        val setBlock = uiNode.b()
        if (updater.e() || updater.D() != hash) {
            updater.t(hash)
            updater.l(hash, setBlock)
        }
        Updater.b(updater, composedModifier, uiNode.f())
        val theme = AppTheme.INSTANCE
        // The badge is a fixed 40 dp size applied after a theme badge-colored background with the
        // RoundedCornerShapeKt.f() shape. Its content is centered by the box policy built from
        // center.
        val badgeSize = 40f
        val modifier4 =
            SizeKt.q(
                BackgroundKt.c(
                    Modifier.Companion,
                    theme.getColors(composer, AppTheme.DEFAULT_VALUE).background().badge(),
                    RoundedCornerShapeKt.f(),
                ),
                Dp.n(badgeSize),
            )
        val center = Alignment.Companion.e()
        val propagateMinConstraints = false
        val boxPolicy = BoxKt.i(center, propagateMinConstraints)
        val hash2 = ComposablesKt.b(composer, 0).hashCode()
        val localMap2 = composer.r()
        val composedModifier2 = ComposedModifierKt.f(composer, modifier4)
        // The box reuses the row's ComposeUiNode.Companion reference for its factory and its
        // updater setters.
        val factory2 = uiNode.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory2)
        } else {
            composer.s()
        }
        val updater2 = Updater.a(composer)
        Updater.b(updater2, boxPolicy, uiNode.e())
        Updater.b(updater2, localMap2, uiNode.g())
        val setBlock2 = uiNode.b()
        if (updater2.e() || updater2.D() != hash2) {
            updater2.t(hash2)
            updater2.l(hash2, setBlock2)
        }
        Updater.b(updater2, composedModifier2, uiNode.f())
        // The number comes straight from the pair's first component. For example, index 3 is shown
        // as "3", with the alignment given by TextAlign.Companion.a().
        TextKt.b(
            index.toString(),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.h(TextAlign.Companion.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            130558,
        )
        // This v follows the badge's text and matches the box setup. The label after it is
        // therefore emitted as the row's second child, not inside the badge.
        composer.v()
        // The label gets 16 dp as its first padding value, and SizeKt.h is applied on top of that.
        val labelModifier =
            SizeKt.h(
                PaddingKt.r(Modifier.Companion, Dp.n(spacing), 0.0f, 0.0f, 0.0f, 14, null),
                0.0f,
                1,
                null,
            )
        val labelStyle = theme.getTypography(composer, AppTheme.DEFAULT_VALUE).body()
        // The text field is shifted from positions 16/32 down to 2/4. For example, dirty 404
        // shifted right by 3 is 50, 50 and 14 is 2, and or 48 gives 50.
        TextKt.b(
            text,
            labelModifier,
            theme.getColors(composer, AppTheme.DEFAULT_VALUE).foreground().text(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            labelStyle,
            composer,
            ((dirty shr 3) and 14) or 48,
            0,
            65528,
        )
        // This final v matches the row setup at the start of the drawing branch.
        composer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        composer.M()
    }
    val endRestartGroup = composer.j()
    if (endRestartGroup != null) {
        // The lambda captures rowModifier, which may already be Modifier.Companion, and passes
        // defaults along unchanged. A restart therefore still ends up with the same default.
        val restartModifier = rowModifier
        endRestartGroup.a { restartComposer: Composer, _: Int ->
            itemRow(index, text, restartModifier, restartComposer, RecomposeScopeImplKt.a(changed or 1), defaults)
        }
    }
}
