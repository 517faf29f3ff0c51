/*
 * Result callback that accepts any PaymentEvent and does nothing with it.
 */
package app.payment

internal object NoOpResultLambda : (PaymentEvent) -> Unit {
    override fun invoke(event: PaymentEvent) {
    }
}
