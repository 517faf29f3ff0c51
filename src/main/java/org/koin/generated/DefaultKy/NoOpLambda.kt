package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

/**
 * A shared callback that ignores its TextLayoutResult argument and has no effect.
 */
object NoOpLambda : Function1<TextLayoutResult, Unit> {
  override fun invoke(receiver: TextLayoutResult) {
  }
}
