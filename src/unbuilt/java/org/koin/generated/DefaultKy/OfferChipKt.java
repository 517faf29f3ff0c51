/*
 * Draws a chip from an ElkChip inside BubbleContainerKt.bubbleContainer. Background and title
 * colours are resolved by ELKColorExtensionsKt.getColorOrDo, and a null title is shown as an empty
 * string. The title, icon, title colour and the caller's content go into an OfferChipLambda. A
 * ComposableWrapper with the same arguments is handed to the scope from composer.j when that scope
 * is non-null.
 */
package org.koin.generated.DefaultKy;

import kotlin.jvm.functions.Function2;

import m3.b4_2;

public abstract class OfferChipKt
{
    public static final void OfferChip(final ElkChip chip, final Function2 content, final m3.l_2 parentComposer, final int changed) {
        final m3.l_2 composer = parentComposer.g(-528619643);
        int dirty;
        if ((changed & 0xE) == 0x0) {
            dirty = (composer.V(chip) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0x0) {
            dirty |= composer.F(content) ? 32 : 16;
        }
        // Mask 0x5B covers both parameters. The body is skipped only when the result is 0x12, that
        // is 2 for chip plus 16 for content, and composer.h() is true.
        if ((dirty & 0x5B) == 0x12 && composer.h()) {
            composer.M();
        }
        else {
            if (m3.v_2.P()) {
                m3.v_2.Y(-528619643, changed, -1, "sid.sdk.ui.base_components.elements.OfferChip (OfferChip.kt:27)");
            }
            final String title = chip.title;
            final String titleText = title == null ? "" : title;
            final String icon = chip.icon;
            final long titleColor = ELKColorExtensionsKt.getColorOrDo(chip.titleColor, NoOpAction.INSTANCE, composer);
            BubbleContainerKt.bubbleContainer(null, ELKColorExtensionsKt.getColorOrDo(chip.backgroundColor, UnitSupplier.INSTANCE, composer), ColorTokens.defaultColor, 0.0F, null, null, null, null, u3.i_2.b(composer, -1818351693, true, new OfferChipLambda(content, chip, icon, titleText, titleColor)), composer, 100663680, 249);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        final b4_2 scope = composer.j();
        if (scope == null) {
            return;
        }
        scope.a(new ComposableWrapper(chip, content, changed));
    }
}
