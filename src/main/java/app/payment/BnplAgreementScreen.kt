package app.payment

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import spay.sdk.R

// The payment SDK's BNPL agreement screen (BnplAgreementFragment): its binding, its route and events,
// which no file holds.

/**
 * The views of the agreement screen: the content above the return button, its title (TitleTextCollector
 * writes it), the page, share and return.
 */
class BnplAgreementBinding(
    private val rootView: View,
    val contentLayout: View,
    val titleView: TextView,
    val webView: WebView,
    val shareIcon: Button,
    val returnButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): BnplAgreementBinding {
            val view = inflater.inflate(R.layout.spay_layout_bnpl_agreement, null, false)
            return BnplAgreementBinding(
                view,
                view.requireViewById(R.id.spay_lba_content),
                view.requireViewById(R.id.spay_lba_tv_title),
                view.requireViewById(R.id.spay_lba_web_view),
                view.requireViewById(R.id.spay_lba_share),
                view.requireViewById(R.id.spay_lba_return),
            )
        }
    }
}

/** The agreement screen's view model as its screen names it: the session that handles the page's link. */
typealias UrlProcessInterface = PaymentSession

/** The order screen's route while it shows a button's page ([link]: the BNPL agreement's address). */
class ActionButtonState(@JvmField val mode: OrderScreenContentState, @JvmField val link: String? = null) : BaseRoute()

/** The agreement screen came into the user's view. */
object AgreementShown : Destination()

/** The agreement screen left the user's view. */
object AgreementHidden : Destination()

/** Back from the agreement to the payment-in-parts screen. */
object PartsBack : BaseHolder()

/** The agreement screen's analytics actions, as `BnplShareViewModel` names [MetricAction]. */
typealias WebViewAction = MetricAction
