/*
 * Function object that always returns the Long it was constructed with.
 */
package app.payment

class LongValueLambda(private val value: Long) : () -> Long {
    override fun invoke() = value
}
