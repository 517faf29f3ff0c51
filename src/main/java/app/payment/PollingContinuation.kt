/*
 * Runs one poll on the receiver, passing null as its argument.
 */
package app.payment

private suspend fun Poller.PollingContinuation(
) {
    poll(null)
}
