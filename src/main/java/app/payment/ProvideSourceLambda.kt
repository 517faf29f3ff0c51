/*
 * Returns the same okio Source it was built with on every call.
 */
package app.payment

import okio.Source

class ProvideSourceLambda(private val source: Source) : () -> Source {
    override fun invoke(): Source {
        return source
    }
}
