/*
 * Returns Int.MAX_VALUE boxed as Any on every invoke.
 */
package org.koin.generated.DefaultKy

object MaxIntProvider : () -> Any {
    override fun invoke(): Any = Int.MAX_VALUE
}
