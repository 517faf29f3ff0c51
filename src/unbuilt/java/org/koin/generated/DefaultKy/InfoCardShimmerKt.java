package org.koin.generated.DefaultKy;

import androidx.compose.ui.Modifier;

import m3.b4_2;

public abstract class InfoCardShimmerKt {
    /**
     * Bit 0 of defaults selects the default modifier and bit 1 the default color; changed carries
     * the caller's stability bits for both.
     */
    public static final void InfoCardShimmer(int changed, int defaults, long color, m3.l_2 composer, Modifier modifier) {
        m3.l_2 startRestartGroup = composer.g(1827022555);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            dirty = changed | (startRestartGroup.V(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        // Bits 4 to 6 (mask 112) hold the color state: 32 when it changed and 16 when it did not.
        if ((changed & 112) == 0) {
            int colorState;
            if ((defaults & 2) == 0 && startRestartGroup.d(color)) {
                colorState = 32;
            } else {
                colorState = 16;
            }
            dirty |= colorState;
        }
        // If neither parameter changed and the composer may skip, the body is not emitted again.
        if ((dirty & 91) == 18 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 2) != 0) {
                    // -113 clears the color bits (112) once the color comes from a default.
                    dirty &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    // With no color given, the widget background color of the current theme is
                    // used.
                    color = ThemeValues.getWidgetBackgroundColor(h4.r1_2.b, startRestartGroup);
                    dirty &= -113;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(1827022555, dirty, -1, "sid.sdk.ui.base_components.shimmers.subshimmers.userinfo.InfoCardShimmer (InfoCardShimmer.kt:38)");
            }
            ButtonComposable.Button(modifier2, color, 0.0f, 0.0f, null, null, null, null, InfoCardShimmerContentLambda.INSTANCE, startRestartGroup, 100663296 | (dirty & 14) | (dirty & 112), 252);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // Registers a restart with the same arguments so the shimmer can recompose on its own.
        endRestartGroup.a(new WebViewLoadingContent(changed, defaults, color, modifier2));
    }
}
