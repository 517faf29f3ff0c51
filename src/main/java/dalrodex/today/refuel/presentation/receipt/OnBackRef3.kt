package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to updateScanState; invoking it throws ClassCastException unless the receiver is a
 * RefuelReceiptReviewViewModel.
 */
internal class OnBackRef3(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "updateScanState", "updateScanState()V", 0),
    Function0<Any?> {
    fun invokeOnBack() {
        (this.receiver as RefuelReceiptReviewViewModel).updateScanState()
    }

    override fun invoke() {
        invokeOnBack()
    }
}
