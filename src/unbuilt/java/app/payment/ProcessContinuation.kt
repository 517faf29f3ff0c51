/*
 * Calls process on the receiver once, passing null as its argument.
 */
package app.payment

private suspend fun ProdEngine.ProcessContinuation(
) {
    process(null)
}
