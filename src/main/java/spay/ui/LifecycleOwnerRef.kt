/*
 * Drives a screen that shows a failure or no-internet image and two buttons, with every input
 * coming from NoActiveCardsViewModel. loadConfig pulls the config and the presenter context from
 * SdkConfig.component. bindState then opens three collectors that run only while the fragment is
 * at least STARTED: UI state picks the image, analytics events go to the presenter context, and
 * errors are drained. Buttons and the start/stop callbacks only send events to the view model.
 */
package spay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.flow.asSharedFlow

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.payment.CancelEvent
import app.payment.DefaultHandler
import app.payment.EmptyStateE
import app.payment.NoActiveCardsViewModel
import app.payment.PaymentBinding
import app.payment.PresenterContext
import app.payment.SdkConfig
import app.payment.SuccessScreen

import spay.sdk.R

internal class LifecycleOwnerRef :
    BaseFragment<NoActiveCardsViewModel, PaymentBinding>() {

    /**
     * Set only by loadConfig when a component exists. The analytics collector reads it, so reading
     * it while it is unset throws UninitializedPropertyAccessException.
     */
    lateinit var sdkServices: PresenterContext

    override fun getViewModelClass(): Class<NoActiveCardsViewModel> {
        return NoActiveCardsViewModel::class.java
    }

    override fun createBinding(): PaymentBinding {
        return PaymentBinding.inflate(layoutInflater)
    }

    override fun loadConfig() {
        val component = SdkConfig.component
        if (component != null) {
            config = component.getConfig()
            sdkServices = component.getPresenterContext()
        }
    }

    override fun bindState() {
        lifecycleScope.launch {
            // The offline state takes priority: isInternetAvailable false shows the no-internet
            // image, and any other state shows the failure image.
            viewModel.uiState.asSharedFlow().flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )
                .collect {
                    (if (!it.isInternetAvailable) {
                        R.drawable.spay_image_no_internet
                    } else {
                        R.drawable.spay_failure_payment_result
                    }).also {
                        (binding ?: throw BindingErrors.notInitialized).spayLnmcAcivImage.setImageResource(it)
                    }
                }
        }
        lifecycleScope.launch {
            // collectLatest cancels the tracking of an event still in progress when a newer event
            // arrives. Only CommonAnalyticsEvent is forwarded; other event types fall through the
            // when and are dropped.
            viewModel.analyticsEvent.asSharedFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    when (it) {
                        is AnalyticsDataEvent.CommonAnalyticsEvent -> {
                            sdkServices.track(it.analyticsEvent)
                        }
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.errors.asSharedFlow().flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect { }
        }
    }


    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).spayLnmcMbIssueCard.setOnClickListener {
            viewModel.handleEvent(SuccessScreen.instance)
        }
        (binding ?: throw BindingErrors.notInitialized).spayLnmcMbCancel.setOnClickListener {
            viewModel.handleEvent(CancelEvent)
        }
    }

    /**
     * EmptyStateE is sent on every start and DefaultHandler.instance on every stop, so each
     * visible period begins and ends with one event.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(EmptyStateE)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(DefaultHandler.instance)
    }
}
