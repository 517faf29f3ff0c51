/*
 * Builds the action blocks for a penalty detail screen from the domain model and a corporate flag,
 * reading every label through the injected DebtInfo.
 */
package fines.penalty.ui

import app.designsystem.DebtInfo
import app.fines2.FinesPenaltyDetailsModel
import app.fines2.PaymentType
import app.penalty2.PenaltyDetails
import app.penalty2.PenaltyTextBlock
import dalrodex.today.R

internal class PenaltyBlocksFactory(
    private val resources: DebtInfo
) {

    fun createBlocks(
        penalty: FinesPenaltyDetailsModel,
        isCorporate: Boolean
    ): PenaltyDetails {
        // A corporate user never gets a payment block and gets disablePayment with its explanation
        // instead, while the dispute block depends only on canBeDisputed.
        return PenaltyDetails(
            payment = if (penalty.canBePayed && !isCorporate) {
                // PaymentType here is the imported app.fines2 type, because an explicit import
                // outranks the same-named enum in this package.
                val resId =
                    if (penalty.paymentType == PaymentType.INSTALLMENT) R.string.fines_pay_installment else R.string.fines_pay
                PenaltyTextBlock(resources.getString(resId))
            } else null,
            dispute = if (penalty.canBeDisputed)
                PenaltyTextBlock(
                    resources.getString(R.string.fines_dispute)
                )
            else null,
            disablePayment = if (isCorporate) {
                PenaltyTextBlock(
                    title = resources.getString(R.string.fines_corporate_payment_title),
                    description = resources.getString(R.string.fines_corporate_payment_text),
                    descriptionVisibility = true
                )
            } else null,
            penaltyId = penalty.id,
            penaltyType = penalty.penaltyType
        )
    }
}
