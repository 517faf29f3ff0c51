/*
 * Four composable helpers each resolve one color from SIDPreferences as a long: primary, theme,
 * secondary and widget background. Each checks whether the dark theme is on, builds light and dark
 * candidates from the matching SIDColor pair, keeps the candidate for the current theme in a value
 * held by the composer, and falls back to the matching ThemeValues default when that candidate is
 * null. The four bodies differ only in the color getter, the fallback and the number passed to
 * composer.C and m3.v_2.Y.
 */
package org.koin.generated.DefaultKy;

import m3.v4_2;

import sid.sdk.global.models.SIDColor;
import sid.sdk.global.models.SIDPreferences;

public abstract class PreferenceColorExtensionsKt {

    /**
     * composer.C at the top is paired with composer.U before the return, and the P/Y and P/X pairs
     * bracket the body; no path returns early, so each pair always completes. The changed argument
     * is used only in the Y call.
     */
    public static final long getPrimaryColorOrDefault(SIDPreferences preferences, m3.l_2 composer, int changed) {
        composer.C(-574513400);
        if (m3.v_2.P()) {
            m3.v_2.Y(-574513400, changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getPrimaryColorOrDefault (SIDPreferencesExtensions.kt:30)");
        }
        boolean isDarkTheme = ThemeChecker.isDarkTheme(composer);
        // The non-short-circuit | makes both V calls run every time; with || the preferences call
        // would be skipped whenever the theme call returned true.
        boolean invalid = composer.V(isDarkTheme) | composer.V(preferences);
        Object rememberedValue = composer.D();
        // A new value is built only when invalid is true or composer.D() returns the m3.l_2.a.a()
        // value; otherwise the earlier value is reused unchanged.
        if (invalid || rememberedValue == m3.l_2.a.a()) {
            SIDColor primaryColor;
            Number light;
            h4.r1_2 lightColor;
            // A null preferences object, a null primary color or a null light value each give a
            // null candidate; light.intValue() narrows any Number to int before conversion.
            if (preferences != null && (primaryColor = preferences.getPrimaryColor()) != null
                    && (light = primaryColor.getLight()) != null) {
                lightColor = h4.r1_2.m(h4.s1_2.b(light.intValue()));
            } else {
                lightColor = null;
            }
            SIDColor primaryColor2;
            Number dark;
            h4.r1_2 darkColor;
            if (preferences != null && (primaryColor2 = preferences.getPrimaryColor()) != null
                    && (dark = primaryColor2.getDark()) != null) {
                // The dark candidate is built even in the light theme, but only one of the two is
                // kept below.
                darkColor = h4.r1_2.m(h4.s1_2.b(dark.intValue()));
            } else {
                darkColor = null;
            }
            // Example: in the dark theme, with preferences that set only a light primary value,
            // darkColor is null, so a null is stored and the ThemeValues default is used below.
            rememberedValue = v4_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
            composer.t(rememberedValue);
        }
        h4.r1_2 value = (h4.r1_2) ((m3.c2_2) rememberedValue).getValue();
        // A null stored color falls back to ThemeValues.getPrimaryColor; otherwise A() turns the
        // stored color into the returned long.
        long color = value == null ? ThemeValues.getPrimaryColor(h4.r1_2.b, composer) : value.A();
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return color;
    }

    /**
     * Same flow as getPrimaryColorOrDefault, but it reads getThemeColor, falls back to
     * ThemeValues.getThemeColor and passes its own number to both C and Y.
     */
    public static final long getThemeColorOrDefault(SIDPreferences preferences, m3.l_2 composer, int changed) {
        composer.C(25903503);
        if (m3.v_2.P()) {
            m3.v_2.Y(25903503, changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getThemeColorOrDefault (SIDPreferencesExtensions.kt:16)");
        }
        boolean isDarkTheme = ThemeChecker.isDarkTheme(composer);
        boolean invalid = composer.V(isDarkTheme) | composer.V(preferences);
        Object rememberedValue = composer.D();
        if (invalid || rememberedValue == m3.l_2.a.a()) {
            SIDColor themeColor;
            Number light;
            h4.r1_2 lightColor;
            if (preferences != null && (themeColor = preferences.getThemeColor()) != null
                    && (light = themeColor.getLight()) != null) {
                lightColor = h4.r1_2.m(h4.s1_2.b(light.intValue()));
            } else {
                lightColor = null;
            }
            SIDColor themeColor2;
            Number dark;
            h4.r1_2 darkColor;
            if (preferences != null && (themeColor2 = preferences.getThemeColor()) != null
                    && (dark = themeColor2.getDark()) != null) {
                darkColor = h4.r1_2.m(h4.s1_2.b(dark.intValue()));
            } else {
                darkColor = null;
            }
            rememberedValue = v4_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
            composer.t(rememberedValue);
        }
        h4.r1_2 value = (h4.r1_2) ((m3.c2_2) rememberedValue).getValue();
        long color = value == null ? ThemeValues.getThemeColor(h4.r1_2.b, composer) : value.A();
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return color;
    }

    /**
     * Same flow, reading getSecondaryColor and falling back to ThemeValues.getSecondaryColor.
     */
    public static final long getSecondaryColorOrDefault(SIDPreferences preferences, m3.l_2 composer, int changed) {
        composer.C(-1080275718);
        if (m3.v_2.P()) {
            m3.v_2.Y(-1080275718, changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getSecondaryColorOrDefault (SIDPreferencesExtensions.kt:44)");
        }
        boolean isDarkTheme = ThemeChecker.isDarkTheme(composer);
        boolean invalid = composer.V(isDarkTheme) | composer.V(preferences);
        Object rememberedValue = composer.D();
        if (invalid || rememberedValue == m3.l_2.a.a()) {
            SIDColor secondaryColor;
            Number light;
            h4.r1_2 lightColor;
            if (preferences != null && (secondaryColor = preferences.getSecondaryColor()) != null
                    && (light = secondaryColor.getLight()) != null) {
                lightColor = h4.r1_2.m(h4.s1_2.b(light.intValue()));
            } else {
                lightColor = null;
            }
            SIDColor secondaryColor2;
            Number dark;
            h4.r1_2 darkColor;
            if (preferences != null && (secondaryColor2 = preferences.getSecondaryColor()) != null
                    && (dark = secondaryColor2.getDark()) != null) {
                darkColor = h4.r1_2.m(h4.s1_2.b(dark.intValue()));
            } else {
                darkColor = null;
            }
            rememberedValue = v4_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
            composer.t(rememberedValue);
        }
        h4.r1_2 value = (h4.r1_2) ((m3.c2_2) rememberedValue).getValue();
        long color = value == null ? ThemeValues.getSecondaryColor(h4.r1_2.b, composer) : value.A();
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return color;
    }

    /**
     * Same flow, reading getWidgetBackgroundColor and falling back to
     * ThemeValues.getWidgetBackgroundColor.
     */
    public static final long getWidgetBackgroundColorOrDefault(SIDPreferences preferences, m3.l_2 composer, int changed) {
        composer.C(305474456);
        if (m3.v_2.P()) {
            m3.v_2.Y(305474456, changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getWidgetBackgroundColorOrDefault (SIDPreferencesExtensions.kt:58)");
        }
        boolean isDarkTheme = ThemeChecker.isDarkTheme(composer);
        boolean invalid = composer.V(isDarkTheme) | composer.V(preferences);
        Object rememberedValue = composer.D();
        if (invalid || rememberedValue == m3.l_2.a.a()) {
            SIDColor widgetBackgroundColor;
            Number light;
            h4.r1_2 lightColor;
            if (preferences != null && (widgetBackgroundColor = preferences.getWidgetBackgroundColor()) != null
                    && (light = widgetBackgroundColor.getLight()) != null) {
                lightColor = h4.r1_2.m(h4.s1_2.b(light.intValue()));
            } else {
                lightColor = null;
            }
            SIDColor widgetBackgroundColor2;
            Number dark;
            h4.r1_2 darkColor;
            if (preferences != null && (widgetBackgroundColor2 = preferences.getWidgetBackgroundColor()) != null
                    && (dark = widgetBackgroundColor2.getDark()) != null) {
                darkColor = h4.r1_2.m(h4.s1_2.b(dark.intValue()));
            } else {
                darkColor = null;
            }
            rememberedValue = v4_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
            composer.t(rememberedValue);
        }
        h4.r1_2 value = (h4.r1_2) ((m3.c2_2) rememberedValue).getValue();
        long color = value == null ? ThemeValues.getWidgetBackgroundColor(h4.r1_2.b, composer) : value.A();
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return color;
    }
}
