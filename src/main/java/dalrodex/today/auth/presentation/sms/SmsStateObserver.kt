package dalrodex.today.auth.presentation.sms

import model.SmsAuthData as PushData

/**
 * Forwards each PushData to the view model's SMS state handling.
 */
internal class SmsStateObserver(val receiver: AuthorizationSmsViewModel) : Function1<PushData, Unit> {
    override fun invoke(it: PushData) {
        receiver.handleSmsState(it)
    }
}
