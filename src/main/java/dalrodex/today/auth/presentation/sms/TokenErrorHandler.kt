/*
 * Function value that passes each Throwable to the view model's handleTokenError.
 */
package dalrodex.today.auth.presentation.sms

internal class TokenErrorHandler(val receiver: AuthorizationSmsViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        receiver.handleTokenError(it)
    }
}
