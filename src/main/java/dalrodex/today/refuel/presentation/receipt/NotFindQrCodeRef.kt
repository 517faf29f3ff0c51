package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to trackScanQrDismissed; the receiver must be a
 * RefuelReceiptReviewViewModel, otherwise invoke throws ClassCastException on every call.
 */
internal class NotFindQrCodeRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "trackScanQrDismissed", "trackScanQrDismissed()V", 0),
    Function0<Any?> {
    fun invokeTrackTapAndOpenNotFindQrCodeScreen() {
        (this.receiver as RefuelReceiptReviewViewModel).trackScanQrDismissed()
    }

    override fun invoke() {
        invokeTrackTapAndOpenNotFindQrCodeScreen()
    }
}
