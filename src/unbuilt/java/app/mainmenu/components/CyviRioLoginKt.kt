package app.mainmenu.components

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import app.compose.TextKt
import app.mainmenu.R
import j3.k0_2
import ui.theme.CitydriveTheme as AppTheme
public fun CyviRioLogin(
    ridesCount: Int?,
    onClick: () -> Unit,
    parentComposer: Composer,
    changed: Int,
) {
    var dirty: Int = changed
    val composer: Composer = parentComposer.g(1246945907)
    // Bits 6 of changed are the state of ridesCount; when the caller did not say, compare with the
    // stored value: 4 means changed, 2 means the same.
    if ((changed and 6) == 0) {
        dirty = (if (composer.V(ridesCount)) 4 else 2) or changed
    }
    // Bits 0x30 carry the same state for onClick: 32 means changed, 16 means the same.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.F(onClick)) 32 else 16)
    }
    // Bits 0x13 == 18 means both parameters are known unchanged and the caller allows skipping;
    // then the body is skipped and the previous output is kept.
    if (composer.p((dirty and 0x13) != 18, dirty and 1)) {
        if (ComposerKt.P()) {
            ComposerKt.Y(1246945907, dirty, -1, "dalrodex.today.feature.mainmenu.components.CyviRioLogin (CyviRioLogin.kt:31)")
        }
        // The card is clipped to 12 dp rounded corners before the background and click are
        // applied, so both the fill and the press ripple follow the rounded shape.
        val outerPad = ClipKt.a(Modifier.Companion, RoundedCornerShapeKt.c(Dp.n(12f)))
        val bg = BackgroundKt.d(
            outerPad,
            AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE).backgrounds.card,
            null,
            2,
            null
        )
        // The remembered click handler is recreated only when onClick changed
        val onClickChanged: Boolean = (dirty and 0x70) == 32
        var clickHandler: Any? = composer.D()
        // The handler is built once on first composition and again only when onClick changes, so
        // the clickable modifier keeps a stable lambda.
        if (onClickChanged || clickHandler == Composer.Companion.a()) {
            clickHandler = { onClick() }
            composer.t(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val click = ClickableKt.j(bg, false, null, null, null, clickHandler as () -> Unit, 15, null)
        val verticalPad = Dp.n(16f)
        // Content is inset 14 dp horizontally and 16 dp vertically inside the clickable area, so
        // the whole padded card responds to taps.
        val contentPad = PaddingKt.o(click, Dp.n(14f), verticalPad)

        val columnPolicy = ColumnKt.a(Arrangement.e(), Alignment.Companion.k(), composer, 6)
        val keyHash: Int = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.r()
        val local = ComposedModifierKt.f(composer, contentPad)
        val node = ComposeUiNode.Companion
        val factory = node.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory)
        } else {
            composer.s()
        }
        val composable: Composer = Updater.a(composer)
        Updater.b(composable, columnPolicy, node.e())
        Updater.b(composable, localMap, node.g())
        val setKeyHash = node.b()
        // The key hash is written on the first insert and again only when it differs from the
        // stored one, so an unchanged node is not touched on recomposition.
        if (composable.e() || composable.D() != keyHash) {
            composable.t(keyHash)
            composable.l(keyHash, setKeyHash)
        }
        Updater.b(composable, local, node.f())
        // Only the ridesCount bits (0xe) are passed on, so UpperRow can skip when the count is
        // unchanged.
        UpperRow(ridesCount, composer, dirty and 0xe)
        SpacerKt.a(SizeKt.i(Modifier.Companion, Dp.n(4f)), composer, 6)
        TextKt.TextString(
            StringResources_androidKt.b(
                if (ridesCount == null || ridesCount != 0) R.string.mos_id_login_description else R.string.mos_id_login_no_rides,
                composer,
                0
            ),
            null,
            AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE).texts.secondary,
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            AppTheme.getTypography(composer, AppTheme.DEFAULT_VALUE).body,
            composer,
            0,
            0,
            2042
        )
        // Closes the column node opened by the start call above; opens and closes must stay paired
        // or the slot table goes out of step.
        composer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        // Skipping still has to consume this group so the following siblings keep their slot
        // positions.
        composer.M()
    }
    // The recompose scope reruns this function with the same arguments; changed or 1 marks the
    // rerun as forced so it is not skipped.
    val scope = composer.j()
    if (scope != null) {
        scope.a { nextComposer, _ ->
            CyviRioLogin(ridesCount, onClick, nextComposer, RecomposeScopeImplKt.a(changed or 1))
        }
    }
}

/**
 * Draws the count as a 20 dp high badge with 12 dp rounded corners and 8 dp by 2 dp inner padding.
 */
private fun RidesCount(ridesCount: Int, parentComposer: Composer, changed: Int) {
    var dirty: Int = changed
    val composer: Composer = parentComposer.g(1021693192)
    if ((changed and 6) == 0) {
        dirty = (if (composer.c(ridesCount)) 4 else 2) or changed
    }
    // Here only ridesCount is tracked, so bits 3 == 2 means it is unchanged and the body may be
    // skipped.
    if (composer.p((dirty and 3) != 2, dirty and 1)) {
        if (ComposerKt.P()) {
            ComposerKt.Y(1021693192, dirty, -1, "dalrodex.today.feature.mainmenu.components.RidesCount (CyviRioLogin.kt:87)")
        }
        val contentPad = SizeKt.i(Modifier.Companion, Dp.n(20f))
        val bg = BackgroundKt.c(
            contentPad,
            AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE).backgrounds.badge,
            RoundedCornerShapeKt.c(Dp.n(12f))
        )
        val boxPolicy = BoxKt.i(Alignment.Companion.o(), false)
        val keyHash: Int = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.r()
        val local21 = ComposedModifierKt.f(composer, bg)
        val node = ComposeUiNode.Companion
        val factory = node.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory)
        } else {
            composer.s()
        }
        val composable: Composer = Updater.a(composer)
        Updater.b(composable, boxPolicy, node.e())
        Updater.b(composable, localMap, node.g())
        val setKeyHash = node.b()
        if (composable.e() || composable.D() != keyHash) {
            composable.t(keyHash)
            composable.l(keyHash, setKeyHash)
        }
        Updater.b(composable, local21, node.f())
        val verticalPad = Dp.n(2f)
        val local3 = BoxScopeInstance.h(
            PaddingKt.o(Modifier.Companion, Dp.n(8f), verticalPad),
            Alignment.Companion.e()
        )
        // The count is both the plural quantity and the format argument, so 1 and 5 can pick
        // different plural forms while printing the number; the shifted dirty bits tell the call
        // whether the count changed.
        val text: String =
            StringResources_androidKt.a(R.plurals.rides_count, ridesCount, arrayOf<Any>(ridesCount), composer, dirty shl 3 and 112)
        TextKt.TextString(
            text,
            local3,
            AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE).texts.primary,
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            AppTheme.getTypography(composer, AppTheme.DEFAULT_VALUE).label,
            composer,
            0,
            0,
            2040
        )
        composer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        composer.M()
    }
    val scope = composer.j()
    if (scope != null) {
        scope.a { nextComposer, _ ->
            RidesCount(ridesCount, nextComposer, RecomposeScopeImplKt.a(changed or 1))
        }
    }
}

/**
 * Lays out the title with its image on the left and the optional badge with the trailing icon on
 * the right, pushed apart across the full width.
 */
private fun UpperRow(ridesCount: Int?, parentComposer: Composer, changed: Int) {
    val composer: Composer = parentComposer.g(1257619588)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (composer.V(ridesCount)) 4 else 2)
    } else {
        dirty = changed
    }
    if (composer.p((dirty and 3) != 2, dirty and 1)) {
        if (ComposerKt.P()) {
            ComposerKt.Y(1257619588, dirty, -1, "dalrodex.today.feature.mainmenu.components.UpperRow (CyviRioLogin.kt:58)")
        }
        val fullWidth = SizeKt.h(Modifier.Companion, 0f, 1, null)
        val rowArrangement = Arrangement.g()
        val rowPolicy = RowKt.b(rowArrangement, Alignment.Companion.l(), composer, 6)
        val keyHash: Int = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.r()
        val local5 = ComposedModifierKt.f(composer, fullWidth)
        val node = ComposeUiNode.Companion
        val factory = node.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory)
        } else {
            composer.s()
        }
        val composable: Composer = Updater.a(composer)
        Updater.b(composable, rowPolicy, node.e())
        Updater.b(composable, localMap, node.g())
        val setKeyHash = node.b()
        if (composable.e() || composable.D() != keyHash) {
            composable.t(keyHash)
            composable.l(keyHash, setKeyHash)
        }
        Updater.b(composable, local5, node.f())

        // Title with its image
        val titleAlignment = Alignment.Companion.i()
        val titlePolicy = RowKt.b(Arrangement.i(), titleAlignment, composer, 48)
        val keyHash2: Int = ComposablesKt.b(composer, 0).hashCode()
        val localMap2 = composer.r()
        val local10 = ComposedModifierKt.f(composer, Modifier.Companion)
        val factory2 = node.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory2)
        } else {
            composer.s()
        }
        val composable2: Composer = Updater.a(composer)
        Updater.b(composable2, titlePolicy, node.e())
        Updater.b(composable2, localMap2, node.g())
        val setKeyHash2 = node.b()
        if (composable2.e() || composable2.D() != keyHash2) {
            composable2.t(keyHash2)
            composable2.l(keyHash2, setKeyHash2)
        }
        Updater.b(composable2, local10, node.f())
        val title: String = StringResources_androidKt.b(R.string.mos_id_login_title, composer, 0)
        TextKt.TextString(
            title,
            null,
            AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE).texts.primary,
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            4090
        )
        // The same 4 dp gap is used after the title and after the badge, keeping both groups
        // evenly spaced.
        val spacing = 4f
        SpacerKt.a(SizeKt.v(Modifier.Companion, Dp.n(spacing)), composer, 6)
        val modifier = SizeKt.q(Modifier.Companion, Dp.n(24f))
        ImageKt.c(
            PainterResources_androidKt.c(R.drawable.ic_mos_id_title_image, composer, 0),
            null,
            modifier,
            null,
            null,
            0f,
            null,
            composer,
            432,
            120
        )
        // Ends the title row; the count row below is a sibling inside the outer row.
        composer.v()

        // Rides count with the trailing icon
        val countAlignment = Alignment.Companion.i()
        val countPolicy = RowKt.b(Arrangement.i(), countAlignment, composer, 48)
        val keyHash3: Int = ComposablesKt.b(composer, 0).hashCode()
        val localMap3 = composer.r()
        val local13 = ComposedModifierKt.f(composer, Modifier.Companion)
        val factory3 = node.a()
        if (composer.i() == null) {
            ComposablesKt.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(factory3)
        } else {
            composer.s()
        }
        val composable3: Composer = Updater.a(composer)
        Updater.b(composable3, countPolicy, node.e())
        Updater.b(composable3, localMap3, node.g())
        val setKeyHash3 = node.b()
        if (composable3.e() || composable3.D() != keyHash3) {
            composable3.t(keyHash3)
            composable3.l(keyHash3, setKeyHash3)
        }
        Updater.b(composable3, local13, node.f())
        // With no count, an empty group is still opened under its own key, so the badge branch and
        // the empty branch never share slot positions when the count appears or disappears.
        if (ridesCount == null) {
            composer.W(2081734280)
            composer.Q()
        } else {
            composer.W(2081734281)
            RidesCount(ridesCount, composer, 0)
            composer.Q()
        }
        SpacerKt.a(SizeKt.v(Modifier.Companion, Dp.n(spacing)), composer, 6)
        k0_2.a(
            PainterResources_androidKt.c(R.drawable.ic_mos_id_trailing_icon, composer, 0),
            null,
            null,
            AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE).icons.tint,
            composer,
            48,
            4
        )
        // Two closes: the first ends the count row, the second ends the outer full-width row
        // opened at the top.
        composer.v()
        composer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        composer.M()
    }
    val scope = composer.j()
    if (scope != null) {
        scope.a { nextComposer, _ ->
            UpperRow(ridesCount, nextComposer, RecomposeScopeImplKt.a(changed or 1))
        }
    }
}
