/*
 * Receives selected countries from a flow. Null values are skipped, and each other country is sent
 * as a CountrySelected action before its phone code is stored in countryCode.
 */
package dalrodex.today.auth.presentation.phone

import model.Country

import kotlinx.coroutines.flow.FlowCollector

internal class LoginHintCollector(
    private val viewModel: AuthorizationPhoneViewModel
) : FlowCollector<Country?> {
    override suspend fun emit(value: Country?) {
        emitLoginHint(value)
    }

    private fun emitLoginHint(country: Country?) {
        country ?: return
        viewModel.sendAction(AuthorizationPhoneViewModel.ViewAction.CountrySelected(country))
        viewModel.countryCode = country.phoneCode
    }
}
