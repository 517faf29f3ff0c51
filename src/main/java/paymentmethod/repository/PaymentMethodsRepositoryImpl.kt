/*
 * Implements the repository on top of PaymentMethodsApi, turning responses into domain models with
 * Result.map so that failures pass through unchanged. getPaymentMethods caches two loyalty values,
 * and getPriorityState later returns them. A MutableSharedFlow carries change signals, which
 * notifyCardsChanged and setPriorityCard emit into.
 */
package paymentmethod.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.Pair
import payment.AvailablePaymentsMethods
import payment.BindSPayCardDetails
import payment.PaymentMethod
import app.payment.api.PaymentMethodsApi
import app.payment.mapper.toCashbackModel
import app.payment.mapper.toPaymentMethod
import app.payment.mapper.toTariffType
import app.payment.mapper.toWalletType
import paymentmethod.request.PriorityCardBody
import paymentmethod.request.SPayBody
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

internal class PaymentMethodsRepositoryImpl(
    private val api: PaymentMethodsApi
) : PaymentMethodsRepository {

    /**
     * Stays false, and cardCount stays 0, until a getPaymentMethods call succeeds.
     */
    private var hasPriorityCard = false
    /**
     * Holds loyaltySettings.cashbackPercent from the last successful fetch.
     */
    private var cardCount = 0

    /**
     * With no replay or buffer, emit suspends until current subscribers receive the value, and a
     * signal sent with no subscribers is lost.
     */
    private val mutableChanges = MutableSharedFlow<Unit>()
    /**
     * A read-only view is exposed so that only this class can emit.
     */
    private val changes = mutableChanges.asSharedFlow()

    override suspend fun deleteCard(cardId: String): Result<Unit> {
        return api.deleteCard(cardId)
    }

    override suspend fun bindCard(): Result<String> {

        val result = api.addCard()

        // Only formUrl is kept from a successful response.
        return result.map { it.formUrl }
    }

    override fun getChanges() = changes

    override suspend fun bindCardFromSPay(link: String): Result<BindSPayCardDetails> {
        val result = api.bindSPayCard(SPayBody(deepLink = link))

        return result.map { it.sPay.toCashbackModel() }
    }

    override suspend fun notifyCardsChanged() {
        mutableChanges.emit(Unit)
    }

    override suspend fun getPaymentMethods(
        source: String,
        sourceId: String?,
        tariffMode: TariffTypeForPayment?,
        tariffPackageId: String?
    ): Result<AvailablePaymentsMethods> {

        // A null tariffMode stays null and is passed to the API as null.
        val tariffType = tariffMode?.toTariffType()

        val result = api.getPaymentMethods(
            source = source,
            sourceId = sourceId,
            tariffMode = tariffType,
            tariffPackageId = tariffPackageId
        )

        // map runs only on success, so a failed call leaves the cached state untouched. A missing
        // spendingBonuses counts as false.
        return result.map { paymentMethodsResponse ->
            // Remembered for getPriorityState()
            hasPriorityCard = paymentMethodsResponse.loyaltySettings.spendingBonuses?.isEnabled == true
            cardCount = paymentMethodsResponse.loyaltySettings.cashbackPercent

            paymentMethodsResponse.toPaymentMethod()
        }
    }

    override suspend fun setPriorityCard(id: String, type: PaymentMethod.SourceType): Result<Unit> {
        val response = api.setPaymentMethodsPriority(
            PriorityCardBody(paymentMethodId = id, type = type.toWalletType())
        )

        // Emitted whether or not the request succeeded, and before the response is returned.
        mutableChanges.emit(Unit)
        return response
    }

    override fun getPriorityState(): Pair<Boolean, Int> = Pair(hasPriorityCard, cardCount)
}
