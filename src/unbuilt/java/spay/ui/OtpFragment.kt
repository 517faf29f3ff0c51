/*
 * One-time password screen where the code can arrive by typing, by an activity result or by an SMS
 * Retriever broadcast, and each path reaches the view model as OTPTyped. bindState mirrors view
 * model flows onto the views and turns order updates and authorization events into navigation. SMS
 * listening follows the start/stop cycle: onStart sends StartSmsListening and registers a new
 * receiver, and onStop sends EmptyTransactionSection and unregisters it. setupListeners wires the
 * buttons and the code field and then requests SMS consent.
 */
package spay.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import ho.B
import payment.AppEvent
import app.payment.AppStateHolder
import app.payment.EmptyTransactionSection
import payment.FragmentOneTimePasswordBinding
import app.payment.OtpViewModel
import payment.SpayOtpListener
import payment.StartSmsListening
import app.payment.TitleText
import spay.sdk.R
import spay.sdk.utils.receiver.OtpReceiver
import spay.sdk.utils.receiver.OtpReceiverListener

internal class OtpFragment : BaseFragment<OtpViewModel, FragmentOneTimePasswordBinding>() {
    /**
     * Replaced with a new receiver on every onStart and unregistered in onStop.
     */
    private var otpReceiver: OtpReceiver? = null
    override val viewModelClass = OtpViewModel::class.java

    override fun createBinding(): FragmentOneTimePasswordBinding {
        return FragmentOneTimePasswordBinding.inflate(layoutInflater)
    }

    override fun loadConfig() {
        // If AppStateHolder has no instance, config keeps its previous value and the launch config
        // is not consumed.
        AppStateHolder.instance?.let {
            config = it.component.appStateConfigProvider()
            it.component.consumeLaunchConfig()
        }
    }

    override fun bindState() {
        val context = requireContext()
        with(binding) {
            lifecycleFlow(viewModel.isLoading) { isLoading ->
                submitButton.isEnabled = !isLoading
            }

            lifecycleFlow(viewModel.businessErrorFlow.B()) { error ->
                errorMessageTv.text = context.getString(error)
            }

            lifecycleFlow(viewModel.otpMessage) { message ->
                messageTv.text = message.toText(context)
            }

            lifecycleFlow(viewModel.orderUpdateReducer) { item ->
                when (item) {
                    is OrderUpdateUiAction.Fail -> {
                        findNavController().navigateSafe(R.id.spayPayBindingErrorFragment)
                    }

                    is OrderUpdateUiAction.Success -> {
                        findNavController().navigateSafe(R.id.spayPayBindingSuccessFragment)
                    }

                    is OrderUpdateUiAction.RequestMoreInfo -> {
                        // The more-info page gets the client order id and a redirect URI built
                        // from the parsed SDK id as query parameters, and is then passed to the
                        // WebView screen as its home URL.
                        val uri = item.uri.toUri().buildUpon().appendQueryParameter(
                            QueryParamKeys.clientOrderIdQueryParamKey,
                            config.clientOrderId
                        ).appendQueryParameter(
                            QueryParamKeys.redirectUriQueryParamKey,
                            "https://${config.parsedSdkId}.callback.example/callback"
                        ).build()
                        findNavController().navigateSafe(
                            R.id.spayPhoneNumberAuthViaWebViewFragment,
                            bundleOf(HomeUrlKey to uri.toString())
                        )
                    }
                }
            }

            // The error text is shown only while otpError is true; its content comes from
            // businessErrorFlow as a string resource.
            lifecycleFlow(viewModel.otpError) { hasError ->
                errorMessageTv.visibility = if (hasError) View.VISIBLE else View.GONE
            }

            lifecycleFlow(viewModel.appEvents.B()) { event ->
                if (event is AppEvent.Authorized) {
                    findNavController().navigateSafe(R.id.spayEnterCardFragment)
                }
            }

            // A null expiry shows the plain retry label; otherwise the button shows the
            // remaining-time text.
            lifecycleFlow(viewModel.expiresAt.B()) { expiresAt ->
                retryBtn.text = expiresAt?.toTimerText() ?: Labels().retry
            }
        }
    }

    override fun setupListeners() {
        with(binding) {
            cancelBtn.safeClickListener {
                findNavController().popBackStack()
            }

            submitButton.safeClickListener {
                viewModel.handleIntention(TitleText)
            }

            retryBtn.safeClickListener {
                viewModel.handleIntention(OtpViewModel.CallbackIntention.ResendOtpButtonDidTap)
            }

            // Filling the field sends OTPTyped with the code and clearing it sends OTPDidClear, so
            // the view model follows what the field holds.
            otpCodeEt.setSpayOtpListener(object : SpayOtpListener {
                override fun onOtpEntered(otp: String) {
                    viewModel.handleIntention(OtpViewModel.CallbackIntention.OTPTyped(otp))
                }

                override fun onOtpCleared() {
                    viewModel.handleIntention(OtpViewModel.CallbackIntention.OTPDidClear)
                }
            })

            requestSmsConsent()
        }
    }

    fun requestSmsConsent() {
        // A null sender lets the consent request match messages from any sender; only failures are
        // acted on, through onSmsRetrieveFailure.
        val task: Task<Void> = SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
        task.addOnSuccessListener {  }
            .addOnFailureListener { onSmsRetrieveFailure(it) }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 200 are handled; a cancelled result, missing data or a
        // missing message extra is ignored.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message != null) {
                    // The whole message text is sent as the typed code, the same as in the
                    // broadcast path.
                    viewModel.handleIntention(OtpViewModel.CallbackIntention.OTPTyped(message))
                }
            }
        }
    }

    private fun onSmsRetrieveFailure(error: java.lang.Exception) {
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleIntention(StartSmsListening)
        val receiver = OtpReceiver()
        otpReceiver = receiver
        receiver.listener = object : OtpReceiverListener {
            override fun triggerOTPReceivedEvent(bundle: Bundle) {
                // The broadcast bundle is turned back into an Intent, taking its action from the
                // "action" entry and the bundle as its extras, so the action and the message extra
                // can be checked.
                val action = Intent(bundle.getString("action"))
                action.putExtras(bundle)
                if (action.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                    val otp = action.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    if (otp != null) {
                        viewModel.handleIntention(OtpViewModel.CallbackIntention.OTPTyped(otp))
                    }
                }
            }
        }
        // Only senders holding the SmsRetriever send permission can deliver, and the receiver is
        // exported so that Google Play services, which sends the broadcast, can reach it.
        ContextCompat.registerReceiver(
            requireContext(),
            otpReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Sent before the receiver is unregistered, mirroring StartSmsListening in onStart.
        viewModel.handleIntention(EmptyTransactionSection)
        requireActivity().unregisterReceiver(otpReceiver)
    }
}
