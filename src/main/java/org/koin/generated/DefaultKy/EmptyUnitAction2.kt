/*
 * A second shared function object that does nothing when invoked.
 */
package org.koin.generated.DefaultKy

object EmptyUnitAction2 : () -> Unit {

    override fun invoke() {
        // Empty lambda
    }
}
