/*
 * Emits null once through the receiver's emit.
 */
package app.payment

private suspend fun BnplPaymentStateEmitter.EmitContinuation(
) {
    emit(null)
}
