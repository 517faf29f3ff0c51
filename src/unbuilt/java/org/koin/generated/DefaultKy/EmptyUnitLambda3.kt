package org.koin.generated.DefaultKy

/**
 * No-op callback, shared as a single instance.
 */
object EmptyUnitLambda : () -> Unit {
    override fun invoke() {}
}
