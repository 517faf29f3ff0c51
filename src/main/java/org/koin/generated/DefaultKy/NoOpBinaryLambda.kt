package org.koin.generated.DefaultKy

/**
 * Callback with two arguments that does nothing.
 */
object NoOpBinaryLambda : (Any?, Any?) -> Unit {
    /**
     * Both arguments are ignored.
     */
    override fun invoke(p1: Any?, p2: Any?) {}
}
