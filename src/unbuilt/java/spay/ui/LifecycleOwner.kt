/*
 * Renders a BnplViewModel screen with the selected card, commission, total, a payments list and an
 * agreement checkbox that gates the pay button. bindState starts seven collectors on view-model
 * flows, each active only while STARTED, and each writes straight into the binding. Taps and
 * checkbox changes become view-model events. The action and animationEffect flows go through
 * handleAction, which maps them to the same events the buttons send, so a view-model action and a
 * tap end the same way.
 */
package spay.ui

import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.flow.asSharedFlow

import kotlinx.coroutines.launch

import app.payment.SdkConfig
import app.payment.BnplViewModel
import app.payment.DefaultSmsRoute
import app.payment.EmptyCardState
import app.payment.LifecycleCollectAction
import app.payment.ListBinding
import app.payment.UpdateCheckBoxAgreementStatus

import spay.sdk.R

class LifecycleOwner : BaseFragment<BnplViewModel, ListBinding>() {

    override fun getViewModelClass(): Class<BnplViewModel> = BnplViewModel::class.java

    override fun inflateBinding(): ViewBinding = ListBinding.inflate(layoutInflater)

    override fun loadConfig() {
        val component = SdkConfig.component
        if (component != null) {
            config = component.getConfig()
        }
    }

    override fun bindState() {
        with(binding) {
            lifecycleScope.launch {
                viewModel.state.asSharedFlow()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        // A null state or no selected card shows the no-card icon and null digits.
                        // The arrow shows only when lastDigits is non-null and isEmptyCard()
                        // returns false, because null == false is false.
                        val selectedCard = it?.selectedCard
                        spaySloIncludeSelectedCard.spayLsnlIvCardImage.setImageResource(
                            selectedCard?.imgId ?: R.drawable.spay_ic_no_card
                        )
                        spaySloIncludeSelectedCard.spayLsnlTvCardLastDigits.text =
                            selectedCard?.lastDigits?.maskCardFormat()
                        spaySloIncludeSelectedCard.spayLsnlIvArrowImage.isVisible =
                            selectedCard?.lastDigits?.isEmptyCard() == false
                    }
            }
            lifecycleScope.launch {
                viewModel.uiState.asSharedFlow()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect { status ->
                        spayCommission.text = status?.commission
                        spaySlobActvTotal.text = status?.amount
                        // A new adapter is built on each emission. Null payments set the adapter
                        // to null, which clears the list.
                        spayPaymentsList.adapter = status?.payments?.let {
                            BnplListAdapter(it, root.context)
                        }
                    }
            }
            lifecycleScope.launch {
                viewModel.effect.asSharedFlow()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                    }
            }
            lifecycleScope.launch {
                viewModel.action.asSharedFlow()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        handleAction(it)
                    }
            }
            lifecycleScope.launch {
                viewModel.animationEffect.asSharedFlow()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        handleAction(it)
                    }
            }
            // Setting isChecked fires the checkbox's change listener when the value changes. Once
            // bindListeners has run, this also sends UpdateCheckBoxAgreementStatus back to the
            // view model.
            lifecycleScope.launch {
                viewModel.canProceedFlow.flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                ).collect {
                    spaySlobChckAgreementConditions.isChecked = it
                    spayPayPartsBtn.isEnabled = it
                }
            }
            // The same flag shows or hides both the pay button and the card-selection button;
            // false hides both.
            lifecycleScope.launch {
                viewModel.loadingState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        spayPayPartsBtn.isVisible = it
                        spayCardSelectionButton.isVisible = it
                    }
            }
        }
    }

    /**
     * Each Action maps to one event: SmsOrder to DefaultSmsRoute, SelectCard to
     * LifecycleCollectAction, and Cancel to EmptyCardState. These match the pay, card-selection
     * and cancel buttons.
     */
    private fun handleAction(action: Action) {
        when (action) {
            SmsOrder -> {
                viewModel.handleEvent(DefaultSmsRoute)
            }
            SelectCard -> {
                viewModel.handleEvent(LifecycleCollectAction)
            }
            Cancel -> viewModel.handleEvent(EmptyCardState)
        }
    }

    override fun bindListeners() = with(binding) {
        spayCancelBtn.setOnClickListener { viewModel.handleEvent(EmptyCardState) }
        spayCardSelectionButton.setOnClickListener {
            viewModel.handleEvent(LifecycleCollectAction)
        }
        spayPayPartsBtn.setOnClickListener {
            viewModel.handleEvent(DefaultSmsRoute)
        }
        // The pay button is enabled locally at once, before canProceedFlow emits a new value.
        spaySlobChckAgreementConditions.setOnCheckedChangeListener { _, isChecked ->
            spayPayPartsBtn.isEnabled = isChecked
            viewModel.handleEvent(UpdateCheckBoxAgreementStatus(isChecked))
        }
    }

    /**
     * setupListeners and bindListeners attach the same listeners. Each call replaces the previous
     * ones, since a view keeps one click listener and a checkbox keeps one checked-change
     * listener.
     */
    override fun setupListeners() {
        bindListeners()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
