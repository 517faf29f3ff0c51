/*
 * Shows an order screen for paying in installments: it inflates and checks the layout into a
 * BnplOrderBinding, mirrors seven view-model streams onto the views while the fragment is at least
 * STARTED, and turns user actions into view-model events. Clicks on the apply and decline buttons
 * and changes of the agreement checkbox become ApplyInstallmentsClicked,
 * DeclineInstallmentsClicked and AgreementChecked events, and onStart and onStop send
 * BnplOrderStarted and BnplOrderStopped. The apply button's enabled state is written both by the
 * isApproved stream and by the checkbox listener, so whichever writes last decides it.
 */
package spay.ui

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton

import flow.toFlow

import kotlinx.coroutines.launch

import payment.AgreementChecked
import app.payment.SdkConfig
import payment.ApplyInstallmentsClicked
import spay.ui.BnplOrderBinding
import payment.BnplOrderStarted
import payment.BnplOrderStopped
import payment.BnplViewModel
import payment.DeclineInstallmentsClicked
import app.payment.MultiTypeAdapter

import spay.sdk.R

internal class BnplOrderFragment :
    BaseFragment<BnplViewModel, BnplOrderBinding>() {

    override val viewModelClass: Class<BnplViewModel>
        get() = BnplViewModel::class.java

    // Inflates the layout and fails with the name of the first required view that is missing.
    override fun createBinding(): BnplOrderBinding {
        // Inflated without a parent, so the layout's own root becomes the binding root and is not
        // attached anywhere yet.
        val view = layoutInflater.inflate(R.layout.spay_layout_order_bnpl, null, false)
        // viewId always holds the id of the lookup in progress, so when one returns null the error
        // below names exactly that view; if spay_slob_actv_header is absent, for example, the
        // message ends with that view's resource name.
        var viewId = R.id.spay_commission
        val commission = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
        if (commission != null) {
            viewId = R.id.spay_lob_mb_apply_payment_in_installments
            val applyButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId)
            if (applyButton != null) {
                viewId = R.id.spay_lob_mb_decline_payment_in_installments
                val declineButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId)
                if (declineButton != null) {
                    viewId = R.id.spay_slob_actv_agreement_conditions
                    val agreementConditions = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
                    if (agreementConditions != null) {
                        viewId = R.id.spay_slob_actv_header
                        val header = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
                        if (header != null) {
                            viewId = R.id.spay_slob_actv_total
                            val total = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
                            if (total != null) {
                                viewId = R.id.spay_slob_chck_agreement_conditions
                                val agreementCheckBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, viewId)
                                if (agreementCheckBox != null) {
                                    viewId = R.id.spay_slob_fl_total
                                    // The FrameLayout and ConstraintLayout lookups only prove that
                                    // those views exist; their results are not passed to the
                                    // binding.
                                    if (ViewBindings.findChildViewById<FrameLayout>(view, viewId) != null) {
                                        viewId = R.id.spay_slob_root
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) != null) {
                                            viewId = R.id.spay_slob_rv_bnpl_payment_count
                                            val paymentCount = ViewBindings.findChildViewById<RecyclerView>(view, viewId)
                                            if (paymentCount != null) {
                                                // The cast throws ClassCastException rather than the
                                                // NullPointerException below if the inflated root is
                                                // not a NestedScrollView.
                                                return BnplOrderBinding(
                                                    view as NestedScrollView, commission, applyButton, declineButton,
                                                    agreementConditions, header, total, agreementCheckBox, paymentCount
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and viewId is then the id of that failed
        // lookup.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Without a component in SdkConfig, config keeps its previous value.
     */
    override fun loadConfig() {
        val component = SdkConfig.component
        if (component != null) {
            config = component.getConfig()
        }
    }

    override fun bindListeners() {
        binding.spayLobMbApplyPaymentInInstallments.setOnClickListener(::onPayNowClick)
        binding.spayLobMbDeclinePaymentInInstallments.setOnClickListener(::onDeclineClick)
    }

    override fun bindState() {
        // Each collector below runs only while the lifecycle is at least STARTED;
        // repeatOnLifecycle cancels it on stop and starts a new collection on the next start. Here
        // the decline button is disabled while loading is true and enabled again when it turns
        // false.
        val loadingState = viewModel.loadingState.toFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingState.collect { isLoading ->
                    binding.spayLobMbDeclinePaymentInInstallments.isEnabled = !isLoading
                }
            }
        }

        // Because of the as? cast, emissions are dropped without error when the list has no
        // adapter or one of another type.
        val paymentItems = viewModel.paymentItems.toFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentItems.collect { items ->
                    (binding.spaySlobRvBnplPaymentCount.adapter as? MultiTypeAdapter)?.submitList(items)
                }
            }
        }

        val bnplOfferText = viewModel.bnplOfferText.toFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bnplOfferText.collect { text ->
                    binding.spaySlobActvHeader.text = text
                }
            }
        }

        val bnplContractText = viewModel.bnplContractText.toFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bnplContractText.collect { text ->
                    binding.spaySlobActvAgreementConditions.text = text
                }
            }
        }

        // commissionText, userAgreement and isApproved are collected as they are, without toFlow.
        val commissionText = viewModel.commissionText
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                commissionText.collect { text ->
                    binding.spayCommission.text = text
                }
            }
        }

        // Setting isChecked to a different value fires the checkbox listener from
        // setAgreementListener, which sends AgreementChecked back to the view model and rewrites
        // the apply button's enabled state.
        val userAgreement = viewModel.userAgreement
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                userAgreement.collect { accepted ->
                    binding.spaySlobChckAgreementConditions.isChecked = accepted
                }
            }
        }

        // This competes with the checkbox listener for the apply button: if isApproved emits true
        // and the user then unchecks the box, the button stays disabled until isApproved emits
        // again.
        val isApproved = viewModel.isApproved
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isApproved.collect { approved ->
                    binding.spayLobMbApplyPaymentInInstallments.isEnabled = approved
                }
            }
        }
    }

    override fun setupListeners() {
        setAgreementListener()

        bindListeners()
    }

    fun setAgreementListener() {
        // Every change, whether made by the user or by the userAgreement collector, sends the new
        // state to the view model and enables apply only while the box is checked.
        binding.spaySlobChckAgreementConditions.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleEvent(AgreementChecked(isChecked))
            binding.spayLobMbApplyPaymentInInstallments.isEnabled = isChecked
        }
    }

    override fun onStart() {
        super.onStart()
        // A fragment can start and stop many times, so the view model may receive several
        // BnplOrderStarted and BnplOrderStopped pairs.
        viewModel.handleEvent(BnplOrderStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(BnplOrderStopped)
    }

    /**
     * The unused View parameter is kept so that the method reference fits View.OnClickListener.
     */
    private fun onPayNowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.handleEvent(ApplyInstallmentsClicked)
    }

    private fun onDeclineClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.handleEvent(DeclineInstallmentsClicked)
    }
}
