/*
 * A no-argument function that does nothing and returns Unit.
 */
package org.koin.generated.DefaultKy

object UnitProvider : Function0<Unit> {
  override fun invoke() {
  }
}
