/*
 * Wraps a function as Function0<Unit>, running action on each invoke.
 */
package org.koin.generated.DefaultKy

class UnitWrapperLambda(private val action: () -> Unit) : Function0<Unit> {
  override fun invoke() {
    action()
  }
}
