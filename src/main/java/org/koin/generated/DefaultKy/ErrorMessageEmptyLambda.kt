/*
 * Supplier that always returns the same fixed text about an empty error message.
 */
package org.koin.generated.DefaultKy

object ErrorMessageEmptyLambda : () -> String {
    override fun invoke(): String = "Error message was empty"
}
