/*
 * Shows the fraud-deny screen on BaseFragment2 with FraudMonCheckViewModel. createBinding checks
 * the required child views and builds the binding. bindState launches FraudDenyStateCollector in
 * lifecycleScope with the view model's dialogState and the STARTED state. The single button sends
 * DenyPaymentMethodsClicked. Start and stop add DenyViewAppeared and DenyViewDisappeared after the
 * base class's own events.
 */
package spay.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import app.payment.DenyPaymentMethodsClicked
import app.payment.DenyViewAppeared
import app.payment.DenyViewDisappeared
import app.payment.FraudDenyBinding
import app.payment.FraudDenyStateCollector
import app.payment.FraudMonCheckViewModel
import app.payment.SdkConfig
import spay.sdk.R

internal class FraudDenyFragment : BaseFragment2<FraudMonCheckViewModel, FraudDenyBinding>() {

    override fun getViewModelClass(): Class<FraudMonCheckViewModel> = FraudMonCheckViewModel::class.java

    /**
     * Each view is looked up in turn, and id always holds the last ID tried. When a check fails,
     * the exception therefore names the missing view. For example, if the title is absent, the
     * message names spay_fd_actv_title.
     */
    override fun createBinding(): FraudDenyBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny, null, false)
        var id = R.id.spay_fd_actv_message
        val messageView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (messageView != null) {
            id = R.id.spay_fd_actv_title
            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (titleView != null) {
                id = R.id.spay_fd_llc_container
                // The container is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
                    // The inflated root itself must be a LinearLayoutCompat, or the cast throws.
                    val root = view as LinearLayoutCompat
                    id = R.id.spay_fdb_mb_to_payment_methods
                    val toPaymentMethodsButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (toPaymentMethodsButton != null) {
                        return FraudDenyBinding(root, messageView, titleView, toPaymentMethodsButton)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadConfig() {
        // When SdkConfig.component is null, config stays unset.
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).toPaymentMethodsButton.setOnClickListener {
            // viewModel is read when the click happens, not when the listener is set.
            viewModel.handleEvent(DenyPaymentMethodsClicked)
        }
    }

    override fun bindState() {
        with(binding ?: throw BindingErrors.notInitialized) {
            val dialogState = viewModel.dialogState
            // Passed to the collector together with the fragment, the flow and the binding.
            val state = Lifecycle.State.STARTED
            lifecycleScope.launch(
                block = FraudDenyStateCollector(this@FraudDenyFragment, state, dialogState, null, this)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent after the base StartEvent, so each start sends StartEvent and then
        // DenyViewAppeared.
        viewModel.handleEvent(DenyViewAppeared)
    }

    override fun onStop() {
        super.onStop()
        // DenyViewDisappeared follows the base StopEvent.
        viewModel.handleEvent(DenyViewDisappeared)
    }
}
