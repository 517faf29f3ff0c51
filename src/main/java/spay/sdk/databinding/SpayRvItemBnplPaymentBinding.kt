package spay.sdk.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a row of the BNPL payment schedule (layout `spay_rv_item_bnpl_payment`), as
 * `BnplPaymentItemInflater` inflates and finds them: the payment's amount and the plan's total.
 */
class SpayRvItemBnplPaymentBinding(
    private val rootView: ConstraintLayout,
    val spaySloTvAmount: AppCompatTextView,
    val spaySloTvAmountBnplTotal: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
