/*
 * Stateless singleton function that always returns Unit, typed as Any.
 */
package org.koin.generated.DefaultKy

object UnitSupplier : () -> Any {
    override fun invoke(): Any {
        return Unit
    }
}
