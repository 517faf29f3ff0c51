/*
 * A shared function object that does nothing and returns Unit when invoked.
 */
package org.koin.generated.DefaultKy

object EmptyUnitAction : () -> Unit {

    override fun invoke() {
        // Empty lambda
    }
}
