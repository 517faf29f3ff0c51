package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class StateUpdater(
  val `$this_switchBackgroundState`: n2.d1_2,
  val `$holder`: m3.a2_2,
  val `$stateHolder`: MutableState<Boolean>
) : Function1<Boolean, Unit> {
  public override fun invoke(newValue: Boolean) {
    // Runs before the state write and receives x(), not newValue.
    `$holder`.f(`$this_switchBackgroundState`.x())
    `$stateHolder`.value = newValue
  }
}
