package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to closeReceiptScreen; invoking it throws ClassCastException unless the receiver is a
 * RefuelReceiptReviewViewModel instance.
 */
internal class CameraActionRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "closeReceiptScreen", "closeReceiptScreen()V", 0),
    Function0<Any?> {
    fun invokeOnCameraAction() {
        (this.receiver as RefuelReceiptReviewViewModel).closeReceiptScreen()
    }

    override fun invoke() {
        invokeOnCameraAction()
    }
}
