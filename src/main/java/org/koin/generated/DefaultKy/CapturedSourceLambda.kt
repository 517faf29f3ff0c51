package org.koin.generated.DefaultKy

/**
 * Lambda that resolves the captured [PageSource] on every call.
 */
class CapturedSourceLambda(private val source: PageSource) : Function0<Any?> {
    /**
     * Resolved lazily on each invoke, so every call sees the current value of the source.
     */
    override fun invoke(): Any? = source.resolve()
}
