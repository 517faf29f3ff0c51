/*
 * Function object with no arguments that always returns the constant 3.
 */
package org.koin.generated.DefaultKy

object ThreeProvider : Function0<Int> {
  public override fun invoke(): Int = 3
}
