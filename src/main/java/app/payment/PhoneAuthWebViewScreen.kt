package app.payment

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import spay.sdk.R

// The payment SDK's phone sign-in page screen (spay.ui.PhoneAuthWebViewFragment): its view model, view
// binding and events, which no file holds; each has what the screen and its pieces call. The SDK's
// screens are never opened (the SPaySdkApp stand-in is never ready).

/**
 * The sign-in page screen's view model: the screen's one-off effects, and the events of its pieces
 * (NetworkLostCallback, DelayedEventSender).
 */
internal class PhoneAuthWebViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    @JvmField val router: Router,
) : BaseViewModel(presenterContext, paymentSessionHolder, router) {

    /** What the screen does once: [DidStartWebView] hides its progress bar. */
    val viewEffects = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** Takes an event of the screen's pieces as [handleEvent] does. */
    fun send(event: Any) = handleEvent(event)

    /**
     * A lost network goes to the router ([notifyUnit]). The retry that [DelayElapsedEvent] asks for
     * rereads the page's address, whose source is in no file, so it is not written.
     */
    override fun handleEvent(event: Any) {
        if (event == NetworkLostEvent) {
            viewModelScope.launch { notifyUnit() }
        }
    }
}

/** The sign-in page's web view has started. */
object DidStartWebView

/** Sent two seconds after the page's address was not there yet (DelayedEventSender). */
class DelayElapsedEvent

/** The network the page loads over was lost (NetworkLostCallback). */
object NetworkLostEvent

/** What the sign-in page screen tells the router when its network is lost. */
object NotifyEvent : BaseHolder()

/** The sign-in page screen's views: the page, the progress bar and the back button. */
class FragmentPhoneAuthWebViewBinding(
    private val rootView: View,
    val webView: WebView,
    val progressBar: ProgressBar,
    val backButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentPhoneAuthWebViewBinding {
            val view = inflater.inflate(R.layout.spay_fragment_phone_auth_web_view, null, false)
            return FragmentPhoneAuthWebViewBinding(
                view,
                view.requireViewById(R.id.spay_phone_auth_web_view),
                view.requireViewById(R.id.spay_phone_auth_progress),
                view.requireViewById(R.id.spay_phone_auth_btn_back),
            )
        }
    }
}
