package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to trackTapAndOpenNotFindQrCodeScreen; the receiver must be a
 * RefuelReceiptReviewViewModel, otherwise invoke throws ClassCastException on every call.
 */
internal class NotFindQrCodeRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "trackTapAndOpenNotFindQrCodeScreen", "trackTapAndOpenNotFindQrCodeScreen()V", 0),
    Function0<Unit> {
    fun invokeTrackTapAndOpenNotFindQrCodeScreen() {
        (this.receiver as RefuelReceiptReviewViewModel).trackTapAndOpenNotFindQrCodeScreen()
    }

    override fun invoke() {
        invokeTrackTapAndOpenNotFindQrCodeScreen()
    }
}
