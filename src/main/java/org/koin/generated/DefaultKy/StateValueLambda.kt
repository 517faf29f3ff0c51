/*
 * Exposes a mutable state's value as a String? supplier, read again on every call rather than at
 * construction.
 */
package org.koin.generated.DefaultKy

class StateValueLambda(val valueState: androidx.compose.runtime.MutableState<*>) : () -> String? {
  override fun invoke(): String? = valueState.value as String?
}
