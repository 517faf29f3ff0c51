/*
 * Resumes RedirectViewModel.checkToken after a suspension. invokeSuspend saves the resumed value
 * in input and marks pc. It then calls checkToken again with this continuation, passing the owner,
 * null merchant data and needsRefresh false.
 */
package app.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class TokenCheckContinuation(
    val owner: RedirectViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var input: Any? = null
    var pc: Int = 0
    var interactor: RedirectViewModel? = null
    var tool: ListOfCardsResponseBody.PaymentToolInfo.Tool? = null
    var merchantData: MerchantData? = null
    var cardToken: String? = null
    var orderId: String? = null
    var needsRefresh: Boolean = false
    override fun invokeSuspend(input: Any?): Any? {
        this.input = input
        // Only the sign bit is set here. The lower bits of pc keep their value.
        pc = pc or Int.MIN_VALUE
        return RedirectViewModel.checkToken(
            owner = owner,
            merchantData = null,
            needsRefresh = false,
            continuation = this
        )
    }
}
