package meltatec.components.fix

import androidx.compose.foundation.b_2
import androidx.compose.foundation.e_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt

import androidx.compose.ui.draw.ClipKt

import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt

import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt

import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater

import androidx.compose.foundation.shape.RoundedCornerShapeKt

import meltatec.checkout.PreviewState

import androidx.compose.ui.text.style.TextOverflow

import androidx.compose.ui.unit.Dp

import app.R
import app.compose.TextStringKt

import androidx.compose.ui.Alignment

private fun addressSection(
    state: PreviewState,
    onAddressClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    val currentComposer = composer.g(1347208479)
    if ((changed and 6) == 0) {
        dirty = (if (currentComposer.V(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (currentComposer.F(onAddressClick)) 32 else 16
    }
    // Body is skipped only when both slots read as unchanged; 18 is the pair of "same" codes (2
    // and 16) under the 0x13 mask.
    if (currentComposer.p((dirty and 0x13) != 18, dirty and 1)) {
        if (ComposerKt.P()) {
            ComposerKt.Y(
                1347208479,
                dirty,
                -1,
                "com.example.meltatec.components.fix.AddressSection (FixCheckoutHeader.kt:94)",
            )
        }
        val companion = Modifier.a_7
        val fieldModifier = e0_2.i(
            e0_2.h(TestTagKt.a(companion, "MeltaTecTestTags.CAR_PREVIEW_FIX_TARIFF_ADDRESS_FIELD"), 0.0f, 1, null),
            Dp.n(44f),
        )
        // Shared by the corner radius, the leading spacer and the text padding.
        val gap = 12f
        // Clip comes before the background so the fill follows the 12 dp rounded corners.
        val clippedModifier = ClipKt.a(fieldModifier, RoundedCornerShapeKt.c(Dp.n(gap)))
        val theme = AppTheme.INSTANCE
        val stable = AppTheme.DEFAULT_VALUE
        // Clickable is applied after clip and background, so the ripple and touch area match the
        // rounded field.
        val clickableModifier = e_2.j(
            b_2.d(clippedModifier, theme.getColors(currentComposer, stable).getBackground().getField(), null, 2, null),
            false,
            null,
            null,
            null,
            onAddressClick,
            15,
            null,
        )
        val alignment = Alignment.a
        val centerVertically = alignment.i()
        val measurePolicy = RowKt.b(Arrangement.a.i(), centerVertically, currentComposer, 48)
        val compositeKeyHash = ComposablesKt.b(currentComposer, 0).hashCode()
        val localMap = currentComposer.r()
        val materializedModifier = c_2.f(currentComposer, clickableModifier)
        val node = ComposeUiNode.E0
        val factory = node.a()
        // Composition requires an applier; without one this call fails before any node is emitted.
        if (currentComposer.i() == null) {
            ComposablesKt.d()
        }
        currentComposer.I()
        // A new layout node is created only while inserting; on later passes the existing node is
        // reused and only its properties are updated.
        if (currentComposer.e()) {
            currentComposer.L(factory)
        } else {
            currentComposer.s()
        }
        val updater = Updater.a(currentComposer)
        Updater.b(updater, measurePolicy, node.e())
        Updater.b(updater, localMap, node.g())
        val setCompositeKeyHash = node.b()
        // The key hash is written on insertion or when the slot position changed, keeping saved
        // state tied to the right node.
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(updater, materializedModifier, node.f())
        val rowScope = RowScopeInstance.a
        // Each branch opens its own group with a distinct key so switching between Content and
        // Loading replaces the row's children instead of reusing slots.
        if (state is PreviewState.Content) {
            currentComposer.W(-935332765)
            SpacerKt.a(e0_2.q(companion, Dp.n(gap)), currentComposer, 6)
            IconKt.a(
                PainterResources_androidKt.c(R.drawable.ic_address, currentComposer, 0),
                null,
                null,
                theme.getColors(currentComposer, stable).getIcon().getPrimary(),
                currentComposer,
                48,
                4,
            )
            SpacerKt.a(e0_2.q(companion, Dp.n(8f)), currentComposer, 6)
            // Horizontal padding of 12 dp on the text keeps it away from the field's trailing
            // rounded edge.
            val addressModifier = z_2.p(companion, 0.0f, Dp.n(gap), 1, null)
            val address = state.getAddress()
            val addressStyle = theme.getTypography(currentComposer, stable).getBody()
            // Address text is held to a single line and truncated with overflow, keeping the field
            // at its fixed 44 dp height.
            TextStringKt.TextString(
                address,
                addressModifier,
                theme.getColors(currentComposer, stable).getText().getPrimary(),
                null,
                null,
                null,
                TextOverflow.a.b(),
                false,
                1,
                0,
                null,
                addressStyle,
                currentComposer,
                102236208,
                0,
                1720,
            )
            currentComposer.Q()
        } else {
            // State is treated as a closed set of Content and Loading; any other value ends
            // composition with an exception after balancing the group it opened.
            if (state != PreviewState.Loading.INSTANCE) {
                currentComposer.W(-307267894)
                currentComposer.Q()
                throw NoWhenBranchMatchedException()
            }
            currentComposer.W(-934674542)
            // Equal-weight spacers on both sides center the 24 dp loader horizontally inside the
            // row.
            SpacerKt.a(RowScope.b(rowScope, companion, 1.0f, false, 2, null), currentComposer, 0)
            ProgressIndicatorKt.b(
                rowScope.c(e0_2.q(companion, Dp.n(24f)), alignment.i()),
                theme.getColors(currentComposer, stable).getIcon().getLoader(),
                Dp.n(2f),
                0L,
                0,
                currentComposer,
                384,
                24,
            )
            SpacerKt.a(RowScope.b(rowScope, companion, 1.0f, false, 2, null), currentComposer, 0)
            currentComposer.Q()
        }
        currentComposer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        currentComposer.M()
    }
    val endRestartGroup = currentComposer.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { nextComposer: Composer, _: Int ->
            addressSection(state, onAddressClick, nextComposer, RecomposeScopeImplKt.a(changed or 1))
            Unit
        }
    }
}

fun fixCheckoutHeader(
    state: PreviewState,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    onAddressClick: () -> Unit,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
) {
    var dirty = changed
    val currentComposer = composer!!.g(356518301)
    if ((changed and 6) == 0) {
        dirty = (if (currentComposer.V(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (currentComposer.F(onBackClick)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (currentComposer.F(onInfoClick)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (currentComposer.F(onAddressClick)) 2048 else 1024
    }
    // Bit 0x10 of changed1 marks the modifier as not passed by the caller.
    val modifierDefault = changed1 and 0x10
    var resolvedModifier: Modifier? = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier is marked as stable in both bits so it never triggers recomposition
        // by comparison.
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or if (currentComposer.V(modifier)) 16384 else 8192
    }
    // Work is skipped only when every parameter is known unchanged: 9362 is 0x2492, the "same"
    // pattern for all five two-bit slots, so any "changed" or "uncertain" slot forces a
    // recomposition.
    if (currentComposer.p((dirty and 0x2493) != 9362, dirty and 1)) {
        // Default is resolved only inside the executed branch; a skipped pass keeps the caller's
        // value, possibly null.
        if (modifierDefault != 0) {
            resolvedModifier = Modifier.a_7
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(
                356518301,
                dirty,
                -1,
                "com.example.meltatec.components.fix.FixCheckoutHeader (FixCheckoutHeader.kt:41)",
            )
        }
        // Children stack top to bottom with start alignment: title row, 20 dp gap, then address
        // field.
        val measurePolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), currentComposer, 0)
        val compositeKeyHash = ComposablesKt.b(currentComposer, 0).hashCode()
        val localMap = currentComposer.r()
        val materializedModifier = c_2.f(currentComposer, resolvedModifier)
        val node = ComposeUiNode.E0
        val factory = node.a()
        if (currentComposer.i() == null) {
            ComposablesKt.d()
        }
        currentComposer.I()
        if (currentComposer.e()) {
            currentComposer.L(factory)
        } else {
            currentComposer.s()
        }
        val updater = Updater.a(currentComposer)
        Updater.b(updater, measurePolicy, node.e())
        Updater.b(updater, localMap, node.g())
        val setCompositeKeyHash = node.b()
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(updater, materializedModifier, node.f())
        val columnScope = ColumnScopeInstance.a
        val shiftedDirty = dirty shr 6
        // The caller's dirty bits are repacked for the child's parameter order: onInfoClick sits
        // at 0x180 here, so shifting by 6 moves it to the child's first slot (0xe), while
        // onBackClick already occupies the child's second slot (0x70).
        headerSection(onInfoClick, onBackClick, currentComposer, (shiftedDirty and 0xe) or (dirty and 0x70))
        SpacerKt.a(e0_2.q(Modifier.a_7, Dp.n(20f)), currentComposer, 6)
        addressSection(
            state,
            onAddressClick,
            currentComposer,
            (shiftedDirty and 0x70) or (dirty and 0xe),
        )
        currentComposer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        currentComposer.M()
    }
    // Captured so a restarted recomposition reuses the resolved modifier rather than re-resolving
    // the default.
    val finalModifier = resolvedModifier
    val endRestartGroup = currentComposer.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { nextComposer: Composer, _: Int ->
            fixCheckoutHeader(
                state,
                onBackClick,
                onInfoClick,
                onAddressClick,
                finalModifier,
                nextComposer,
                RecomposeScopeImplKt.a(changed or 1),
                changed1,
            )
            Unit
        }
    }
}

private fun headerSection(
    onInfoClick: () -> Unit,
    onBackClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    val currentComposer = composer.g(838377025)
    if ((changed and 6) == 0) {
        dirty = (if (currentComposer.F(onInfoClick)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (currentComposer.F(onBackClick)) 32 else 16
    }
    // As in the address row, 18 means both callbacks were compared as unchanged.
    if (currentComposer.p((dirty and 0x13) != 18, dirty and 1)) {
        if (ComposerKt.P()) {
            ComposerKt.Y(
                838377025,
                dirty,
                -1,
                "com.example.meltatec.components.fix.HeaderSection (FixCheckoutHeader.kt:55)",
            )
        }
        val companion = Modifier.a_7
        val rowModifier = e0_2.h(companion, 0.0f, 1, null)
        val centerVertically = Alignment.a.i()
        val measurePolicy = RowKt.b(Arrangement.a.i(), centerVertically, currentComposer, 48)
        val compositeKeyHash = ComposablesKt.b(currentComposer, 0).hashCode()
        val localMap = currentComposer.r()
        val materializedModifier = c_2.f(currentComposer, rowModifier)
        val node = ComposeUiNode.E0
        val factory = node.a()
        if (currentComposer.i() == null) {
            ComposablesKt.d()
        }
        currentComposer.I()
        if (currentComposer.e()) {
            currentComposer.L(factory)
        } else {
            currentComposer.s()
        }
        val updater = Updater.a(currentComposer)
        Updater.b(updater, measurePolicy, node.e())
        Updater.b(updater, localMap, node.g())
        val setCompositeKeyHash = node.b()
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(updater, materializedModifier, node.f())
        val rowScope = RowScopeInstance.a
        val backModifier = e0_2.q(
            TestTagKt.a(companion, "MeltaTecTestTags.CAR_PREVIEW_FIX_TARIFF_BACK_BUTTON"),
            Dp.n(24f),
        )
        val icons = FixCheckoutHeaderIcons.INSTANCE
        IconButtonKt.a(
            onBackClick,
            backModifier,
            false,
            null,
            null,
            icons.getBackIcon(),
            currentComposer,
            ((dirty shr 3) and 0xe) or 0x30030,
            28,
        )
        // Shared by the spacer after the back button and the info button size.
        val wideGap = 20f
        SpacerKt.a(e0_2.q(companion, Dp.n(wideGap)), currentComposer, 6)
        TextStringKt.TextString(
            StringResources_androidKt.b(R.string.fix_checkout_title, currentComposer, 0),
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
            AppTheme.INSTANCE.getTypography(currentComposer, AppTheme.DEFAULT_VALUE).getTitle(),
            currentComposer,
            0,
            0,
            2046,
        )
        SpacerKt.a(e0_2.q(companion, Dp.n(6f)), currentComposer, 6)
        IconButtonKt.a(
            onInfoClick,
            e0_2.q(
                TestTagKt.a(companion, "MeltaTecTestTags.CAR_PREVIEW_FIX_TARIFF_INFO_BUTTON"),
                Dp.n(wideGap),
            ),
            false,
            null,
            null,
            icons.getInfoIcon(),
            currentComposer,
            (dirty and 0xe) or 0x30030,
            28,
        )
        currentComposer.v()
        if (ComposerKt.P()) {
            ComposerKt.X()
        }
    } else {
        currentComposer.M()
    }
    val endRestartGroup = currentComposer.j()
    if (endRestartGroup != null) {
        endRestartGroup
            .a { nextComposer: Composer,
                _: Int,
            ->
                headerSection(onInfoClick, onBackClick, nextComposer, RecomposeScopeImplKt.a(changed or 1))
                Unit
            }
    }
}
