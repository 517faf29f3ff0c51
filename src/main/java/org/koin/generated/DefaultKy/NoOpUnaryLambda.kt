package org.koin.generated.DefaultKy

/**
 * Callback with one argument that does nothing.
 */
object NoOpUnaryLambda : (Any?) -> Unit {
    /**
     * The argument is ignored.
     */
    override fun invoke(p1: Any?) {}
}
