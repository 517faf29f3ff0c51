package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference to onCameraPermissionResult taking the grant result; the receiver
 * must be a RefuelReceiptReviewViewModel, otherwise invoke throws.
 */
internal class PermissionCameraRef(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RefuelReceiptReviewViewModel::class.java, "onCameraPermissionResult", "onCameraPermissionResult(Z)V", 0),
    Function1<Boolean, Any?> {
    fun invokePermissionCameraAction(granted: Boolean) {
        (this.receiver as RefuelReceiptReviewViewModel).onCameraPermissionResult(granted)
    }

    override fun invoke(p1: Boolean) {
        invokePermissionCameraAction(p1)
    }
}
