/*
 * A view binding for the failure layout: inflate builds the layout, looks up the title, the
 * subtitle and the button to the payment methods by id, and passes them with the root to the
 * constructor.
 */
package payment

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import spay.sdk.R

/** The payment SDK's failure screen's views (`PaymentFailureFragment`): title, subtitle and the way to the other methods. */
class FailurePaymentBinding(
    private val rootView: View,
    val spaySlfpActvTitle: AppCompatTextView,
    val spaySlfpActvSubtitle: AppCompatTextView,
    val spaySlfpMbToPaymentMethods: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FailurePaymentBinding {
            // Inflated with no parent, so the caller attaches getRoot() to its own container.
            val view = inflater.inflate(R.layout.spay_layout_failure_payment, null, false)
            // requireViewById throws if an id is missing from the layout, so a layout without any
            // of the three views fails here rather than at first use.
            return FailurePaymentBinding(
                view,
                view.requireViewById(R.id.spay_slfp_actv_title),
                view.requireViewById(R.id.spay_slfp_actv_subtitle),
                view.requireViewById(R.id.spay_slfp_mb_to_payment_methods),
            )
        }
    }
}
