package org.koin.generated.DefaultKy

/**
 * Accepts any input and does nothing, for callers that require a callback.
 */
object EmptyUnitConsumer : Function1<j5.u2_2, Unit> {
  override fun invoke(`input`: j5.u2_2) {
  }
}
