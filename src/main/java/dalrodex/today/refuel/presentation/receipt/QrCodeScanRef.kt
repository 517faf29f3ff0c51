package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference to setReceiptCode; the receiver must be a RefuelReceiptReviewViewModel,
 * otherwise invoke throws ClassCastException.
 */
internal class QrCodeScanRef(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RefuelReceiptReviewViewModel::class.java, "setReceiptCode", "setReceiptCode(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {
    fun invokeOnQrCodeScan(value: String) {
        (this.receiver as RefuelReceiptReviewViewModel).setReceiptCode(value)
    }

    override fun invoke(p1: String) {
        invokeOnQrCodeScan(p1)
    }
}
