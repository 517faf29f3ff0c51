package org.koin.generated.DefaultKy

/**
 * Callback that clears the shared ResetFlags.flag each time it runs.
 */
object ResetFlagAction : Function0<Unit> {
  override fun invoke() {
    ResetFlags.flag = false
  }
}
