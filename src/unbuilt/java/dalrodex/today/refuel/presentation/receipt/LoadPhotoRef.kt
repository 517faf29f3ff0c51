package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to startLoadPhoto; invoking it throws ClassCastException unless the receiver is a
 * RefuelReceiptReviewViewModel instance.
 */
internal class LoadPhotoRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "startLoadPhoto", "startLoadPhoto()V", 0),
    Function0<Unit> {
    fun invokeStartLoadPhoto() {
        (this.receiver as RefuelReceiptReviewViewModel).startLoadPhoto()
    }

    override fun invoke() {
        invokeStartLoadPhoto()
    }
}
