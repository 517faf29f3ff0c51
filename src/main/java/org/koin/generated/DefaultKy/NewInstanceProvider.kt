/*
 * Factory that builds a separate ProvidedComponent on every invocation.
 */
package org.koin.generated.DefaultKy

object NewInstanceProvider : () -> ProvidedComponent {
    override fun invoke(): ProvidedComponent = ProvidedComponent()
}
