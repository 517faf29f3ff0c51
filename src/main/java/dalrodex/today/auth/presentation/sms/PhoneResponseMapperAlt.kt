package dalrodex.today.auth.presentation.sms

import auth.network.PhoneResponse
import model.SmsAuthData as PushData

/**
 * Same mapping as PhoneResponseMapper, delegating to the view model's getMappedData.
 */
internal class PhoneResponseMapperAlt(val receiver: AuthorizationSmsViewModel) : Function1<PhoneResponse, PushData> {
    override fun invoke(it: PhoneResponse): PushData {
        return receiver.getMappedData(it)
    }
}
