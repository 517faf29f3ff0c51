package dalrodex.today.refuel.presentation.receipt

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference to showUploadingPhoto; the receiver must be a RefuelReceiptReviewViewModel,
 * otherwise invoke throws ClassCastException.
 */
internal class ShotActionRef(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RefuelReceiptReviewViewModel::class.java, "showUploadingPhoto", "showUploadingPhoto(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {
    fun invokeOnShotAction(value: String) {
        (this.receiver as RefuelReceiptReviewViewModel).showUploadingPhoto(value)
    }

    override fun invoke(p1: String) {
        invokeOnShotAction(p1)
    }
}
