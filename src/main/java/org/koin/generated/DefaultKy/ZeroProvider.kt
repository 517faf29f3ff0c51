package org.koin.generated.DefaultKy

object ZeroProvider : Function0<Int> {
  override fun invoke(): Int {
    // Always supplies zero.
    return 0
  }
}
