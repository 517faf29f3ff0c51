package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import sid.sdk.global.models.SIDPreferences

class ErrorScreenButtonContent(val preferences: SIDPreferences?) :
    ml.n_2<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips the body when the relevant change bits show no parameter changed and the composer
        // allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    47187186,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.elements.ErrorScreenType1.<anonymous>.<anonymous> (ErrorScreen.kt:177)"
                )
            }
            // A missing preferences object or button text falls back to an empty label.
            TextElements.errorScreenButtonTextType1(preferences?.texts?.buttonError ?: "", null, 0L, 0L, composer, 0, 14)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
