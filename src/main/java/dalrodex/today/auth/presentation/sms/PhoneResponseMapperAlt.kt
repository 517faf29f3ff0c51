/*
 * Same behaviour as PhoneResponseMapper: each PhoneResponse is mapped to SmsAuthData solely by the
 * view model's getMappedData.
 */
package dalrodex.today.auth.presentation.sms

import auth.network.PhoneResponse
import model.SmsAuthData

internal class PhoneResponseMapperAlt(val receiver: AuthorizationSmsViewModel) : Function1<PhoneResponse, SmsAuthData> {
    override fun invoke(it: PhoneResponse): SmsAuthData {
        return receiver.getMappedData(it)
    }
}
