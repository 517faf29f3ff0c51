package org.koin.generated.DefaultKy

/**
 * A second text layout callback whose body is equally empty.
 */
object EmptyUnitConsumer : Function1<androidx.compose.ui.text.TextLayoutResult, Unit> {
  override fun invoke(`input`: androidx.compose.ui.text.TextLayoutResult) {
  }
}
