/*
 * Extension on PhoneAuthWebViewModel that passes NotifyEvent to its router's handleEvent.
 */
package app.payment

internal suspend fun PhoneAuthWebViewModel.notifyUnit() {
    router.handleEvent(NotifyEvent)
}
