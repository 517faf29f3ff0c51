package org.koin.generated.DefaultKy;

import m3.b4_2;

public abstract class DragIndicatorKt {
    public static final void DragIndicator(int changed, int defaults, long color, m3.l_2 composer, androidx.compose.ui.e_2 modifier) {
        m3.l_2 restartComposer = composer.g(-1388132683);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.V(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Color bits are folded in only for this check and are not stored; 18 means both slots are
        // the same, so the body may be skipped.
        if ((((changed & 0x70) == 0 ? dirty | ((defaults & 2) == 0 && restartComposer.d(color) ? 32 : 16) : dirty) & 0x5b) == 18 && restartComposer.h()) {
            restartComposer.M();
        } else {
            restartComposer.G();
            // Provided values are kept when bit 1 is set and defaults are still valid.
            if ((changed & 1) != 0 && !restartComposer.P()) {
                restartComposer.M();
            } else {
                if (modifierDefault != 0) {
                    modifier = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 2) != 0) {
                    h4.r1_2.a_2 colorCompanion = h4.r1_2.b;
                    // The default color is a fixed packed integer, not read from the theme.
                    color = h4.s1_2.b(687865856);
                }
            }
            restartComposer.w();
            if (m3.v_2.P()) {
                // The trace gets the raw changed bits, not the computed dirty bits.
                m3.v_2.Y(-1388132683, changed, -1, "sid.sdk.ui.base_components.bottom_sheet.subcomponents.DragIndicator (DragIndicator.kt:21)");
            }
            i2.i1_2.a(androidx.compose.foundation.b_2.d(e4.g_2.a(androidx.compose.foundation.layout.e0_2.i(androidx.compose.foundation.layout.e0_2.v(modifier, ColorTokens.dragIndicatorWidth), ColorTokens.dragIndicatorHeight), p2.g_2.c(ColorTokens.dragIndicatorCorner)), color, null, 2, null), restartComposer, 0);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        androidx.compose.ui.e_2 finalModifier = modifier;
        b4_2 scope = restartComposer.j();
        if (scope == null) {
            return;
        }
        // Captures the resolved modifier and color, so a restart uses them instead of recomputing
        // defaults.
        ModifierComposableLambda restartLambda = new ModifierComposableLambda(changed, defaults, color, finalModifier);
        scope.a(restartLambda);
    }
}
