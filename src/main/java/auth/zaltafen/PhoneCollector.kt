/*
 * Flow collector that wraps each emitted string in a PhoneNumber and stores it in the view model's
 * mutablePhone.
 */
package auth.zaltafen

import kotlinx.coroutines.flow.FlowCollector

internal class PhoneCollector(private val viewModel: AuthorizationIntroViewModel): FlowCollector<String> {
    override suspend fun emit(value: String) {
        storePhone(value)
    }

    suspend fun storePhone(phone: String) {
        viewModel.mutablePhone.value = PhoneNumber(phone)
    }

}
