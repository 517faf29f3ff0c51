package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import spay.sdk.R

// View bindings of the payment SDK's screens that the first commit's compiled collectors write into and
// no file holds; each has the views its collector sets. The screens themselves are unbuilt, and the
// SDK's screens are never opened (the SPaySdkApp stand-in is never ready).

/**
 * The fraud deny-block screen's views (spay.ui.FraudDenyBlockFragment) that its texts' collector
 * (CardTextCollector) sets: the header, the decline text and the decline button.
 */
class FraudDenyBlockBinding(
    private val rootView: View,
    @JvmField val headerView: TextView,
    @JvmField val declineTextView: TextView,
    @JvmField val declineButtonView: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FraudDenyBlockBinding {
            val view = inflater.inflate(R.layout.spay_layout_fraud_deny_block, null, false)
            return FraudDenyBlockBinding(
                view,
                view.requireViewById(R.id.spay_lfdb_tv_header),
                view.requireViewById(R.id.spay_lfdb_tv_decline_text),
                view.requireViewById(R.id.spay_lfdb_mb_decline),
            )
        }
    }
}

/** The fraud deny screen's views (spay.ui.FraudDenyFragment): the verdict's message and title, the "other ways to pay" button. */
class FraudDenyBinding(
    private val rootView: View,
    @JvmField val messageView: AppCompatTextView,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val toPaymentMethodsButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The fraud review screen's texts (CardInfoCollector): its header, text and the confirm, decline and inform buttons. */
class InfoScreenBinding(
    private val rootView: View,
    @JvmField val headerView: TextView,
    @JvmField val textView: TextView,
    @JvmField val confirmButton: Button,
    @JvmField val declineButton: Button,
    @JvmField val informButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A screen's message (ViewTextEmitter). */
class TextBinding(private val rootView: View, @JvmField val messageView: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** An amount and the crossed-out amount beside it (ResultTextCollector). */
class ResultBinding(
    private val rootView: View,
    @JvmField val primaryText: AppCompatTextView,
    @JvmField val crossedOutText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** What ResultTextCollector shows: the amount's text and, when there is one, the crossed-out amount. */
class DisplayTexts(@JvmField val text: TextSpec, @JvmField val crossedOutText: ResourceText?)

/** The card selection list's header row (CardSelectionHeaderInflater); the first commit names none of its views. */
class SpayRvItemCardSelectionHeaderBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpayRvItemCardSelectionHeaderBinding {
            val root = inflater.inflate(R.layout.spay_rv_item_card_selection_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return SpayRvItemCardSelectionHeaderBinding(root)
        }
    }
}

/**
 * The user profile screen's views (spay.ui.UserProfileFragment makes it): the info text, the pay and
 * quit buttons, and the user's icon, e-mail, name and phone (ReceiptEmitter shows the user).
 */
class WalletStateHolder(
    private val rootView: ConstraintLayout,
    @JvmField val infoView: AppCompatTextView,
    @JvmField val payButton: MaterialButton,
    @JvmField val quitButton: MaterialButton,
    @JvmField val userIcon: ShapeableImageView,
    @JvmField val userMail: TextView,
    @JvmField val userName: TextView,
    @JvmField val userPhone: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
