package dalrodex.today.auth.presentation.sms

import model.SmsAuthData

/**
 * Forwards each SmsAuthData to the view model's SMS state handling.
 */
internal class SmsStateHandler(val receiver: AuthorizationSmsViewModel) : Function1<SmsAuthData, Unit> {
    override fun invoke(it: SmsAuthData) {
        receiver.handleSmsState(it)
    }
}
