/*
 * Shows the deprecated-SDK-version error layout on BaseFragment with
 * SdkVersionDeprecatedViewModel. The binding keeps the root and a card view. Clicks on the card go
 * to PaymentMethodsCardClickListener, which receives this fragment and a LongRef that it shares
 * across clicks.
 */
package spay.ui

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings
import app.payment.PaymentMethodsCardClickListener
import app.payment.SdkConfig
import app.payment.SdkVersionDeprecatedBinding
import app.payment.SdkVersionDeprecatedViewModel
import spay.sdk.R

internal class SdkVersionDeprecatedFragment : BaseFragment<SdkVersionDeprecatedViewModel, SdkVersionDeprecatedBinding>() {
    override fun getViewModelClass(): Class<SdkVersionDeprecatedViewModel> =
        SdkVersionDeprecatedViewModel::class.java

    /**
     * Two text views are only checked for presence. If one is missing, id holds its ID, and the
     * exception names it.
     */
    override fun createBinding(): SdkVersionDeprecatedBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_sdk_version_deprecated_error, null, false)
        var id = R.id.spay_slsvde_actv_to_payment_methods
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
            id = R.id.spay_slsvde_cv_to_payment_methods
            val cardView = ViewBindings.findChildViewById<CardView>(view, id)
            if (cardView != null) {
                // The inflated root must be a FrameLayout, or the cast throws.
                val root = view as FrameLayout
                id = R.id.spay_slsvde_tv_otp_error
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    return SdkVersionDeprecatedBinding(root, cardView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadConfig() {
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun setupListeners() {
        val cardView = (binding ?: throw BindingErrors.notInitialized).cardView
        // Mutable holder shared with the click listener
        val lastClick = Ref.LongRef()
        // A new LongRef starting at zero is made on each call, so its value does not carry over to
        // a recreated view.
        cardView.setOnClickListener(PaymentMethodsCardClickListener(lastClick, this))
    }
}
