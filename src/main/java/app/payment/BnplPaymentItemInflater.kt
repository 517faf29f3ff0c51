/*
 * Builds the view binding for one BNPL payment list item by inflating spay_rv_item_bnpl_payment
 * and resolving its two text views. If either view cannot be found, it throws instead of returning
 * a partial binding.
 */
package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import spay.sdk.R
import spay.sdk.databinding.SpayRvItemBnplPaymentBinding

private object BnplPaymentItemInflater : (LayoutInflater, ViewGroup, Boolean) -> SpayRvItemBnplPaymentBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): SpayRvItemBnplPaymentBinding {
        // The layout is always inflated with attachToRoot false, and p3 alone decides whether root
        // is added to p2 on the next lines.
        val root: View = p1.inflate(R.layout.spay_rv_item_bnpl_payment, p2, false)
        if (p3) {
            p2.addView(root)
        }

        // Holds the id of the view currently being looked up, reported if it is missing
        var id = R.id.spay_slo_tv_amount
        val spaySloTvAmount = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
        if (spaySloTvAmount != null) {
            // id is updated before each lookup, so the exception below names whichever view was
            // missing: the first view if both are absent.
            id = R.id.spay_slo_tv_amount_bnpl_total
            val spaySloTvAmountBnplTotal =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id)
            if (spaySloTvAmountBnplTotal != null) {
                return SpayRvItemBnplPaymentBinding(
                    root as ConstraintLayout, spaySloTvAmount, spaySloTvAmountBnplTotal
                )
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
