package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to onCameraAction; invoking it throws ClassCastException unless the receiver is a
 * RefuelReceiptReviewViewModel instance.
 */
internal class CameraActionRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "onCameraAction", "onCameraAction()V", 0),
    Function0<Unit> {
    fun invokeOnCameraAction() {
        (this.receiver as RefuelReceiptReviewViewModel).onCameraAction()
    }

    override fun invoke() {
        invokeOnCameraAction()
    }
}
