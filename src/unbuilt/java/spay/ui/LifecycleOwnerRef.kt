package spay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.flow.asSharedFlow

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.payment.AppStateHolder
import payment.AppStateHolderFactory
import app.payment.DefaultHandler
import app.payment.EmptyStateE
import app.payment.NoActiveCardsViewModel
import app.payment.PaymentBinding
import payment.SdkServices
import app.payment.SuccessScreen

import spay.sdk.R

class LifecycleOwnerRef :
    BaseFragment<NoActiveCardsViewModel, PaymentBinding>() {

    /**
     * This must be set by loadConfig before any analytics event arrives. Reading the lateinit
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sdkServices: SdkServices

    override fun getViewModelClass(): Class<NoActiveCardsViewModel> {
        return NoActiveCardsViewModel::class.java
    }

    override fun inflateBinding(): ViewBinding {
        return PaymentBinding.inflate(layoutInflater)
    }

    override fun loadConfig() {
        val component = AppStateHolder.component
        if (component != null) {
            config = component.module.provideConfig()
            sdkServices = component.module.provideServices()
        }
    }

    override fun bindState() {
        lifecycleScope.launch {
            // The no-internet image shows when isInternetAvailable is false. Otherwise the failure
            // image shows.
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
                        binding.spayLnmcAcivImage.setImageResource(it)
                    }
                }
        }
        lifecycleScope.launch {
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
            // Errors are collected only while STARTED, and each value is discarded.
            viewModel.errors.asSharedFlow().flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect { }
        }
    }


    override fun bindListeners() {
        binding.spayLnmcMbIssueCard.setOnClickListener {
            viewModel.handleEvent(AppStateHolderFactory)
        }
        binding.spayLnmcMbCancel.setOnClickListener {
            viewModel.handleEvent(SuccessScreen)
        }
    }

    /**
     * EmptyStateE is sent on every start and DefaultHandler on every stop, after the super call,
     * so the pair repeats each time the fragment leaves the foreground and returns.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(EmptyStateE)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(DefaultHandler)
    }
}
