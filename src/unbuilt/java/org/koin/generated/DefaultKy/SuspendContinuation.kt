/*
 * A continuation for ElementDataHandler.processData: each resume stores the result, flags the
 * label and calls processData again with this object in place of its other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import sid.sdk.ui.models.root.ELKData

class SuspendContinuation(
    val owner: ElementDataHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var elkData: ELKData? = null

    var requestKey: String? = null

    var result: Result<Any?>? = null

    var elementDataHandler: ElementDataHandler? = null

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        // Setting the sign bit keeps the label's other bits, so a label of 2 becomes Int.MIN_VALUE
        // + 2.
        label = (label or Int.MIN_VALUE)
        return ElementDataHandler.processData(owner, null, null, null, this)
    }
}
