package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to trackTapAndOpenReceiptPhotoInfo; the receiver must be a
 * RefuelReceiptReviewViewModel, otherwise invoke throws ClassCastException on every call.
 */
internal class PhotoInfoRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "trackTapAndOpenReceiptPhotoInfo", "trackTapAndOpenReceiptPhotoInfo()V", 0),
    Function0<Unit> {
    fun invokeTrackTapAndOpenReceiptPhotoInfo() {
        (this.receiver as RefuelReceiptReviewViewModel).trackTapAndOpenReceiptPhotoInfo()
    }

    override fun invoke() {
        invokeTrackTapAndOpenReceiptPhotoInfo()
    }
}
