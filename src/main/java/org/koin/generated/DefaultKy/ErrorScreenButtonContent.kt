/*
 * Renders the error screen's button label from the configured error-button text, showing an empty
 * string when the preferences or that text are null.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import sid.sdk.global.models.SIDPreferences

/** "sid.sdk.ui.base_components.elements.ErrorScreenType1.<anonymous>.<anonymous> (ErrorScreen.kt:177)" */
class ErrorScreenButtonContent(val preferences: SIDPreferences?) {
    @Composable
    operator fun invoke(scope: RowScope) {
        errorScreenButtonTextType1(preferences?.texts?.buttonError ?: "")
    }
}
