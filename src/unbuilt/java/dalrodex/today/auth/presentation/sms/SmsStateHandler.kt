package dalrodex.today.auth.presentation.sms

import dalrodex.today.auth.domain.models.PushData

/**
 * Forwards each PushData to the view model's SMS state handling.
 */
internal class SmsStateHandler(val receiver: AuthorizationSmsViewModel) : Function1<PushData, Unit> {
    override fun invoke(it: PushData) {
        receiver.handleSmsState(it)
    }
}
