/*
 * Exposes the payment methods repository's change stream through a single observe call.
 */
package app.meltatec.domain

import paymentmethod.repository.PaymentMethodsRepository

class RepositoryFlowProvider(
    private val repository: PaymentMethodsRepository,
) {
    fun observe() = repository.getChanges()
}
