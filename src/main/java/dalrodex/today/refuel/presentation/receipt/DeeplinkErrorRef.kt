package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference to onDeeplinkClicked; the name and signature strings must match
 * the view model method, and the receiver must be that view model.
 */
internal class DeeplinkErrorRef(
    receiver: Any?,
) : FunctionReferenceImpl(
        1,
        receiver,
        RefuelReceiptReviewViewModel::class.java,
        "onDeeplinkClicked",
        "onDeeplinkClicked(Ljava/lang/String;)V",
        0,
    ),
    Function1<String, Any?> {
    fun invokeTrackErrorDeeplinkAnalytic(value: String) {
        (this.receiver as RefuelReceiptReviewViewModel).onDeeplinkClicked(value)
    }

    override fun invoke(p1: String) {
        invokeTrackErrorDeeplinkAnalytic(p1)
    }
}
