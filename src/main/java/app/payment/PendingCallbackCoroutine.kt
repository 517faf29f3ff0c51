/*
 * Runs the owner's pending action block; nothing happens when either is null.
 */
package app.payment

suspend inline fun PendingCallbackOwner.runPendingCallback() {
    pendingAction?.block?.invoke()
}
