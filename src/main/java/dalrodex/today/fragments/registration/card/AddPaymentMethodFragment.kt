/*
 * Lets the user add a payment method, either a card through a web acquiring form or a wallet
 * payment through the injected SPayGateway. Button taps go to AddPaymentMethodViewModel, which
 * answers with state, navigation events and error messages. The fragment renders these by toggling
 * buttons and a progress bar, launching the form activity or the gateway, and showing dialogs. A
 * finished wallet payment is reported to the parent as a fragment result before going back. A
 * header icon opens a bottom sheet offering support, an app restart or dismissal.
 */
package dalrodex.today.fragments.registration.card

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import designsystem.R as DesignR
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withMviArguments
import app.helpers.DialogUtils as DialogHelper
import helpers.MailHelper as EmailHelper
import javax.inject.Inject
import payment.SPayModel
import paymentmethods.presentation.AddPaymentMethodViewModel
import paymentmethods.presentation.FormUrlNavigation
import paymentmethods.presentation.SPayNavigation
import payment2.SPayGateway
import app.legacy.BlockingGetSessionIdUseCase
import spay.sdk.api.SdkReadyCheckResult
import dalrodex.today.R
import dalrodex.today.DalroDexApplication
import dalrodex.today.core.views.BaseMviFragment
import dalrodex.today.databinding.FragmentAddPaymentMethodBinding
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity

@AndroidEntryPoint
class AddPaymentMethodFragment : Hilt_AddPaymentMethodFragment(
    R.layout.fragment_add_payment_method
) {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var sberPayManager: SPayGateway

    @Inject
    lateinit var useCase: BlockingGetSessionIdUseCase

    private val binding by viewBinding(FragmentAddPaymentMethodBinding::bind)

    /**
     * Built lazily because requireContext() needs an attached fragment, and the same dialog is
     * reused on every header tap. The safe calls mean a button missing from the layout simply gets
     * no listener.
     */
    private val bottomSheet by lazy {
        BottomSheetDialog(requireContext(), DesignR.style.BottomSheetDialogTheme).apply {
            setContentView(R.layout.layout_support_bottom_dialog)
            findViewById<TextView>(R.id.btn_support)?.setOnClickAction { openSupport() }
            findViewById<TextView>(R.id.btn_change_card)?.setOnClickAction { finishPaymentFlow() }
            findViewById<TextView>(R.id.cancel_button)?.setOnClickAction { dismiss() }
        }
    }

    private val viewModel: AddPaymentMethodViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreenShown()
        setupClickListeners()
        observeViewModel()
        // Only a Ready result reports true to the view model; any other check result reports
        // false.
        sberPayManager.checkReady {
            viewModel.onViewCreated(it is SdkReadyCheckResult.Ready)
        }
        // The flag is removed before starting, so recreating the view, since the arguments stay
        // with the fragment, does not call onAddCardClick a second time.
        if (arguments?.getBoolean("EXTRA_AUTO_START") == true) {
            arguments?.remove("EXTRA_AUTO_START")
            viewModel.onAddCardClick()
        }

        setupViews()
    }

    private fun observeViewModel() {
        observeState()
        observeAcquiringResult()
        observeErrors()
    }

    private fun observeAcquiringResult() {
        // Observed with viewLifecycleOwner, so the observer goes away with the view; event types
        // other than the two handled here do nothing.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FormUrlNavigation -> openAcquiringForm(event.formUrl)
                is SPayNavigation -> startSPay(event.sPayModel)
            }

        }
    }

    private fun observeState() {
        with(binding) {
            viewModel.state.observe(viewLifecycleOwner) { state ->
                if (state.isLoading) {
                    disableButtons()
                    progressBar.setVisible()
                } else {
                    enableButtons()
                    progressBar.setGone()
                }
                primaryCard.setVisibleIf(state.isSberPayEnabled)
                if (state.sPayComplete) {
                    // The result is set before onBackClick so the parent's listener for
                    // SPAY_REQUEST_KEY receives true.
                    setFragmentResult(
                        "SPAY_REQUEST_KEY",
                        bundleOf("SPAY_RESULT_KEY" to true)
                    )
                    viewModel.onBackClick()
                }
            }
        }
    }

    private fun openAcquiringForm(formUrl: String) {
        // With no activity attached the form is silently not opened.
        activity?.let {
            SberAcquiringActivity.start(
                url = formUrl,
                title = getString(R.string.payment_acquiring),
                activity = it
            )
        }
    }

    private fun startSPay(sPayModel: SPayModel) {
        // success is nullable: true reports the order id as the bank invoice id, false with a
        // message shows a dialog, and null or false without a message shows nothing. In every case
        // onLoadingHidden runs afterwards.
        sberPayManager.pay(sPayModel, requireContext()) { success, msg ->
            if (success == true) {
                viewModel.onSPaySuccess(bankInvoiceId = sPayModel.orderId)
            } else if (success == false && msg != null) {
                showErrorDialog(msg)
            }
            viewModel.onLoadingHidden()
        }
    }

    private fun openSupport() {
        bottomSheet.dismiss()
        // Without a session id, support is reached by e-mail
        if (useCase() == null) {
            EmailHelper.sendEmail("support@carsharing.example", requireContext())
            return
        }
        // With a session, the support URL from the current state opens in a WebViewFragment, or
        // FeedbackFragment opens when the state has none. Both replace fragment_container and join
        // the back stack, so Back returns here.
        viewModel.state.value?.supportWebViewParams?.let {
            parentFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, WebViewFragment.newInstance(it.url, null))
                addToBackStack(null)
                commit()
            }
        } ?: run {
            parentFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, FeedbackFragment())
                addToBackStack(null)
                commit()
            }
        }
    }

    private fun showErrorDialog(msg: String) {
        val context = requireContext()
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.alert_error_title))
            .setMessage(msg)
            .setPositiveButton(
                getString(R.string.info_sheet_dismiss)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        // Set before show() so the button colour is applied when the dialog appears.
        alertDialog.setOnShowListener(
            DialogHelper.ButtonColorListener(
                alertDialog,
                context,
                DesignR.color.dialog_button
            )
        )
        alertDialog.show()
    }

    private fun disableButtons() {
        with(binding) {
            primaryCard.isEnabled = false
            secondaryCard.isEnabled = false
        }
    }

    private fun enableButtons() {
        with(binding) {
            primaryCard.isEnabled = true
            secondaryCard.isEnabled = true
        }
    }

    private fun observeErrors() {
        // Each message emitted by formUrl is shown as an error dialog.
        viewModel.formUrl.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }
    }

    private fun setupViews() {
        with(binding.headerBinding) {
            // The top margin is zeroed only when the flag is true; if it is false or absent the
            // layout margin stays. The cast requires the header root to have margin layout params.
            arguments?.getBoolean("EXTRA_FROM_NEW_REG")?.let {
                if (it) {
                    (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                }
            }
            container.setVisible()
            iconStart.setInvisible()
            iconEnd.setVisible()

            // The end icon is the only way to reach the support bottom sheet.
            iconEnd.setOnClickAction {
                analytics.trackPaymentMethodClick()
                bottomSheet.show()
            }
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            secondaryCard.setOnClickAction {
                analytics.trackSubmit()
                viewModel.onAddCardClick()
            }

            primaryCard.setOnClickAction {
                analytics.trackCancel()
                viewModel.onSPayClick()
            }
        }
    }

    private fun finishPaymentFlow() {
        bottomSheet.dismiss()
        (requireActivity().application as DalroDexApplication).clearAndRestartApp(activity)
    }

    companion object {
        /**
         * EXTRA_FROM_NEW_REG is always true here; isAutoStart defaults to false, so add-card only
         * starts on its own when the caller asks.
         */
        fun newInstance(
            isAutoStart: Boolean = false,
        ): BaseMviFragment {
            return AddPaymentMethodFragment().withMviArguments(
                "EXTRA_FROM_NEW_REG" to true,
                "EXTRA_AUTO_START" to isAutoStart,
            )
        }
    }
}
