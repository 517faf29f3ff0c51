package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to onScanAndUploadError; invoking it throws ClassCastException unless the receiver is
 * a RefuelReceiptReviewViewModel instance.
 */
internal class ScanUploadErrorRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "onScanAndUploadError", "onScanAndUploadError()V", 0),
    Function0<Unit> {
    fun invokeOnScanAndUploadError() {
        (this.receiver as RefuelReceiptReviewViewModel).onScanAndUploadError()
    }

    override fun invoke() {
        invokeOnScanAndUploadError()
    }
}
