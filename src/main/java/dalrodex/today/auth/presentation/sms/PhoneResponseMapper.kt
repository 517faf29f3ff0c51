/*
 * Wraps AuthorizationSmsViewModel.getMappedData as a function value that turns each PhoneResponse
 * into SmsAuthData by delegating entirely to the view model.
 */
package dalrodex.today.auth.presentation.sms

import auth.network.PhoneResponse
import model.SmsAuthData

internal class PhoneResponseMapper(val receiver: AuthorizationSmsViewModel) : Function1<PhoneResponse, SmsAuthData> {
    override fun invoke(it: PhoneResponse): SmsAuthData {
        return receiver.getMappedData(it)
    }
}
