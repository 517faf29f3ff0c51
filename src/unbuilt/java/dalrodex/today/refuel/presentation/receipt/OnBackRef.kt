package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to onBack; invoking it throws ClassCastException unless the receiver is a
 * RefuelReceiptReviewViewModel.
 */
internal class OnBackRef(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RefuelReceiptReviewViewModel::class.java, "onBack", "onBack()V", 0),
    Function0<Unit> {
    fun invokeOnBack() {
        (this.receiver as RefuelReceiptReviewViewModel).onBack()
    }

    override fun invoke() {
        invokeOnBack()
    }
}
