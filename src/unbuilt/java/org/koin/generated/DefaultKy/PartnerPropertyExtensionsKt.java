/*
 * Reads partner colours from a PartnerProperty's preferences inside a composition. Each method
 * wraps its work in a composer.C(key)/U() pair and emits trace start and end calls while
 * m3.v_2.P() is true. Four of the five getters delegate straight to PreferenceColorExtensionsKt.
 * The warning getter does the lookup itself, remembering the partner colour for the current theme
 * and falling back to DefaultColorsKt.getWarningColor when none is set.
 */
package org.koin.generated.DefaultKy;

import m3.v4_2;

import org.jetbrains.annotations.NotNull;

import sid.sdk.global.models.SIDColor;
import sid.sdk.global.models.SIDPreferences;

public abstract class PartnerPropertyExtensionsKt {

    public static final long getPrimaryColorOrDefault(@NotNull PartnerProperty primaryColorOrDefault, m3.l_2 composer) {
        composer.C(1722544142);
        if (m3.v_2.P()) {
            m3.v_2.Y(1722544142, 0, -1, "sid.sdk.ui.screens.compose.utils.extensions.getPrimaryColorOrDefault (PartnerPropertyExtensions.kt:10)");
        }
        // Passes the preferences object, not the PartnerProperty, with 0 as the flag argument; the
        // result is returned unchanged.
        long primaryColorOrDefault2 = PreferenceColorExtensionsKt.getPrimaryColorOrDefault(primaryColorOrDefault.preferences, composer, 0);
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return primaryColorOrDefault2;
    }

    public static final long getThemeColorOrDefault(@NotNull PartnerProperty themeColorOrDefault, m3.l_2 composer) {
        composer.C(2016049191);
        if (m3.v_2.P()) {
            m3.v_2.Y(2016049191, 0, -1, "sid.sdk.ui.screens.compose.utils.extensions.getThemeColorOrDefault (PartnerPropertyExtensions.kt:7)");
        }
        long themeColorOrDefault2 = PreferenceColorExtensionsKt.getThemeColorOrDefault(themeColorOrDefault.preferences, composer, 0);
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return themeColorOrDefault2;
    }

    public static final long getSecondaryColorOrDefault(@NotNull PartnerProperty secondaryColorOrDefault, m3.l_2 composer) {
        composer.C(-1180526948);
        if (m3.v_2.P()) {
            m3.v_2.Y(-1180526948, 0, -1, "sid.sdk.ui.screens.compose.utils.extensions.getSecondaryColorOrDefault (PartnerPropertyExtensions.kt:13)");
        }
        long secondaryColorOrDefault2 = PreferenceColorExtensionsKt.getSecondaryColorOrDefault(secondaryColorOrDefault.preferences, composer, 0);
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return secondaryColorOrDefault2;
    }

    public static final long getWarningColorOrDefault(@NotNull PartnerProperty warningColorOrDefault, m3.l_2 composer) {
        composer.C(-618207948);
        if (m3.v_2.P()) {
            m3.v_2.Y(-618207948, 0, -1, "sid.sdk.ui.screens.compose.utils.extensions.getWarningColorOrDefault (PartnerPropertyExtensions.kt:20)");
        }
        // The body below repeats the preferences-level warning lookup in place, so it opens a
        // second group with its own key nested inside the first.
        SIDPreferences preferences = warningColorOrDefault.preferences;
        composer.C(1428188450);
        if (m3.v_2.P()) {
            m3.v_2.Y(1428188450, 0, -1, "sid.sdk.ui.screens.compose.utils.extensions.getWarningColorOrDefault (SIDPreferencesExtensions.kt:72)");
        }
        boolean isDarkTheme = ThemeModeKt.isDarkTheme(composer);
        // Uses | rather than || so both V calls run on every pass, even when the first already
        // reports a change.
        boolean changed = composer.V(isDarkTheme) | composer.V(preferences);
        Object rememberedValue = composer.D();
        // The cached state is rebuilt when the theme or preferences changed, or when the slot
        // still holds the m3.l_2.a.a() sentinel, as on the first pass.
        if (changed || rememberedValue == m3.l_2.a.a()) {
            SIDColor warningColor;
            Number light;
            h4.r1_2 lightColor;
            // Any null along preferences, warning colour or light value leaves lightColor null;
            // for example, a warning colour with only a dark value gives null here but a colour in
            // the dark branch below.
            if (preferences != null && (warningColor = preferences.getWarningColor()) != null
                    && (light = warningColor.getLight()) != null) {
                lightColor = h4.r1_2.m(h4.s1_2.b(light.intValue()));
            } else {
                lightColor = null;
            }
            SIDColor darkWarningColor;
            Number dark;
            h4.r1_2 darkColor;
            if (preferences != null && (darkWarningColor = preferences.getWarningColor()) != null
                    && (dark = darkWarningColor.getDark()) != null) {
                darkColor = h4.r1_2.m(h4.s1_2.b(dark.intValue()));
            } else {
                darkColor = null;
            }
            // Remembered state holding the partner colour for the current theme, or null
            rememberedValue = v4_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
            // Stores the new state so later passes with the same theme and preferences reuse it
            // instead of rebuilding it.
            composer.t(rememberedValue);
        }
        // Reads the state's current value; the cast relies on rememberedValue having been produced
        // by v4_2.i above.
        h4.r1_2 value = (h4.r1_2) ((m3.c2_2) rememberedValue).getValue();
        // A null partner colour falls back to the default warning colour; otherwise A() unwraps
        // the h4.r1_2 into the long colour that is returned.
        long warningColorOrDefault2 = value == null ? DefaultColorsKt.getWarningColor(h4.r1_2.b, composer) : value.A();
        // Closes the inner group opened with key 1428188450 first, then the outer one opened with
        // key -618207948, matching the nesting order.
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return warningColorOrDefault2;
    }

    public static final long getWidgetBackgroundColorOrDefault(@NotNull PartnerProperty widgetBackgroundColorOrDefault, m3.l_2 composer) {
        composer.C(-1449002704);
        if (m3.v_2.P()) {
            m3.v_2.Y(-1449002704, 0, -1, "sid.sdk.ui.screens.compose.utils.extensions.getWidgetBackgroundColorOrDefault (PartnerPropertyExtensions.kt:17)");
        }
        long widgetBackgroundColorOrDefault2 = PreferenceColorExtensionsKt.getWidgetBackgroundColorOrDefault(widgetBackgroundColorOrDefault.preferences, composer, 0);
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return widgetBackgroundColorOrDefault2;
    }
}
