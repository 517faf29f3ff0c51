package app.payment

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import spay.ui.SdkVersionDeprecatedFragment

// The payment SDK's no-internet and deprecated-version screens (NoInternetFragment,
// SdkVersionDeprecatedFragment): the deprecated-version screen's view model, their bindings and events,
// which no file holds (the no-internet screen's view model is NoInternetViewModel.java). The SDK is
// never opened (the SPaySdkApp stand-in is never ready), so each has what the screens call.

/** Asks the SDK's flow to show the other ways to pay. */
object NavigateToPaymentMethods : BaseHolder()

/** The no-internet screen's "other ways to pay" button was tapped. */
object PaymentMethodsClick

/** The no-internet screen's "try again" button was tapped. */
object TryAgainClick

/** The deprecated-version screen's model: [router] takes its way to the other ways to pay. */
class SdkVersionDeprecatedViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    val router: Router,
) : BaseViewModel(presenterContext, paymentSessionHolder, router)

/** The no-internet screen's views that it binds: its two buttons. */
class NoInternetBinding(
    private val rootView: ConstraintLayout,
    val paymentMethodsButton: MaterialButton,
    val tryAgainButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The deprecated-version screen's views that it binds: the card that leads to the other ways to pay. */
class SdkVersionDeprecatedBinding(
    private val rootView: FrameLayout,
    val cardView: CardView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Sends the deprecated-version screen to the other ways to pay; a click within 400 ms of the last
 * accepted one is dropped, as the SDK's other debounced listeners do.
 */
internal class PaymentMethodsCardClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SdkVersionDeprecatedFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400) return
        lastClickTime.element = SystemClock.elapsedRealtime()
        fragment.viewModel.router.handleEvent(NavigateToPaymentMethods)
    }
}
