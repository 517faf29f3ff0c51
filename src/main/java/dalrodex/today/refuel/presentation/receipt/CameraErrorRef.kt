package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference to showErrorMessage; the receiver must be a RefuelReceiptReviewViewModel,
 * otherwise invoke throws ClassCastException.
 */
internal class CameraErrorRef(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RefuelReceiptReviewViewModel::class.java, "showErrorMessage", "showErrorMessage(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {
    fun invokeOnCameraError(value: String) {
        (this.receiver as RefuelReceiptReviewViewModel).showErrorMessage(value)
    }

    override fun invoke(p1: String) {
        invokeOnCameraError(p1)
    }
}
