/*
 * Zero-argument factory that builds a fresh ComposeNodeHolder on every call.
 */
package org.koin.generated.DefaultKy

object EmptyFactory : Function0<Any> {
    override fun invoke(): Any = ComposeNodeHolder()
}
