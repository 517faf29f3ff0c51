/*
 * Compose row content that shows the error button label from preferences texts, or an empty label
 * when preferences, texts or the label are null.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import sid.sdk.global.models.SIDPreferences

class ErrorScreenContentLambda(private val preferences: SIDPreferences?) {

    @Composable
    operator fun RowScope.invoke() {
        errorScreenButtonTextType2(preferences?.texts?.buttonError ?: "")
    }
}
