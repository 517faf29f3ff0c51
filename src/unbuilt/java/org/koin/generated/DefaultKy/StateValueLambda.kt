package org.koin.generated.DefaultKy

/**
 * Reads the state each call, giving the current value rather than a snapshot.
 */
class StateValueLambda(val `$valueState`: m3.c2_2<*>) : () -> String? {
  override fun invoke(): String? = `$valueState`.value as String?
}
