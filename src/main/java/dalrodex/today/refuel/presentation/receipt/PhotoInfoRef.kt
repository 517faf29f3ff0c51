package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to trackReceiptInfoShown; the receiver must be a
 * RefuelReceiptReviewViewModel, otherwise invoke throws ClassCastException on every call.
 */
internal class PhotoInfoRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "trackReceiptInfoShown", "trackReceiptInfoShown()V", 0),
    Function0<Any?> {
    fun invokeTrackTapAndOpenReceiptPhotoInfo() {
        (this.receiver as RefuelReceiptReviewViewModel).trackReceiptInfoShown()
    }

    override fun invoke() {
        invokeTrackTapAndOpenReceiptPhotoInfo()
    }
}
