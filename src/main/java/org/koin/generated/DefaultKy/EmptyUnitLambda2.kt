/*
 * A no-argument function object that does nothing when invoked.
 */
package org.koin.generated.DefaultKy

object EmptyUnitLambda2 : () -> Unit {
    override fun invoke() {
    }
}
