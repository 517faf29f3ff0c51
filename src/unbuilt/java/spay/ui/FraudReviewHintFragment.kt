/*
 * Shows the fraud-review hint screen on BaseFragment2 with FraudReviewHintViewModel; config is
 * read through SdkConfig.appComponent's component. The cancel button, the confirm button and the
 * hyperlink send CancelClick, DefaultPolicy2 and HyperlinkClick to handleHintEvent. bindState
 * launches two collectors in lifecycleScope with the STARTED state, one for uiState and one for
 * effects. Each start sends ScreenShown and each stop sends DefaultNavigationRoute, both after the
 * base class's own events.
 */
package spay.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import androidx.viewbinding.ViewBindings
import app.payment.CancelClick
import app.payment.DefaultNavigationRoute
import app.payment.DefaultPolicy2
import app.payment.FraudReviewEffectCollector
import app.payment.FraudReviewHintBinding
import app.payment.FraudReviewHintViewModel
import app.payment.FraudReviewStateCollector
import app.payment.HyperlinkClick
import app.payment.ScreenShown
import app.payment.SdkConfig
import spay.sdk.R

internal class FraudReviewHintFragment : BaseFragment2<FraudReviewHintViewModel, FraudReviewHintBinding>() {
    override fun getViewModelClass(): Class<FraudReviewHintViewModel> = FraudReviewHintViewModel::class.java

    /**
     * Five views are looked up in turn, and all of them are kept in the binding with the root. id
     * holds the last ID tried, so the exception names the first missing view. For example, if the
     * confirm button is absent, the message names spay_frh_mb_confirm.
     */
    override fun createBinding(): FraudReviewHintBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_review_hint, null, false)
        var id = R.id.spay_frh_actv_hyperlink
        val hyperlinkView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (hyperlinkView != null) {
            id = R.id.spay_frh_actv_message
            val messageView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (messageView != null) {
                id = R.id.spay_frh_actv_title
                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (titleView != null) {
                    // The inflated root must be a LinearLayoutCompat, or the cast throws.
                    val root = view as LinearLayoutCompat
                    id = R.id.spay_frh_mb_cancel
                    val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (cancelButton != null) {
                        id = R.id.spay_frh_mb_confirm
                        val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (confirmButton != null) {
                            return FraudReviewHintBinding(
                                root, hyperlinkView, messageView, titleView, cancelButton, confirmButton
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadConfig() {
        // A null appComponent leaves config unset, just as a null component does on the other
        // screens.
        SdkConfig.appComponent?.let { config = it.component.getConfig() }
    }

    override fun bindListeners() {
        with(binding ?: throw BindingErrors.notInitialized) {
            cancelButton.setOnClickListener {
                // Clicks go to handleHintEvent rather than the base handleEvent, and viewModel is
                // read at click time.
                viewModel.handleHintEvent(CancelClick)
            }
            confirmButton.setOnClickListener {
                viewModel.handleHintEvent(DefaultPolicy2)
            }
            hyperlinkView.setOnClickListener {
                viewModel.handleHintEvent(HyperlinkClick)
            }
        }
    }

    override fun bindState() {
        with(binding ?: throw BindingErrors.notInitialized) {
            // Both view-model streams are turned into flows with asFlow before being handed to
            // their collectors.
            val uiState = viewModel.uiState.asFlow()
            val state = Lifecycle.State.STARTED
            lifecycleScope.launch(
                block = FraudReviewStateCollector(this@FraudReviewHintFragment, state, uiState, null, this)
            )
            val effects = viewModel.effects.asFlow()
            // The effect collector gets the fragment as its last argument, where the state
            // collector gets the binding.
            lifecycleScope.launch(
                block = FraudReviewEffectCollector(
                    this@FraudReviewHintFragment, state, effects, null, this@FraudReviewHintFragment
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Follows the base StartEvent, so each start sends StartEvent and then ScreenShown.
        viewModel.handleHintEvent(ScreenShown)
    }

    override fun onStop() {
        super.onStop()
        // Follows the base StopEvent, so each stop sends StopEvent and then
        // DefaultNavigationRoute.
        viewModel.handleHintEvent(DefaultNavigationRoute)
    }
}
