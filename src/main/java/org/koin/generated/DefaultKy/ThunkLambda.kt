/*
 * Adapts any no-argument function to one returning Unit by discarding its result.
 */
package org.koin.generated.DefaultKy

class ThunkLambda(
  val action: Function0<*>,
) : Function0<Unit> {
  override fun invoke() {
    action.invoke()
  }
}
