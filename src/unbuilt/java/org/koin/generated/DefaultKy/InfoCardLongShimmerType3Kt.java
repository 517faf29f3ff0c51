package org.koin.generated.DefaultKy;

import m3.b4_2;

public abstract class InfoCardLongShimmerType3Kt
{
    /**
     * Bits 0xE of changed describe modifier and bits 0x70 describe color; bit 1 of defaults makes
     * modifier fall back to androidx.compose.ui.e_2.a_7.
     */
    public static final void InfoCardLongShimmerType3(int changed, int defaults, long color, m3.l_2 parentComposer, androidx.compose.ui.e_2 modifier) {
        m3.l_2 composer = parentComposer.g(674753974);
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.e_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        }
        else if ((changed & 0xE) == 0) {
            currentModifier = modifier;
            dirty = (composer.V(modifier) ? 4 : 2) | changed;
        }
        else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 0x2) != 0) {
            dirty |= 0x30;
        }
        else if ((changed & 0x70) == 0) {
            dirty |= composer.d(color) ? 32 : 16;
        }
        // Skipping needs bit 0, 0x8 and 0x40 clear, 0x2 and 0x10 set, and composer.h() true; a
        // defaulted modifier (|6) or color (|0x30) still allows it.
        if ((dirty & 0x5B) == 0x12 && composer.h()) {
            composer.M();
        }
        else {
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.e_2.a_7;
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(674753974, dirty, -1, "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType3 (InfoCardLongShimmerType3.kt:34)");
            }
            float cornerRadius = ColorTokens.cornerRadius;
            // Color's bits 0x70 pass through unchanged, combined with the fixed flags 0x6000180.
            BubbleContainerKt.bubbleContainer(androidx.compose.foundation.layout.e0_2.h(currentModifier, 0.0F, 1, null), color, cornerRadius, 0.0F, null, null, null, null, ShimmerContent.INSTANCE, composer, dirty & 0x70 | 0x6000180, 248);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        final b4_2 scope = composer.j();
        if (scope == null) {
            return;
        }
        // The restart block gets the original changed and defaults, not dirty, so a rerun repeats
        // the same default handling.
        scope.a(new LongValueComposable(changed, defaults, color, currentModifier));
    }
}
