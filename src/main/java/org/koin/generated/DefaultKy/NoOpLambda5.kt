/*
 * Accepts any value, including null, and does nothing with it.
 */
package org.koin.generated.DefaultKy

internal object NoOpLambda5 : (Any?) -> Unit {
    const val ZERO: Int = 0

    override fun invoke(value: Any?) {
    }
}
