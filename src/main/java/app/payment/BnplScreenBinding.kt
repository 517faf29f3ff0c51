package app.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of the SDK's payment-in-parts screen that its compiled collectors write into and no file
 * holds: the plan's header (BnplHeaderCollector) and the list of payments (CardListCollector). The screen
 * itself is unbuilt, and the SDK's screens are never opened (the SPaySdkApp stand-in is never ready).
 */
class ListBinding(
    private val rootView: View,
    @JvmField val headerText: TextView,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A section of the payment-in-parts schedule: whether it is the payment due now (ItemDiffCallback). */
class BnplSectionState(@JvmField val isCurrentPayment: Boolean)
