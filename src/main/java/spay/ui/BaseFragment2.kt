/*
 * Base for the payment screens: it ties a view model and a view binding to the fragment lifecycle
 * and sends lifecycle events to the view model. A subclass supplies loadConfig, getViewModelClass
 * and createBinding, and may override the three listener and state hooks. The call order is fixed
 * by the final overrides. loadConfig runs in onAttach. onCreate builds the view model from the
 * host activity's factory, or reports an error result and finishes the activity when that factory
 * is null. onCreateView builds the binding and calls bindState, and onViewCreated applies insets
 * and then calls setupListeners and bindListeners.
 */
package spay.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.payment.BaseViewModel
import app.payment.ConfigData
import app.payment.CreateEvent
import app.payment.DefaultSessionRoute
import app.payment.NoopState
import app.payment.ResumeEvent
import app.payment.SdkConfig
import app.payment.StartEvent
import app.payment.StopEvent
import spay.sdk.RedirectActivity
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult

/**
 * VM is the screen's view model type and B its binding type; the host activity must be a
 * RedirectActivity, or the casts in onCreate throw.
 */
internal abstract class BaseFragment2<VM : BaseViewModel, B : ViewBinding> : Fragment() {
    /**
     * Set only when loadConfig finds its SDK component; otherwise it stays uninitialized.
     */
    lateinit var config: ConfigData

    /**
     * Assigned in onCreate only when the activity has a factory, so the lifecycle handlers check
     * isInitialized first.
     */
    lateinit var viewModel: VM
    /**
     * Null until onCreateView; every access in this class and its subclasses throws
     * BindingErrors.notInitialized while it is null.
     */
    var binding: B? = null

    // Открытые методы с дефолтной реализацией для переопределения
    open fun setupListeners() {
    }

    open fun bindListeners() {
    }

    open fun bindState() {
    }


    /**
     * ViewModelProvider returns the instance already held for this fragment, or creates one with
     * the activity's factory.
     */
    abstract fun getViewModelClass(): Class<VM>

    /**
     * Returning null makes onCreateView throw, so a screen must override this to show anything.
     */
    open fun createBinding(): B? {
        return null
    }

    /**
     * Called before super.onAttach, so config is set before onCreate reads it on the error path.
     */
    abstract fun loadConfig()

    final override fun onAttach(context: Context) {
        loadConfig()
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as RedirectActivity).factory?.let {
            viewModel = ViewModelProvider(
                this, (requireActivity() as RedirectActivity).factory!!
            )[getViewModelClass()]

            // CreateEvent is sent before any view exists, and the return skips the error report
            // below.
            viewModel.handleEvent(CreateEvent)
            return
        }
        // If SdkConfig.component was null in loadConfig, config is still uninitialized here and reading
        // it throws.
        SdkConfig.paymentResultHandler?.invoke(
            PaymentResult.Error(
                config.getTransactionId(),
                "000000000000",
                MerchantError.UnexpectedError("Ошибка внутренних компонентов SPaySdk")
            )
        )
        (requireActivity() as RedirectActivity).finish()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = createBinding()
        // Throws when createBinding returned null.
        val root = (binding ?: throw BindingErrors.notInitialized).root

        // Runs before onViewCreated, so state collection is launched before any click listener is
        // set.
        bindState()

        return root
    }

    final override fun onDestroy() {
        super.onDestroy()
        // With no view model the factory was missing, and the activity is finished here as well;
        // otherwise NoopState is sent.
        if (!::viewModel.isInitialized) {
            requireActivity().finish()
        } else {
            viewModel.handleEvent(NoopState.INSTANCE)
        }
    }

    /**
     * The pause, resume, start and stop handlers send events only when viewModel was set; on the
     * error path they do nothing.
     */
    override fun onPause() {
        super.onPause()
        if (::viewModel.isInitialized) viewModel.handleEvent(DefaultSessionRoute.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) viewModel.handleEvent(ResumeEvent)
    }

    override fun onStart() {
        super.onStart()
        if (::viewModel.isInitialized) viewModel.handleEvent(StartEvent)
    }

    override fun onStop() {
        super.onStop()
        if (::viewModel.isInitialized) viewModel.handleEvent(StopEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the root's content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener((binding ?: throw BindingErrors.notInitialized).root) { view, insets ->
            view.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
            )
            // Returning the insets instead of consuming them lets child views still receive them.
            insets
        }

        // setupListeners always runs before bindListeners.
        setupListeners()
        bindListeners()
    }
}
