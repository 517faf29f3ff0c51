/*
 * Behaves like SmsErrorHandler, forwarding each Throwable to handleSmsError on the view model.
 */
package dalrodex.today.auth.presentation.sms

internal class SmsErrorObserver(val receiver: AuthorizationSmsViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        receiver.handleSmsError(it)
    }
}
