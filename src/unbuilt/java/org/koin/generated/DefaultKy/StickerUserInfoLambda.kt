/*
 * Draws a fixed sample profile block. It shows an image loaded from a hard-coded URL, then a
 * user-info line with a sample name and phone number, then a row of four shortcuts taken from
 * SampleShortcuts.items. Gaps of 16 and 24 dp separate the three parts, and Dimens.rowSpacing
 * separates the shortcuts. The row is emitted directly as a layout node: its measure policy,
 * locals, composite key hash and modifier are written through an Updater before the shortcuts are
 * placed inside it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.Dp

public object StickerUserInfoLambda : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When changed masked with 0x51 equals 16 and composer.h() is true, nothing is drawn and
        // composer.M() runs instead.
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            if (ComposerKt.P()) {
                ComposerKt.Y(
                    1056628234, changed, -1,
                    "sid.sdk.ui.base_components.container.ComposableSingletons\$UserInfoContainerKt.lambda-2.<anonymous> (UserInfoContainer.kt:76)",
                )
            }
            // Only the URL is supplied; every other parameter is passed as null or zero.
            NetworkImageKt.NetworkImage(
                "https://vk.com/sticker/1-6157-512", null, 0.0f, null, 0.0f, null, 0.0f, null, 0L, null,
                composer, 6, 1022,
            )
            val modifier = Modifier.Companion
            SpacerKt.a(SizeKt.i(modifier, Dp.n(16f)), composer, 6)
            val colors = Color.Companion
            UserInfoKt.UserInfo(
                null, "Клиент В.", "+7 (999) 999-99-99", colors.b(), null,
                null, null, composer, 3504, 113,
            )
            SpacerKt.a(SizeKt.i(modifier, Dp.n(24f)), composer, 6)

            // Row of shortcuts laid out as a node with its measure policy
            val rowModifier = SizeKt.h(modifier, 0.0f, 1, null)
            val measurePolicy = RowKt.b(Arrangement.e(), Alignment.Companion.l(), composer, 6)
            val keyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.r()
            val materializedModifier = ComposedModifierKt.f(composer, rowModifier)
            val nodeFactory = ComposeUiNode.Companion
            val constructor = nodeFactory.a()
            if (composer.i() == null) {
                ComposablesKt.d()
            }
            composer.I()
            // The node is built from constructor only when composer.e() is true; otherwise s() is
            // called instead. The Updater writes below run in both cases.
            if (composer.e()) {
                composer.L(constructor)
            } else {
                composer.s()
            }
            val updater = Updater.a(composer)
            Updater.b(updater, measurePolicy, nodeFactory.e())
            Updater.b(updater, localMap, nodeFactory.g())
            val setKeyHash = nodeFactory.b()
            // The key hash is written when updater.e() is true or when the value from D() differs
            // from keyHash; otherwise it is skipped.
            if (updater.e() || updater.D() != keyHash) {
                ComposeNodeKt.updateCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
            }
            Updater.b(updater, materializedModifier, nodeFactory.f())
            val rowScope = RowScopeInstance
            // Indexes 0 to 3 are read directly. Fewer than four items throws
            // IndexOutOfBoundsException, and a non-ShortcutItem entry throws ClassCastException.
            val shortcuts = SampleShortcuts.items
            val first = shortcuts[0] as ShortcutItem
            val firstTint = colors.g()
            val colorFilters = ColorFilter.Companion
            // Each of the first three shortcuts gets its own tint and color-filter pair; the
            // fourth passes 0L and null for both.
            ShortcutKt.Shortcut(
                first, null, firstTint, ColorFilter.Companion.b(colorFilters, colors.a(), 0, 2, null), null, composer,
                3456, 18,
            )
            val spacing = Dimens.rowSpacing
            SpacerKt.a(SizeKt.v(modifier, spacing), composer, 6)
            ShortcutKt.Shortcut(
                shortcuts[1] as ShortcutItem, null, 0L,
                ColorFilter.Companion.b(colorFilters, colors.l(), 0, 2, null), null, composer, 3072, 22,
            )
            SpacerKt.a(SizeKt.v(modifier, spacing), composer, 6)
            ShortcutKt.Shortcut(
                shortcuts[2] as ShortcutItem, null, colors.l(),
                ColorFilter.Companion.b(colorFilters, colors.g(), 0, 2, null), null, composer, 3456, 18,
            )
            SpacerKt.a(SizeKt.v(modifier, spacing), composer, 6)
            ShortcutKt.Shortcut(shortcuts[3] as ShortcutItem, null, 0L, null, null, composer, 0, 30)
            // All four shortcuts and the three gaps between them are emitted between composer.I()
            // and this v() call, so any further row children must go before it.
            composer.v()
            if (ComposerKt.P()) {
                ComposerKt.X()
            }
        }
    }
}
