package org.koin.generated.DefaultKy

/**
 * Text layout callback that ignores every result it receives.
 */
object EmptyResultConsumer : Function1<androidx.compose.ui.text.TextLayoutResult, Unit> {
  override fun invoke(`input`: androidx.compose.ui.text.TextLayoutResult) {
  }
}
