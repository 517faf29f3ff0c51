/*
 * Reads host.sourceValue again on each invoke rather than once at construction.
 */
package org.koin.generated.DefaultKy

class SourceValueLambda(
    private val host: ActivityHost
) : () -> Any? {

    override fun invoke(): Any? =
        host.sourceValue
}
