package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to onRetryClicked; invoking it throws ClassCastException unless the receiver is a
 * RefuelReceiptReviewViewModel instance.
 */
internal class LoadPhotoRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "onRetryClicked", "onRetryClicked()V", 0),
    Function0<Any?> {
    fun invokeStartLoadPhoto() {
        (this.receiver as RefuelReceiptReviewViewModel).onRetryClicked()
    }

    override fun invoke() {
        invokeStartLoadPhoto()
    }
}
