package org.koin.generated.DefaultKy

import j5.u2_2

/**
 * A shared callback that ignores its u2_2 argument and has no effect.
 */
object NoOpLambda : Function1<u2_2, Unit> {
  override fun invoke(receiver: u2_2) {
  }
}
