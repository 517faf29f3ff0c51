package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to showRecognitionError; invoking it throws ClassCastException unless the receiver is
 * a RefuelReceiptReviewViewModel instance.
 */
internal class ScanUploadErrorRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "showRecognitionError", "showRecognitionError()V", 0),
    Function0<Any?> {
    fun invokeOnScanAndUploadError() {
        (this.receiver as RefuelReceiptReviewViewModel).showRecognitionError()
    }

    override fun invoke() {
        invokeOnScanAndUploadError()
    }
}
