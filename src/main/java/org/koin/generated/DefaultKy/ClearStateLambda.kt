/*
 * Resets the captured text state to an empty string each time it is invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

internal class ClearStateLambda(
  private val state: MutableState<String>,
) : () -> Unit {
  override fun invoke() {
    state.value = ""
  }
}
