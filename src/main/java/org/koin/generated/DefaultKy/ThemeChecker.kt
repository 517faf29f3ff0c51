package org.koin.generated.DefaultKy

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** Whether the ID SDK's views draw in their dark colours: they follow the system's dark theme. */
object ThemeChecker {
    @Composable
    fun isDarkTheme(): Boolean = isSystemInDarkTheme()
}
