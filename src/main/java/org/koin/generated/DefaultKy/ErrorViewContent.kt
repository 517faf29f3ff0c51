package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

public class ErrorViewContent(
  val errorType: SIDErrorTypes,
  val preferences: SIDPreferences,
  val modifier: androidx.compose.ui.Modifier,
  val size: Float,
  val enabled: Boolean,
  val onAction: () -> Unit,
  val changed: Int,
  val defaults: Int,
) {
  @Composable
  operator fun invoke() {
    // Calls the error screen again with the captured arguments (the size in dp).
    ErrorScreen(errorType, preferences, modifier, Dp(size), enabled, onAction)
  }
}
