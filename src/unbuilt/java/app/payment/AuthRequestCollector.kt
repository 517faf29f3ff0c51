/*
 * Emits exactly one value into the FlowCollector: null when the AuthRequestStore holds no request
 * body, otherwise the result of authorizing that body through the interactor's authRepository.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector

class AuthRequestCollector(private val authRequestStore: AuthRequestStore, private val interactor: SendMediator): suspend (FlowCollector<OrderCardsResult?>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<OrderCardsResult?>) {
        val authRequest = authRequestStore.authRequestBody
        if (authRequest == null) {
            flowCollector.emit(null)
            return
        }
        flowCollector.emit(interactor.authRepository.authorize(authRequest))
    }
}
