package app.payment

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import spay.sdk.R

// The payment SDK's no-active-cards screen (spay.ui.LifecycleOwnerRef): its binding and the state it reads
// from NoActiveCardsViewModel, which no file holds. The SDK's screens are never opened (the SPaySdkApp
// stand-in is never ready).

/** The views of the no-active-cards screen: its picture and its issue-card and cancel buttons. */
class PaymentBinding(
    private val rootView: View,
    val spayLnmcAcivImage: ImageView,
    val spayLnmcMbIssueCard: Button,
    val spayLnmcMbCancel: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): PaymentBinding {
            val view = inflater.inflate(R.layout.spay_layout_no_active_cards, null, false)
            return PaymentBinding(
                view,
                view.requireViewById(R.id.spay_lnmc_aciv_image),
                view.requireViewById(R.id.spay_lnmc_mb_issue_card),
                view.requireViewById(R.id.spay_lnmc_mb_cancel),
            )
        }
    }
}

/** What the no-active-cards screen shows: the no-internet picture once the connection is lost. */
data class NoActiveCardsUiState(val isInternetAvailable: Boolean = true)
