package org.koin.generated.DefaultKy

/**
 * Discards its input; callers get a callback that has no effect.
 */
object EmptyResultConsumer : Function1<j5.u2_2, Unit> {
  override fun invoke(`input`: j5.u2_2) {
  }
}
