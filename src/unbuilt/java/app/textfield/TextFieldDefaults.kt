package app.textfield

import ui.theme.CitydriveTheme as AppTheme
import c3.f3_2
import h4.r1_2
import j3.e2_2
import j3.f2_2
import m3.l_2
import m3.v_2

public object TextFieldDefaults {
    /**
     * Builds text field colours from AppTheme; each slot reads AppTheme.colors again, in the same
     * order.
     */
    public fun colors(composer: l_2, changed: Int): e2_2 {
        if (v_2.P()) {
            v_2.Y(
                965204651,
                changed,
                -1,
                "dalrodex.today.core.ui.kit.textfield.TextFieldDefaults.colors (TextFieldDefaults.kt:11)"
            )
        }
        val textFieldColors = f2_2.a.d(
            AppTheme.colors(composer, 6).text.primary,
            AppTheme.colors(composer, 6).text.primary,
            AppTheme.colors(composer, 6).text.disabled,
            AppTheme.colors(composer, 6).text.primary,
            AppTheme.colors(composer, 6).background.surface,
            AppTheme.colors(composer, 6).background.surface,
            AppTheme.colors(composer, 6).background.surface,
            AppTheme.colors(composer, 6).background.surface,
            AppTheme.colors(composer, 6).text.accent,
            AppTheme.colors(composer, 6).text.accent,
            f3_2(
                AppTheme.colors(composer, 6).text.accent,
                r1_2.q(AppTheme.colors(composer, 6).text.accent, 0.4f, 0.0f, 0.0f, 0.0f, 14, null),
                null
            ),
            r1_2.b.i(),
            r1_2.b.i(),
            r1_2.b.i(),
            r1_2.b.i(),
            0L,
            0L,
            0L,
            0L,
            AppTheme.colors(composer, 6).icon.regular,
            AppTheme.colors(composer, 6).icon.regular,
            AppTheme.colors(composer, 6).icon.disabled,
            AppTheme.colors(composer, 6).icon.regular,
            0L,
            0L,
            0L,
            0L,
            AppTheme.colors(composer, 6).text.secondary,
            AppTheme.colors(composer, 6).text.secondary,
            AppTheme.colors(composer, 6).text.disabled,
            AppTheme.colors(composer, 6).text.secondary,
            AppTheme.colors(composer, 6).text.secondary,
            AppTheme.colors(composer, 6).text.secondary,
            AppTheme.colors(composer, 6).text.disabled,
            AppTheme.colors(composer, 6).text.error,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            composer,
            0,
            28080,
            0,
            0,
            3072,
            126320640,
            4080
        )
        if (v_2.P()) {
            v_2.X()
        }
        return textFieldColors
    }
}
