package org.koin.generated.DefaultKy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class StateUpdater(
  val pagerState: PagerState,
  val holder: MutableIntState,
  val stateHolder: MutableState<Boolean>
) : Function1<Boolean, Unit> {
  public override fun invoke(newValue: Boolean) {
    // Runs before the state write and receives the current page, not newValue.
    holder.intValue = pagerState.currentPage
    stateHolder.value = newValue
  }
}
