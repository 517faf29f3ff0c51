package org.koin.generated.DefaultKy

import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

public class ErrorViewContent(
  val errorType: SIDErrorTypes,
  val preferences: SIDPreferences,
  val modifier: androidx.compose.ui.e_2,
  val size: Float,
  val enabled: Boolean,
  val onAction: kotlin.jvm.functions.Function0<Unit>,
  val changed: Int,
  val defaults: Int,
) : kotlin.jvm.functions.Function2<m3.l_2, Int, Unit> {
  override operator fun invoke(composer: m3.l_2, force: Int): Unit {
    // The changed flags are passed on with bit 0 set, and the force argument is never used.
    ErrorScreen.content(errorType, preferences, modifier, size, enabled, onAction,
            composer, m3.g3_2.a(changed or 1), defaults)
    return Unit
  }
}
