package app.payment

import androidx.lifecycle.ViewModel
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import timber.log.Timber

// The payment SDK's core types that its screens' view models are built on and no file holds. The SDK's
// screens are never opened (the SPaySdkApp stand-in is never ready), so each has what its first-commit
// users call and no more.

/**
 * Base of the SDK's screen view models: each gets the screen's context, the payment session it
 * works on and the router its events go to.
 */
abstract class BaseViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    router: Router,
) : ViewModel() {
    /** Where the screen's metrics go: the screens' shared context. */
    @JvmField
    val analytics: PresenterContext = presenterContext

    /** An event of the screen's life (`CreateEvent`, `StartEvent` ...) or of its user; the base takes none. */
    open fun handleEvent(event: Any) {}
}

/** Where a screen's view model sends its events (the SDK's flow handler, `FlowEventHandler`). */
interface Router {
    fun handleEvent(event: BaseHolder)
}

/** The holder of the payment session that also knows how the order is paid. */
interface PayStrategyHolder : PaymentSessionHolder

/**
 * The screens' shared context; [cachedValue] and [loaded] are the value it loaded once per SDK
 * session (`BnplSessionReset` clears them).
 */
open class PresenterContext {
    /**
     * Takes a metric of a screen. The SDK's metric services are not rebuilt (the SPaySdkApp stand-in
     * is never ready), so the metric is logged.
     */
    fun track(event: MetricEvent) {
        Timber.tag("SPAY METRIC").d("%s", event)
    }

    companion object {
        @JvmField
        var cachedValue: Any? = null

        @JvmField
        var loaded: Boolean = false
    }
}

/** Base of the SDK's use cases that hold their interactor and stores (`OrderMapper`, `BnplPlanRepository`). */
abstract class UseCase

/** Base of the SDK's repositories that keep their interactor (`SessionRepository`). */
abstract class BaseRepository

/**
 * The order screen's state as its handlers read it ([OrderScreenStateHolder] holds it): the route the
 * screen is on ([state], read as [result]), the payment tool chosen, and whether the route is shown as
 * an error; the flow handler makes the next state with [copy].
 */
data class ErrorStore(
    @JvmField val state: BaseRoute,
    @JvmField val selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool? = null,
    @JvmField val forceError: Boolean = false,
) {
    val result: BaseRoute get() = state
}

/** The route of a screen that loads: what it loads ([loadingStatus]) and, once there, its [data]. */
class Loading(val loadingStatus: Any? = null, val data: Any? = null) : BaseRoute()
