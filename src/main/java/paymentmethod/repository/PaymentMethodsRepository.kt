/*
 * Declares the operations on a user's payment methods: fetching the methods available for a
 * source, binding cards directly or from an SPay link, deleting cards, choosing a priority card,
 * and a change stream that callers can observe. Each network operation returns its outcome as a
 * Result.
 */
package paymentmethod.repository

import kotlinx.coroutines.flow.SharedFlow
import kotlin.Pair
import payment.AvailablePaymentsMethods
import payment.BindSPayCardDetails
import payment.PaymentMethod
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

interface PaymentMethodsRepository  {

    suspend fun deleteCard(cardId: String): Result<Unit>

    suspend fun bindCard(): Result<String>

    fun getChanges(): SharedFlow<Unit>

    suspend fun bindCardFromSPay(link: String): Result<BindSPayCardDetails>

    suspend fun notifyCardsChanged()

    suspend fun setPriorityCard(id: String, type: PaymentMethod.SourceType): Result<Unit>

    fun getPriorityState(): Pair<Boolean, Int>

    /**
     * Only source is required; the other filters default to null, so callers can omit them.
     */
    suspend fun getPaymentMethods(
        source: String,
        sourceId: String? = null,
        tariffMode: TariffTypeForPayment? = null,
        tariffPackageId: String? = null
    ): Result<AvailablePaymentsMethods>
}
