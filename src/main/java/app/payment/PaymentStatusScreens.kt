package app.payment

// The payment SDK's status screens' events and routes (`BaseEventViewModel`, `ErrorPresenter`, the
// failure screen), which no file holds.

/** A status screen left the user's view. */
object StatusViewDisappeared : ScreenEvent()

/** A status screen came into the user's view. */
object AppearedEvent : ScreenEvent()

/** The failure screen's "other ways to pay" button was tapped. */
object DefaultPaymentRoute : ScreenEvent()

/** The route a status screen hands on to after its "other ways to pay". */
object BnplStatusState : BaseRoute()

/** An error route and the message it shows (`ErrorPresenter` sends it with its metric). */
data class ErrorInfo(@JvmField val message: String?) : BaseRoute()

/** A router that also opens a route (the status screens' `router`). */
interface EventSender {
    fun navigate(route: BaseRoute)
}

/** The order screen's state when it shows no error (the fraud status mapper's one non-error state). */
object NoErrorState : BaseRoute()
