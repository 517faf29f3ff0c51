/*
 * Starts authorization for the owner by reading merchantData from its PaymentState, throwing
 * MerchantDataMissingException when that is absent. The card presenter then executes an
 * AuthorizationRequest with an AuthListener.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import spay.ui.MerchantDataMissingException

class AuthorizeCoroutine(
    val owner: AuthViewModel
) {
    private val stage: CardPresenter get() = owner.cardPresenter

    suspend fun run(scope: CoroutineScope) {
        val merchantData = (owner.state as PaymentState).merchantData ?: throw MerchantDataMissingException
        stage.execute(AuthorizationRequest(merchantData.authorization, AuthListener(owner)), Dispatchers.b())
    }
}
