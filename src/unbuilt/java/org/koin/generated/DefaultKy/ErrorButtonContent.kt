/*
 * Composes the error screen button's label by reading buttonError from the given preferences and
 * colouring it with ThemeValues.buttonTextColor. It hands both to errorScreenButtonTextType1,
 * wrapped in trace start and end calls while tracing is active.
 */
package org.koin.generated.DefaultKy

import h4.r1_2
import i2.g1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import ml.n_2
import sid.sdk.global.models.SIDPreferences

class ErrorButtonContent(val preferences: SIDPreferences?) : n_2<g1_2, Composer, Int, Unit> {
    override operator fun invoke(scope: g1_2, composer: Composer, changed: Int) {
        // The first branch is taken only when changed masked by 81 equals exactly 16 (e.g. 16 or
        // 48, but not 17) and composer.h() returns true.
        if ((changed and 81) == 16 && composer.h()) {
            composer.M()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-253193562, changed, -1, "sid.sdk.ui.base_components.elements.ErrorScreenType3.<anonymous>.<anonymous>.<anonymous> (ErrorScreen.kt:262)")
            }
            // Null preferences, null texts or null buttonError all fall back to an empty label.
            val text = preferences?.texts?.buttonError ?: ""
            val textColor = ThemeValues.buttonTextColor(r1_2.b, composer)
            errorScreenButtonTextType1(text, null, textColor, 0L, composer, 0, 10)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
