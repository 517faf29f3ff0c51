/*
 * Calls resetSession on the receiver with the flag always set to true.
 */
package app.payment

private suspend fun BnplSessionReset.FlagSetter(
) {
    resetSession(true)
}
