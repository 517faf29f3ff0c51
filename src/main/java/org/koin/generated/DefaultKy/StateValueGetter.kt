/*
 * Returns the state's current value as a nullable String; a non-String value throws
 * ClassCastException.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

internal class StateValueGetter(
  private val state: MutableState<*>,
) : () -> String? {
  override fun invoke(): String? {
    return state.value as String?
  }
}
